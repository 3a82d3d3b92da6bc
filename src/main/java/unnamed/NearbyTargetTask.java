/*
 * When the entity has no LEADER and startFilter accepts it, takes the first NEAREST_LIVING entity
 * within range that has the given type and passes targetFilter, and stores it as both LEADER and
 * LOOK_TARGET. shouldStart checks the type and targetFilter but not the distance, so start can run
 * and set nothing.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;
import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

public class NearbyTargetTask extends Task<LivingEntity> {
	private final EntityType<?> type;
	private final int rangeSquared;
	private final Predicate<LivingEntity> targetFilter;
	private final Predicate<LivingEntity> startFilter;
	
	public NearbyTargetTask(EntityType<?> type, int range, Predicate<LivingEntity> startFilter, Predicate<LivingEntity> targetFilter) {
		this.type = type;
		// The product is an int; for example, a range of 16 gives 256. Ranges above 46340
		// overflow.
		this.rangeSquared = range * range;
		this.targetFilter = targetFilter;
		this.startFilter = startFilter;
	}
	
	public NearbyTargetTask(EntityType<?> type, int range) {
		// Both predicates accept every entity, so only the type and range limit the match.
		this(type, range, entity -> true, entity -> true);
	}
	
	@Override
	public Set<Pair<MemoryModuleType<?>, MemoryStatus>> getRequiredMemories() {
		return ImmutableSet.of(
			Pair.of(MemoryModuleType.LOOK_TARGET, MemoryStatus.REGISTERED), 
			Pair.of(MemoryModuleType.LEADER, MemoryStatus.VALUE_ABSENT), 
			Pair.of(MemoryModuleType.NEAREST_LIVING, MemoryStatus.VALUE_PRESENT)
		);
	}
	
	@Override
	public boolean shouldStart(ServerLevel world, LivingEntity entity) {
		return this.startFilter.test(entity) && this.getNearbyEntities(entity).stream().anyMatch(this::matchesTarget);
	}
	
	@Override
	public void start(ServerLevel world, LivingEntity entity, long time) {
		// The base start runs before any memory is written.
		super.start(world, entity, time);
		Brain<?> brain = entity.getBrain();
		brain.getMemory(MemoryModuleType.NEAREST_LIVING)
			.ifPresent(
				list -> list.stream()
					.filter(other -> other.distanceToSqr(entity) <= this.rangeSquared)
					.filter(this::matchesTarget)
					.findFirst()
					.ifPresent(
						other -> {
							brain.setMemory(MemoryModuleType.LEADER, other);
							brain.setMemory(MemoryModuleType.LOOK_TARGET, new EntityTracker(other));
						}
					)
			);
	}
	
	/**
	 * An entity matches only if it has the configured type and also passes targetFilter.
	 */
	private boolean matchesTarget(LivingEntity entity) {
		return this.type.equals(entity.getType()) && this.targetFilter.test(entity);
	}
	
	private List<LivingEntity> getNearbyEntities(LivingEntity entity) {
		return entity.getBrain().getMemory(MemoryModuleType.NEAREST_LIVING).get();
	}
}
