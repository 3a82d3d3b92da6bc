/*
 * Counts starts during which the entity stands within range + 1 of LAST_POS. Once that count
 * exceeds cooldownTicks, or 300 ticks have passed since LAST_TIME, the task erases both memories,
 * sets a brain cooldown and resets the count. The counter is stored on the task instance, not on
 * the entity.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;
import com.mojang.datafixers.util.Pair;

import java.util.Set;

public class ProximityTimeoutTask extends Task<LivingEntity> {
	private final int range;
	private final int cooldownTicks;
	private int tickCount;
	
	public ProximityTimeoutTask(int cooldownSeconds, int range) {
		// Converts seconds at 20 ticks each; for example, 5 seconds becomes 100.
		cooldownTicks = cooldownSeconds * 20;
		tickCount = 0;
		this.range = range;
	}
	
	@Override
	protected Set<Pair<MemoryModuleType<?>, MemoryStatus>> getRequiredMemories() {
		return ImmutableSet.of(
			Pair.of(MemoryModuleType.LAST_POS, MemoryStatus.VALUE_PRESENT), 
			Pair.of(MemoryModuleType.LAST_TIME, MemoryStatus.VALUE_PRESENT)
		);
	}
	
	@Override
	protected void start(ServerLevel world, LivingEntity entity, long time) {
		Brain<?> brain = entity.getBrain();
		// Example: with LAST_TIME at 1000, any time of 1300 or later counts as timed out.
		boolean timedOut = brain.getMemory(MemoryModuleType.LAST_TIME).get() + 300L <= time;
		
		// Because the test is <=, the reset branch runs only once tickCount reaches cooldownTicks
		// + 1; with 100 that is a count of 101.
		if (tickCount <= cooldownTicks && !timedOut) {
			BlockPos blockPos = brain.getMemory(MemoryModuleType.LAST_POS).get().getPos();
			
			// The count grows only on starts spent near LAST_POS; starts away from it leave the
			// count as it is.
			if (blockPos.closerThan(new BlockPos(entity), this.range + 1)) {
				tickCount++;
			}
		} else {
			brain.eraseMemory(MemoryModuleType.LAST_TIME);
			brain.eraseMemory(MemoryModuleType.LAST_POS);
			brain.setCooldown(world.getDayTime(), world.getGameTime());
			tickCount = 0;
		}
	}
}
