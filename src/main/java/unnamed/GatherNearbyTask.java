/*
 * On about one check in a hundred, when the job site is in this dimension within 4 blocks and a
 * GATHER_TYPE entity appears in NEAREST_LIVING, the task links the entity to the first GATHER_TYPE
 * entity within a squared distance of 32. It stores that entity as LEADER and LOOK_TARGET and
 * walks toward it at speed 0.3. shouldStart does not check that distance, so start can end up
 * setting nothing.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;
import com.mojang.datafixers.util.Pair;

import java.util.Objects;
import java.util.Optional;
import java.util.Set;

public class GatherNearbyTask extends Task<LivingEntity> {
	@Override
	protected boolean shouldStart(ServerLevel world, LivingEntity entity) {
		Brain<?> brain = entity.getBrain();
		Optional<GlobalPos> jobSite = brain.getMemory(MemoryModuleType.JOB_SITE);
		// The random roll comes first, and isPresent is tested before either get() call on the job
		// site.
		return world.getRandom().nextInt(100) == 0 && jobSite.isPresent() && Objects.equals(world.getDimension().getType(), jobSite.get().getDimension()) 
			&& jobSite.get().getPos().closerThan(entity.blockPosition(), 4.0) 
			&& brain.getMemory(MemoryModuleType.NEAREST_LIVING).get().stream()
				.anyMatch(other -> EntityType.GATHER_TYPE.equals(other.getType()));
	}
	
	@Override
	protected Set<Pair<MemoryModuleType<?>, MemoryStatus>> getRequiredMemories() {
		// LEADER must be absent, so an entity already linked to a leader never starts this task.
		return ImmutableSet.of(
			Pair.of(MemoryModuleType.WALK_TARGET, MemoryStatus.REGISTERED), 
			Pair.of(MemoryModuleType.LOOK_TARGET, MemoryStatus.REGISTERED), 
			Pair.of(MemoryModuleType.JOB_SITE, MemoryStatus.VALUE_PRESENT), 
			Pair.of(MemoryModuleType.NEAREST_LIVING, MemoryStatus.VALUE_PRESENT), 
			Pair.of(MemoryModuleType.LEADER, MemoryStatus.VALUE_ABSENT)
		);
	}
	
	@Override
	protected void start(ServerLevel world, LivingEntity entity, long time) {
		Brain<?> brain = entity.getBrain();
		brain.getMemory(MemoryModuleType.NEAREST_LIVING)
			.ifPresent(
				list -> list.stream()
					.filter(other -> EntityType.GATHER_TYPE.equals(other.getType()))
					.filter(other -> other.distanceToSqr(entity) <= 32.0)
					.findFirst()
					.ifPresent(
						other -> {
							brain.setMemory(MemoryModuleType.LEADER, other);
							brain.setMemory(MemoryModuleType.LOOK_TARGET, new EntityTracker(other));
							brain.setMemory(MemoryModuleType.WALK_TARGET, new WalkTarget(new EntityTracker(other), 0.3F, 1));
						}
					)
			);
	}
}
