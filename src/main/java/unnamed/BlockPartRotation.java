/*
 * A model element's own rotation: an angle in degrees about one axis through origin, given in block
 * fractions, optionally rescaled so the rotated element spans the block again.
 */
package unnamed;

public class BlockPartRotation {
	public final Vector3f origin;
	public final Direction.Axis axis;
	public final float angle;
	public final boolean rescale;
	
	public BlockPartRotation(Vector3f origin, Direction.Axis axis, float angle, boolean rescale) {
		this.origin = origin;
		this.axis = axis;
		this.angle = angle;
		this.rescale = rescale;
	}
}
