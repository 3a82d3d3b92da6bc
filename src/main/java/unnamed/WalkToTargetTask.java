/*
 * When the entity has a look target but no walk target, copies the look target into WALK_TARGET
 * with the configured speed and completionRange.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;
import com.mojang.datafixers.util.Pair;

import java.util.Set;

public class WalkToTargetTask extends Task<LivingEntity> {
	private final float speed;
	private final int completionRange;
	
	public WalkToTargetTask(float speed, int completionRange) {
		this.speed = speed;
		this.completionRange = completionRange;
	}
	
	@Override
	protected Set<Pair<MemoryModuleType<?>, MemoryStatus>> getRequiredMemories() {
		return ImmutableSet.of(
			Pair.of(MemoryModuleType.WALK_TARGET, MemoryStatus.VALUE_ABSENT), 
			Pair.of(MemoryModuleType.LOOK_TARGET, MemoryStatus.VALUE_PRESENT)
		);
	}
	
	@Override
	protected void start(ServerLevel world, LivingEntity entity, long time) {
		Brain<?> brain = entity.getBrain();
		// get() depends on LOOK_TARGET being required as present.
		PositionTarget positionTarget = brain.getMemory(MemoryModuleType.LOOK_TARGET).get();
		brain.setMemory(MemoryModuleType.WALK_TARGET, new WalkTarget(positionTarget, this.speed, this.completionRange));
	}
}
