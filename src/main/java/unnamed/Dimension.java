/*
 * A world's dimension, read for its type.
 */
package unnamed;

public class Dimension {
	private final DimensionType type;
	
	public Dimension(DimensionType type) {
		this.type = type;
	}
	
	public DimensionType getType() {
		return this.type;
	}
}
