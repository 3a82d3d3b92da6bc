/*
 * For a mob with a remembered GlobalPos and no walk target, forgets that position if it lies in
 * another dimension or beyond farRange. Otherwise it walks toward the position unless it is
 * already within closeRange. Both ranges are compared against squared block distances.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;
import com.mojang.datafixers.util.Pair;

import java.util.Set;

public class ReturnToPositionTask extends Task<Mob> {
	private final MemoryModuleType<GlobalPos> memory;
	private final float speed;
	private final int closeRange;
	private final int farRange;
	
	public ReturnToPositionTask(MemoryModuleType<GlobalPos> memory, float speed, int closeRange, int farRange) {
		this.memory = memory;
		this.speed = speed;
		this.closeRange = closeRange;
		this.farRange = farRange;
	}
	
	@Override
	protected Set<Pair<MemoryModuleType<?>, MemoryStatus>> getRequiredMemories() {
		return ImmutableSet.of(
			Pair.of(MemoryModuleType.WALK_TARGET, MemoryStatus.VALUE_ABSENT), 
			Pair.of(this.memory, MemoryStatus.VALUE_PRESENT)
		);
	}
	
	@Override
	protected void start(ServerLevel world, Mob mob, long time) {
		Brain<?> brain = mob.getBrain();
		brain.getMemory(this.memory).ifPresent(
			globalPos -> {
				if (this.isOutsideRange(world, mob, globalPos)) {
					// The memory is erased both through the mob and through the brain.
					mob.eraseMemory(this.memory);
					brain.eraseMemory(this.memory);
				} else if (!this.isNearHome(world, mob, globalPos)) {
					// closeRange is also passed as the WalkTarget's third argument, even though
					// isNearHome compares it with a squared distance.
					brain.setMemory(MemoryModuleType.WALK_TARGET, new WalkTarget(globalPos.getPos(), this.speed, this.closeRange));
				}
			}
		);
	}
	
	private boolean isOutsideRange(ServerLevel world, Mob mob, GlobalPos globalPos) {
		// Example: with a farRange of 256, a home 17 blocks away gives a distSqr of 289 and is
		// forgotten.
		return globalPos.getDimension() != world.getDimension().getType() || globalPos.getPos().distSqr(new BlockPos(mob)) > this.farRange;
	}
	
	private boolean isNearHome(ServerLevel world, Mob mob, GlobalPos globalPos) {
		// Example: with a closeRange of 4, the mob counts as near home within 2 blocks, so no walk
		// target is set.
		return globalPos.getDimension() == world.getDimension().getType() && globalPos.getPos().distSqr(new BlockPos(mob)) <= this.closeRange;
	}
}
