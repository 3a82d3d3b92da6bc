/*
 * Links a villager into a group by reading its VISIBLE_MOBS memory. On start it first looks for a
 * visible mob whose LEADER is this villager; if one exists, the villager is given a random empty
 * position to walk to instead of a leader. Otherwise it counts the followers of each leader seen
 * among visible mobs and joins the one with the fewest followers, from 1 to 5. If no such leader
 * exists, it joins any visible mob. Several helpers call get() on VISIBLE_MOBS, so they depend on
 * that memory being present, which both the requirement set and shouldStart check.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Maps;
import com.mojang.datafixers.util.Pair;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.annotation.Nullable;

public class GroupFollowTask extends Task<Villager> {
	
	@Override
	protected Set<Pair<MemoryModuleType<?>, MemoryStatus>> getRequiredMemories() {
		// VISIBLE_MOBS must hold a value and WALK_TARGET must be empty; LOOK_TARGET and LEADER
		// only need to be registered, because start may write them.
		return ImmutableSet.of(
			Pair.of(MemoryModuleType.VISIBLE_MOBS, MemoryStatus.VALUE_PRESENT), 
			Pair.of(MemoryModuleType.WALK_TARGET, MemoryStatus.VALUE_ABSENT), 
			Pair.of(MemoryModuleType.LOOK_TARGET, MemoryStatus.REGISTERED), 
			Pair.of(MemoryModuleType.LEADER, MemoryStatus.REGISTERED)
		);
	}
	
	@Override
	protected boolean shouldStart(ServerLevel world, Villager villager) {
		// nextInt(10) returns 0 to 9, so this passes on about one check in ten, and only while
		// VISIBLE_MOBS holds a value.
		return world.getRandom().nextInt(10) == 0 && hasNearbyMobs(villager);
	}
	
	@Override
	protected void start(ServerLevel world, Villager villager, long time) {
		LivingEntity follower = findFollowerOf(villager);
		
		// A non-null follower means some visible mob already names this villager as LEADER, so the
		// villager takes no leader of its own.
		if (follower != null) {
			setWalkTargetNear(world, villager, follower);
		} else {
			Optional<LivingEntity> smallGroupLeader = findSmallGroupLeader(villager);
			
			if (smallGroupLeader.isPresent()) {
				assignLinkedTarget(villager, smallGroupLeader.get());
			} else {
				findAnyNearby(villager).ifPresent(leader -> assignLinkedTarget(villager, leader));
			}
		}
	}
	
	private void setWalkTargetNear(ServerLevel world, Villager villager, LivingEntity follower) {
		// Makes up to 10 tries; the first non-null position whose block is empty becomes the walk
		// target, and if all 10 fail, WALK_TARGET stays absent.
		for (int i = 0; i < 10; i++) {
			Vec3 vec3 = RandomPosGenerator.getPos(villager, 20, 8);
			
			if (vec3 != null && world.isEmptyBlock(new BlockPos(vec3))) {
				villager.getBrain().setMemory(MemoryModuleType.WALK_TARGET, new WalkTarget(vec3, 0.6F, 0));
				return;
			}
		}
	}
	
	/**
	 * Writes all three memories together, so the villager stores, looks at and walks toward the
	 * same leader.
	 */
	private static void assignLinkedTarget(Villager villager, LivingEntity leader) {
		Brain<?> brain = villager.getBrain();
		brain.setMemory(MemoryModuleType.LEADER, leader);
		brain.setMemory(MemoryModuleType.LOOK_TARGET, new EntityTracker(leader));
		brain.setMemory(MemoryModuleType.WALK_TARGET, new WalkTarget(new EntityTracker(leader), 0.6F, 1));
	}
	
	private Optional<LivingEntity> findAnyNearby(Villager villager) {
		return getNearbyMobs(villager).stream().findAny();
	}
	
	/**
	 * Example: counts {A:3, B:1, C:7} sort to B, A, C; C is dropped for exceeding 5, so B is
	 * returned. An empty map gives an empty Optional.
	 */
	private Optional<LivingEntity> findSmallGroupLeader(Villager villager) {
		Map<LivingEntity, Integer> followerCounts = this.countGroupMembers(villager);
		
		return followerCounts.entrySet().stream()
			.sorted(Comparator.comparingInt(Map.Entry::getValue))
			.filter(entry -> entry.getValue() > 0 && entry.getValue() <= 5)
			.map(Map.Entry::getKey)
			.findFirst();
	}
	
	private Map<LivingEntity, Integer> countGroupMembers(Villager villager) {
		Map<LivingEntity, Integer> followerCounts = Maps.newHashMap();
		
		this.getNearbyMobs(villager).stream()
			.filter(this::hasLeader)
			.forEach(
				entity -> {
					// compute stores 1 for a leader seen for the first time and adds 1 on each
					// repeat, so the map ends up holding follower counts per leader.
					followerCounts.compute(this.getLeader(entity), (leader, count) -> count == null ? 1 : count + 1);
				}
			);
		
		return followerCounts;
	}
	
	private List<LivingEntity> getNearbyMobs(Villager villager) {
		return villager.getBrain().getMemory(MemoryModuleType.VISIBLE_MOBS).get();
	}
	
	private LivingEntity getLeader(LivingEntity entity) {
		return entity.getBrain().getMemory(MemoryModuleType.LEADER).get();
	}
	
	/**
	 * Returns any visible mob whose LEADER memory is this entity, or null when there is none.
	 */
	@Nullable
	private LivingEntity findFollowerOf(LivingEntity entity) {
		return entity.getBrain().getMemory(MemoryModuleType.VISIBLE_MOBS)
			.get().stream()
			.filter(other -> isLinkedTo(entity, other))
			.findAny()
			.orElse(null);
	}
	
	private boolean hasLeader(LivingEntity entity) {
		return entity.getBrain().getMemory(MemoryModuleType.LEADER).isPresent();
	}
	
	private boolean isLinkedTo(LivingEntity entity, LivingEntity other) {
		// The leader is compared by reference, not by equals.
		return other.getBrain().getMemory(MemoryModuleType.LEADER).filter(leader -> leader == entity).isPresent();
	}
	
	private boolean hasNearbyMobs(Villager villager) {
		return villager.getBrain().hasMemoryValue(MemoryModuleType.VISIBLE_MOBS);
	}
}
