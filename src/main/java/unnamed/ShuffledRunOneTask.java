/*
 * A TaskList preset to SHUFFLED order and RUN_ONE mode over (task, integer) pairs. The
 * one-argument form requires no memories.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;
import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.Set;

public class ShuffledRunOneTask<E extends LivingEntity> extends TaskList<E> {
	public ShuffledRunOneTask(List<Pair<Task<? super E>, Integer>> list) {
		this(ImmutableSet.of(), list);
	}
	
	public ShuffledRunOneTask(Set<Pair<MemoryModuleType<?>, MemoryStatus>> set, List<Pair<Task<? super E>, Integer>> list) {
		// The second set passed to the superclass is always empty.
		super(set, ImmutableSet.of(), Order.SHUFFLED, RunMode.RUN_ONE, list);
	}
}
