/*
 * Gives a villager a random walk target at the configured speed whenever it has none, using
 * RandomPosGenerator with the arguments 10 and 7.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;
import com.mojang.datafixers.util.Pair;

import java.util.Optional;
import java.util.Set;

public class RandomStrollTask extends Task<Villager> {
	private final float speed;
	
	public RandomStrollTask(float speed) {
		this.speed = speed;
	}
	
	@Override
	protected Set<Pair<MemoryModuleType<?>, MemoryStatus>> getRequiredMemories() {
		return ImmutableSet.of(Pair.of(MemoryModuleType.WALK_TARGET, MemoryStatus.VALUE_ABSENT));
	}
	
	@Override
	protected void start(ServerLevel world, Villager villager, long time) {
		Optional<Vec3> target = Optional.ofNullable(RandomPosGenerator.getPos(villager, 10, 7));
		// A null position becomes an empty Optional, so setMemory gets an empty value rather than
		// a WalkTarget built from null.
		villager.getBrain().setMemory(MemoryModuleType.WALK_TARGET, target.map(vec3 -> new WalkTarget(vec3, speed, 0)));
	}
}
