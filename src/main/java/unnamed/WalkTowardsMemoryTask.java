/*
 * When the entity stored in the configured memory is closer than 4 blocks and the villager has no
 * walk target, asks RandomPosGenerator for a position using the direction from that entity to the
 * villager. The result becomes WALK_TARGET at the given speed.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;
import com.mojang.datafixers.util.Pair;

import java.util.Set;

public class WalkTowardsMemoryTask extends Task<Villager> {
	private final MemoryModuleType<? extends Entity> memory;
	private final float speed;
	
	public WalkTowardsMemoryTask(MemoryModuleType<? extends Entity> memory, float speed) {
		this.memory = memory;
		this.speed = speed;
	}
	
	@Override
	protected boolean shouldStart(ServerLevel world, Villager villager) {
		Entity entity = villager.getBrain().getMemory(this.memory).get();
		// 16.0 is the square of 4, so this compares against a distance of 4 blocks.
		return villager.distanceToSqr(entity) < 16.0;
	}
	
	@Override
	protected Set<Pair<MemoryModuleType<?>, MemoryStatus>> getRequiredMemories() {
		return ImmutableSet.of(
			Pair.of(MemoryModuleType.WALK_TARGET, MemoryStatus.VALUE_ABSENT), 
			Pair.of(this.memory, MemoryStatus.VALUE_PRESENT)
		);
	}
	
	@Override
	protected void start(ServerLevel world, Villager villager, long time) {
		Entity entity = villager.getBrain().getMemory(this.memory).get();
		walkTowards(villager, entity, speed);
	}
	
	public static void walkTowards(Villager villager, Entity entity, float speed) {
		// Makes up to 10 tries, stopping at the first non-null position. If every try fails, no
		// walk target is set.
		for (int i = 0; i < 10; i++) {
			Vec3 ownPos = new Vec3(villager.x, villager.y, villager.z);
			Vec3 otherPos = new Vec3(entity.x, entity.y, entity.z);
			// The vector runs from the remembered entity toward the villager.
			Vec3 direction = ownPos.subtract(otherPos).normalize();
			Vec3 target = RandomPosGenerator.getPosTowards(villager, 16, 7, direction, 0.3141592741012573);
			
			if (target != null) {
				villager.getBrain().setMemory(MemoryModuleType.WALK_TARGET, new WalkTarget(target, speed, 0));
				return;
			}
		}
	}
}
