/*
 * The part of a model element's face that FaceBakery reads: its UV rect and tint index.
 */
package unnamed;

public class BlockElement {
	public final UvRect uvs;
	public final int tintIndex;
	
	public BlockElement(UvRect uvs, int tintIndex) {
		this.uvs = uvs;
		this.tintIndex = tintIndex;
	}
}
