/*
 * A brain task. The host drives it each tick: tryStart while it is STOPPED, tickOrStop while it is
 * RUNNING. A task starts only when every required memory holds and shouldStart agrees, and runs
 * until it times out or canKeepRunning says no. The end time is drawn at start between the
 * minimum and maximum duration, 60 ticks by default.
 */
package unnamed;

import com.mojang.datafixers.util.Pair;

import java.util.Set;

public abstract class Task<E extends LivingEntity> {
	public enum Status {
		STOPPED,
		RUNNING
	}
	
	private final int minDuration;
	private final int maxDuration;
	private Status status = Status.STOPPED;
	private long endTime;
	
	public Task() {
		this(60, 60);
	}
	
	public Task(int minDuration, int maxDuration) {
		this.minDuration = minDuration;
		this.maxDuration = maxDuration;
	}
	
	public Status getStatus() {
		return this.status;
	}
	
	public final boolean tryStart(ServerLevel world, E entity, long time) {
		if (this.getRequiredMemories().stream().allMatch(pair -> entity.getBrain().checkMemory(pair.getFirst(), pair.getSecond())) && this.shouldStart(world, entity)) {
			this.status = Status.RUNNING;
			this.endTime = time + this.minDuration + world.getRandom().nextInt(this.maxDuration + 1 - this.minDuration);
			this.start(world, entity, time);
			return true;
		}
		
		return false;
	}
	
	public final void tickOrStop(ServerLevel world, E entity, long time) {
		if (!this.isTimedOut(time) && this.canKeepRunning(world, entity, time)) {
			this.tick(world, entity, time);
		} else {
			this.doStop(world, entity, time);
		}
	}
	
	public final void doStop(ServerLevel world, E entity, long time) {
		this.status = Status.STOPPED;
		this.stop(world, entity, time);
	}
	
	protected abstract Set<Pair<MemoryModuleType<?>, MemoryStatus>> getRequiredMemories();
	
	protected boolean shouldStart(ServerLevel world, E entity) {
		return true;
	}
	
	protected void start(ServerLevel world, E entity, long time) {
	}
	
	protected void tick(ServerLevel world, E entity, long time) {
	}
	
	protected void stop(ServerLevel world, E entity, long time) {
	}
	
	protected boolean canKeepRunning(ServerLevel world, E entity, long time) {
		return false;
	}
	
	protected boolean isTimedOut(long time) {
		return time > this.endTime;
	}
}
