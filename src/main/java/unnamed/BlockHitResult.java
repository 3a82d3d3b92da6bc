/*
 * Where a block is used: the hit point, the side, the block and whether the hit was inside it.
 * Only the block position is read here.
 */
package unnamed;

public class BlockHitResult {
	private final BlockPos blockPos;
	
	public BlockHitResult(Vec3 location, Direction direction, BlockPos blockPos, boolean inside) {
		this.blockPos = blockPos;
	}
	
	public BlockPos getBlockPos() {
		return this.blockPos;
	}
}
