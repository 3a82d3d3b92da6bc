/*
 * Plain stand-in for the host game. A dropped item stack lying in the world. It can't be picked up
 * while its pickup delay lasts.
 */
package unnamed;

public class ItemEntity extends Entity {
	private final ItemStack stack;
	private final int pickupDelay;
	
	public ItemEntity(EntityType<?> type, ServerLevel world, ItemStack stack, int pickupDelay) {
		super(type, world);
		this.stack = stack;
		this.pickupDelay = pickupDelay;
	}
	
	public boolean isPickupDelayed() {
		return this.pickupDelay > 0;
	}
	
	public ItemStack getStack() {
		return this.stack;
	}
	
	public ItemStack getStackCopy() {
		return new ItemStack(this.stack.item);
	}
}
