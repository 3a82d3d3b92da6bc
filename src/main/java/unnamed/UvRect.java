/*
 * A face's UV rect {u0, v0, u1, v1} in 0..16 texture units with a rotation of 0, 90, 180 or 270.
 * Corner 0 is (u0, v0), 1 is (u0, v1), 2 is (u1, v1) and 3 is (u1, v0); the rotation shifts which
 * corner each vertex reads.
 */
package unnamed;

public class UvRect {
	public final float[] values;
	private final int rotation;
	
	public UvRect(float[] values, int rotation) {
		this.values = values;
		this.rotation = rotation;
	}
	
	public float getU(int i) {
		int corner = this.getShiftedCorner(i);
		return this.values[corner == 0 || corner == 1 ? 0 : 2];
	}
	
	public float getV(int i) {
		int corner = this.getShiftedCorner(i);
		return this.values[corner == 0 || corner == 3 ? 1 : 3];
	}
	
	/**
	 * The inverse of the shift that getU and getV apply, so getU(getVertexRotation(i)) reads the
	 * rect's own corner i.
	 */
	public int getVertexRotation(int i) {
		return (i + 4 - this.rotation / 90) % 4;
	}
	
	private int getShiftedCorner(int i) {
		return (i + this.rotation / 90) % 4;
	}
}
