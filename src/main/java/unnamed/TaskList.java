/*
 * Runs subtasks as one task. On start it orders them by a weighted shuffle drawn from the world's
 * random and starts the first that starts (RUN_ONE). It ticks a running subtask through the driver
 * and keeps running while one runs; stopping stops it and erases the erasedOnStop memories.
 */
package unnamed;

import com.mojang.datafixers.util.Pair;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.stream.Collectors;

public class TaskList<E extends LivingEntity> extends Task<E> {
	public enum Order {
		SHUFFLED
	}
	
	public enum RunMode {
		RUN_ONE
	}
	
	private final Set<Pair<MemoryModuleType<?>, MemoryStatus>> requiredMemories;
	private final Set<MemoryModuleType<?>> erasedOnStop;
	private final List<Pair<Task<? super E>, Integer>> weightedTasks;
	
	/**
	 * SHUFFLED and RUN_ONE are the only order and mode, so neither is stored.
	 */
	public TaskList(Set<Pair<MemoryModuleType<?>, MemoryStatus>> requiredMemories, Set<MemoryModuleType<?>> erasedOnStop, Order order, RunMode runMode, List<Pair<Task<? super E>, Integer>> weightedTasks) {
		this.requiredMemories = requiredMemories;
		this.erasedOnStop = erasedOnStop;
		this.weightedTasks = weightedTasks;
	}
	
	@Override
	protected Set<Pair<MemoryModuleType<?>, MemoryStatus>> getRequiredMemories() {
		return this.requiredMemories;
	}
	
	@Override
	protected void start(ServerLevel world, E entity, long time) {
		// Each task gets the key -u^(1/weight) for a uniform u, so sorting by key is a weighted
		// shuffle in which heavier tasks tend to come first.
		Random random = world.getRandom();
		Map<Task<? super E>, Double> keys = new HashMap<>();
		this.weightedTasks.forEach(pair -> keys.put(pair.getFirst(), -Math.pow(random.nextDouble(), 1.0 / pair.getSecond())));
		List<Task<? super E>> shuffled = keys.keySet().stream().sorted(Comparator.comparing(keys::get)).collect(Collectors.toList());
		
		for (Task<? super E> task : shuffled) {
			if (task.tryStart(world, entity, time)) {
				break;
			}
		}
	}
	
	@Override
	protected void tick(ServerLevel world, E entity, long time) {
		this.getRunningTasks().forEach(task -> task.tickOrStop(world, entity, time));
	}
	
	@Override
	protected void stop(ServerLevel world, E entity, long time) {
		this.getRunningTasks().forEach(task -> task.doStop(world, entity, time));
		this.erasedOnStop.forEach(entity.getBrain()::eraseMemory);
	}
	
	@Override
	protected boolean canKeepRunning(ServerLevel world, E entity, long time) {
		return !this.getRunningTasks().isEmpty();
	}
	
	/**
	 * Only the subtasks end the list, so it has no timeout of its own.
	 */
	@Override
	protected boolean isTimedOut(long time) {
		return false;
	}
	
	private List<Task<? super E>> getRunningTasks() {
		return this.weightedTasks.stream()
			.map(Pair::getFirst)
			.filter(task -> task.getStatus() == Status.RUNNING)
			.collect(Collectors.toList());
	}
}
