/*
 * On about one check in twenty, reads the block info at the entity's position. If it is missing,
 * blocked or liquid, the task clears BLOCK_BROKEN and sets a cooldown from the day time and game
 * time.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;
import com.mojang.datafixers.util.Pair;

import java.util.Set;

public class ResetBlockStateTask extends Task<LivingEntity> {
	@Override
	protected Set<Pair<MemoryModuleType<?>, MemoryStatus>> getRequiredMemories() {
		return ImmutableSet.of();
	}
	
	@Override
	protected boolean shouldStart(ServerLevel world, LivingEntity entity) {
		return world.random.nextInt(20) == 0;
	}
	
	@Override
	protected void start(ServerLevel world, LivingEntity entity, long time) {
		Brain<?> brain = entity.getBrain();
		BlockInfo blockInfo = world.getBlockInfo(new BlockPos(entity));
		
		// The null test comes first, so isBlocked and isLiquid are never called on a missing block
		// info.
		if (blockInfo == null || blockInfo.isBlocked() || blockInfo.isLiquid()) {
			brain.clearFlag(Flag.BLOCK_BROKEN);
			brain.setCooldown(world.getDayTime(), world.getGameTime());
		}
	}
}
