/*
 * Points LOOK_TARGET at the first entity in NEAREST_LIVING of the configured type that lies within
 * range. shouldStart checks only the type, not the distance, so start can run and still find no
 * match, leaving LOOK_TARGET unset.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;
import com.mojang.datafixers.util.Pair;

import java.util.Set;

public class NearbyEntityTypeTask extends Task<LivingEntity> {
	private final EntityType<?> type;
	private final float rangeSquared;
	
	public NearbyEntityTypeTask(EntityType<?> type, float range) {
		this.type = type;
		// The range is squared once so it can be compared with distanceToSqr directly; for
		// example, a range of 8 gives 64.
		this.rangeSquared = range * range;
	}
	
	@Override
	protected Set<Pair<MemoryModuleType<?>, MemoryStatus>> getRequiredMemories() {
		return ImmutableSet.of(
			Pair.of(MemoryModuleType.LOOK_TARGET, MemoryStatus.VALUE_ABSENT), 
			Pair.of(MemoryModuleType.NEAREST_LIVING, MemoryStatus.VALUE_PRESENT)
		);
	}
	
	@Override
	protected boolean shouldStart(ServerLevel world, LivingEntity entity) {
		// get() depends on NEAREST_LIVING being required as present.
		return entity.getBrain().getMemory(MemoryModuleType.NEAREST_LIVING).get().stream()
			.anyMatch(other -> this.type.equals(other.getType()));
	}
	
	@Override
	protected void start(ServerLevel world, LivingEntity entity, long time) {
		Brain<?> brain = entity.getBrain();
		brain.getMemory(MemoryModuleType.NEAREST_LIVING)
			.ifPresent(
				list -> list.stream()
					.filter(other -> this.type.equals(other.getType()))
					.filter(other -> other.distanceToSqr(entity) <= this.rangeSquared)
					.findFirst()
					.ifPresent(other -> brain.setMemory(MemoryModuleType.LOOK_TARGET, new EntityTracker(other)))
			);
	}
}
