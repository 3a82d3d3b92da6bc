/*
 * Plain stand-in for the host game. A living entity that acts on its own: it can see the dropped
 * items around it and forget a memory through its brain.
 */
package unnamed;

import java.util.List;
import java.util.stream.Collectors;

public class Mob extends LivingEntity {
	public Mob(EntityType<?> type, ServerLevel world, MemoryModuleType<?>... memories) {
		super(type, world, memories);
	}
	
	/**
	 * The world's item entities within 8 blocks.
	 */
	public List<ItemEntity> getNearbyItems() {
		return this.world.entities.stream()
			.filter(entity -> entity instanceof ItemEntity && entity.distanceToSqr(this) <= 64.0)
			.map(entity -> (ItemEntity) entity)
			.collect(Collectors.toList());
	}
	
	public void eraseMemory(MemoryModuleType<?> type) {
		this.getBrain().eraseMemory(type);
	}
}
