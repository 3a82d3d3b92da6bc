/*
 * While JOB_SITE is remembered, about one check in twenty makes the entity use the lever at its
 * job site, provided it stands within 2 blocks of that site. Any other block there is left alone.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;
import com.mojang.datafixers.util.Pair;

import java.util.Set;

public class LeverToggleTask extends Task<LivingEntity> {
	@Override
	protected Set<Pair<MemoryModuleType<?>, MemoryStatus>> getRequiredMemories() {
		return ImmutableSet.of(Pair.of(MemoryModuleType.JOB_SITE, MemoryStatus.VALUE_PRESENT));
	}
	
	@Override
	protected boolean shouldStart(ServerLevel world, LivingEntity entity) {
		// nextFloat returns a value in [0, 1), so values above 0.95 occur about 5% of the time.
		return world.random.nextFloat() > 0.95F;
	}
	
	@Override
	protected void start(ServerLevel world, LivingEntity entity, long time) {
		Brain<?> brain = entity.getBrain();
		BlockPos blockPos = brain.getMemory(MemoryModuleType.JOB_SITE).get().getPos();
		
		if (blockPos.closerThan(new BlockPos(entity), 2.0)) {
			BlockState blockState = world.getBlockState(blockPos);
			
			if (blockState.getBlock() == Blocks.LEVER) {
				// The cast holds because the block was just found to equal Blocks.LEVER.
				LeverBlock leverBlock = (LeverBlock) blockState.getBlock();
				
				// Try each horizontal side until the lever accepts the use
				for (Direction direction : Direction.Plane.HORIZONTAL) {
					// The player nearest the lever is passed as the user. If use never returns
					// true, all four horizontal directions are tried and the loop ends without
					// effect.
					if (leverBlock.use(world, blockState, world.getNearestPlayer(blockPos), new BlockHitResult(new Vec3(0.5, 0.5, 0.5), direction, blockPos, false))) {
						break;
					}
				}
			}
		}
	}
}
