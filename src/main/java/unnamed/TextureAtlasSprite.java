/*
 * A sprite's pixel size and the part of the texture atlas it covers. Interpolated coordinates map
 * 0..16 texture units onto that part.
 */
package unnamed;

public class TextureAtlasSprite {
	/**
	 * Pixel size of the sprite, kept apart from its UV span; only the four UV bounds place it in
	 * the atlas.
	 */
	private final int iconWidth;
	private final int iconHeight;
	private final float minU;
	private final float maxU;
	private final float minV;
	private final float maxV;
	
	public TextureAtlasSprite(int iconWidth, int iconHeight, float minU, float maxU, float minV, float maxV) {
		this.iconWidth = iconWidth;
		this.iconHeight = iconHeight;
		this.minU = minU;
		this.maxU = maxU;
		this.minV = minV;
		this.maxV = maxV;
	}
	
	public int getIconWidth() {
		return this.iconWidth;
	}
	
	public int getIconHeight() {
		return this.iconHeight;
	}
	
	public float getMinU() {
		return this.minU;
	}
	
	public float getMaxU() {
		return this.maxU;
	}
	
	public float getMinV() {
		return this.minV;
	}
	
	public float getMaxV() {
		return this.maxV;
	}
	
	public float getInterpolatedU(double value) {
		// Linear in value: 0 gives minU and 16 gives maxU. With minU 0.25, maxU 0.5 and value 8
		// the result is 0.25 + 0.25 · 8 / 16 = 0.375. Values outside 0..16 land outside the
		// sprite's region.
		return (float) (this.minU + (this.maxU - this.minU) * value / 16.0);
	}
	
	public float getInterpolatedV(double value) {
		return (float) (this.minV + (this.maxV - this.minV) * value / 16.0);
	}
}
