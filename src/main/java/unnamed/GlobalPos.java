/*
 * A block position together with the dimension it lies in.
 */
package unnamed;

public class GlobalPos {
	private final DimensionType dimension;
	private final BlockPos pos;
	
	public GlobalPos(DimensionType dimension, BlockPos pos) {
		this.dimension = dimension;
		this.pos = pos;
	}
	
	public DimensionType getDimension() {
		return this.dimension;
	}
	
	public BlockPos getPos() {
		return this.pos;
	}
}
