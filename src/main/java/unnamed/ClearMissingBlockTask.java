/*
 * While LAST_TIME is present, sets the MISSING_BLOCK flag when the world returns no block info for
 * the entity's position, and clears it when the world returns block info again.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;
import com.mojang.datafixers.util.Pair;

import java.util.Set;

public class ClearMissingBlockTask extends Task<LivingEntity> {
	@Override
	protected Set<Pair<MemoryModuleType<?>, MemoryStatus>> getRequiredMemories() {
		return ImmutableSet.of(Pair.of(MemoryModuleType.LAST_TIME, MemoryStatus.VALUE_PRESENT));
	}
	
	@Override
	protected void start(ServerLevel world, LivingEntity entity, long time) {
		Brain<?> brain = entity.getBrain();
		BlockInfo blockInfo = world.getBlockInfo(new BlockPos(entity));
		
		if (blockInfo == null) {
			brain.setFlag(Flag.MISSING_BLOCK);
		} else {
			brain.clearFlag(Flag.MISSING_BLOCK);
		}
	}
}
