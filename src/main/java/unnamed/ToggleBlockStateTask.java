/*
 * On about one check in twenty, reads the block info at the entity's position. If the block is
 * open and not locked, the task sets TOGGLE_ON; otherwise it sets TOGGLE_OFF. Either way it clears
 * the other flag. It does nothing when the block info is null.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;
import com.mojang.datafixers.util.Pair;

import java.util.Set;

public class ToggleBlockStateTask extends Task<LivingEntity> {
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
		
		if (blockInfo != null) {
			if (blockInfo.isOpen() && !blockInfo.isLocked()) {
				// The opposite flag is cleared, so only one of the two is ever set.
				brain.clearFlag(Flag.TOGGLE_OFF);
				brain.setFlag(Flag.TOGGLE_ON);
			} else {
				brain.clearFlag(Flag.TOGGLE_ON);
				brain.setFlag(Flag.TOGGLE_OFF);
			}
		}
	}
}
