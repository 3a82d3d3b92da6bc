/*
 * While LAST_TIME is present, sets the MISSING_BLOCK flag when the world returns no block info for
 * the entity's position.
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
		
		// A non-null result leaves the flag untouched; nothing here clears it.
		if (blockInfo == null) {
			brain.setFlag(Flag.MISSING_BLOCK);
		}
	}
}
