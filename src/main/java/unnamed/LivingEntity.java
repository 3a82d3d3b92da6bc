/*
 * Plain stand-in for the host game. An entity with a brain, built with the memory types it
 * registers, and equipment slots. An empty slot holds ItemStack.EMPTY.
 */
package unnamed;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

public class LivingEntity extends Entity {
	private final Brain<?> brain;
	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	public boolean sleeping;
	
	public LivingEntity(EntityType<?> type, ServerLevel world, MemoryModuleType<?>... memories) {
		super(type, world);
		this.brain = new Brain<>(Arrays.asList(memories));
	}
	
	public Brain<?> getBrain() {
		return this.brain;
	}
	
	public ItemStack getMainHandItem() {
		return this.equipment.getOrDefault(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
	}
	
	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		this.equipment.put(slot, stack);
	}
	
	public boolean isSleeping() {
		return this.sleeping;
	}
}
