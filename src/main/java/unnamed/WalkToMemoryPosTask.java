/*
 * Uses the MEMORY_POS memory. The task starts when that position is in the current dimension,
 * within 2 blocks, and holds an unpowered block from TARGET_BLOCKS; start then moves the entity
 * onto it. It keeps running while CAN_REACH is set, the entity is more than 0.4 above the block's
 * Y, and it stays within 1.14 of the block. Stopping while riding dismounts the entity and delays
 * the next move by 40 ticks.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;
import com.mojang.datafixers.util.Pair;

import java.util.Objects;
import java.util.Optional;
import java.util.Set;

public class WalkToMemoryPosTask extends Task<LivingEntity> {
	/**
	 * Starts at 0, so the first start at any positive time moves the entity.
	 */
	private long nextAllowedTick;
	
	@Override
	protected boolean shouldStart(ServerLevel world, LivingEntity entity) {
		GlobalPos globalPos = entity.getBrain().getMemory(MemoryModuleType.MEMORY_POS).get();
		// The dimension is checked before getBlockState, so no block is read from this world for a
		// position in another dimension.
		if (!Objects.equals(world.getDimension().getType(), globalPos.getDimension())) {
			return false;
		} else {
			BlockState blockState = world.getBlockState(globalPos.getPos());
			return globalPos.getPos().closerThan(entity.blockPosition(), 2.0) 
				&& blockState.getBlock().is(BlockTags.TARGET_BLOCKS) && !blockState.getValue(BlockStateProperties.POWERED);
		}
	}
	
	@Override
	protected Set<Pair<MemoryModuleType<?>, MemoryStatus>> getRequiredMemories() {
		return ImmutableSet.of(Pair.of(MemoryModuleType.MEMORY_POS, MemoryStatus.VALUE_PRESENT));
	}
	
	@Override
	protected boolean canKeepRunning(ServerLevel world, LivingEntity entity, long time) {
		Optional<GlobalPos> memoryPos = entity.getBrain().getMemory(MemoryModuleType.MEMORY_POS);
		if (!memoryPos.isPresent()) {
			return false;
		} else {
			BlockPos blockPos = memoryPos.get().getPos();
			return entity.getBrain().hasFlag(Flag.CAN_REACH) 
				&& entity.y > blockPos.getY() + 0.4 
				&& blockPos.closerThan(entity.blockPosition(), 1.14);
		}
	}
	
	@Override
	protected void start(ServerLevel world, LivingEntity entity, long time) {
		// The comparison is strict: after a dismount at 1000, moves resume at times of 1041 or
		// later.
		if (time > this.nextAllowedTick) {
			entity.moveTo(entity.getBrain().getMemory(MemoryModuleType.MEMORY_POS).get().getPos());
		}
	}

	@Override
	protected boolean isTimedOut(long time) {
		// Since the task never times out, only canKeepRunning ends it.
		return false;
	}
	
	@Override
	protected void stop(ServerLevel world, LivingEntity entity, long time) {
		if (entity.isRiding()) {
			entity.stopRiding();
			this.nextAllowedTick = time + 40L;
		}
	}
}
