/*
 * A lever: using it flips POWERED on the lever at the hit position.
 */
package unnamed;

import javax.annotation.Nullable;

public class LeverBlock extends Block {
	public boolean use(ServerLevel world, BlockState state, @Nullable Player player, BlockHitResult hitResult) {
		world.setBlockState(hitResult.getBlockPos(), state.setValue(BlockStateProperties.POWERED, !state.getValue(BlockStateProperties.POWERED)));
		return true;
	}
}
