/*
 * One baked face: four vertices of seven packed ints each (x, y, z, color, u, v and one unused),
 * the tint index, the facing and the sprite.
 */
package unnamed;

public class BakedQuad {
	private final int[] vertices;
	private final int tintIndex;
	private final Direction direction;
	private final TextureAtlasSprite sprite;
	
	public BakedQuad(int[] vertices, int tintIndex, Direction direction, TextureAtlasSprite sprite) {
		this.vertices = vertices;
		this.tintIndex = tintIndex;
		this.direction = direction;
		this.sprite = sprite;
	}
	
	public int[] getVertices() {
		return this.vertices;
	}
	
	public int getTintIndex() {
		return this.tintIndex;
	}
	
	public Direction getDirection() {
		return this.direction;
	}
	
	public TextureAtlasSprite getSprite() {
		return this.sprite;
	}
}
