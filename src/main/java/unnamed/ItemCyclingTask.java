/*
 * While the mob's LEADER is a living TARGET_TYPE entity within a squared distance of 17 and the
 * mob is not asleep, the mob looks at the leader and mirrors the item in its main hand. Each time
 * that item changes, the task collects nearby dropped items that match it and have no pickup
 * delay, then equips the first one; with two or more, it cycles through them every 40 ticks.
 * cooldownTicks is set to 40 on start and to 900 when items are found, and drops by one each tick;
 * running stops once it reaches 0. Stopping erases LEADER and empties the mob's hand.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;
import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

public class ItemCyclingTask extends Task {
	@Nullable
	private ItemStack lastItem;
	private final List<ItemStack> candidates = Lists.newArrayList();
	private int tickCounter;
	private int index;
	private int cooldownTicks;
	
	public ItemCyclingTask(int minDuration, int maxDuration) {
		super(minDuration, maxDuration);
	}
	
	public boolean isValidTarget(ServerLevel world, Mob mob) {
		Brain<?> brain = mob.getBrain();
		if (!brain.getMemory(MemoryModuleType.LEADER).isPresent()) {
			return false;
		} else {
			LivingEntity leader = brain.getMemory(MemoryModuleType.LEADER).get();
			// 17.0 is a squared distance, which is about 4.12 blocks.
			return leader.getType() == EntityType.TARGET_TYPE && mob.isAlive() && leader.isAlive() 
				&& !mob.isSleeping() && mob.distanceToSqr(leader) <= 17.0;
		}
	}
	
	public boolean canStart(ServerLevel world, Mob mob, long time) {
		// Used only by canKeepRunning; a countdown at 0 or below ends the task, while shouldStart
		// ignores the countdown.
		return this.isValidTarget(world, mob) && this.cooldownTicks > 0 && mob.getBrain().getMemory(MemoryModuleType.LEADER).isPresent();
	}
	
	public void startTask(ServerLevel world, Mob mob, long time) {
		super.start(world, mob, time);
		this.lookAtTarget(mob);
		this.tickCounter = 0;
		this.index = 0;
		// Gives a 40-tick window before the countdown stops the task unless matching items are
		// found.
		this.cooldownTicks = 40;
	}
	
	public void updateTask(ServerLevel world, Mob mob, long time) {
		LivingEntity leader = this.lookAtTarget(mob);
		this.updateCurrentItem(leader, mob);
		if (!this.candidates.isEmpty()) {
			this.cycleItem(mob);
		} else {
			mob.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
			// Caps a longer countdown, such as 900, at 40 while no candidates exist; a smaller
			// remaining count is kept.
			this.cooldownTicks = Math.min(this.cooldownTicks, 40);
		}

		// Runs on every tick after the item update.
		this.cooldownTicks--;
	}
	
	public void stopTask(ServerLevel world, Mob mob, long time) {
		super.stop(world, mob, time);
		mob.getBrain().eraseMemory(MemoryModuleType.LEADER);
		mob.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
		// Clearing lastItem means the next run treats the leader's item as changed on its first
		// tick.
		this.lastItem = null;
	}

	@Override
	public Set<Pair<MemoryModuleType<?>, MemoryStatus>> getRequiredMemories() {
		return ImmutableSet.of(Pair.of(MemoryModuleType.LEADER, MemoryStatus.VALUE_PRESENT));
	}

	private void updateCurrentItem(LivingEntity leader, Mob mob) {
		boolean changed = false;
		ItemStack heldItem = leader.getMainHandItem();
		// On the first tick lastItem is null, so the item always counts as changed. Any change
		// clears the old candidates.
		if (this.lastItem == null || !ItemStack.isSameItem(this.lastItem, heldItem)) {
			this.lastItem = heldItem;
			changed = true;
			this.candidates.clear();
		}

		// An empty held item leaves the candidates empty, so updateTask empties the mob's hand.
		if (changed && !this.lastItem.isEmpty()) {
			this.collectUsableItems(mob);
			if (!this.candidates.isEmpty()) {
				this.cooldownTicks = 900;
				this.equipCurrentItem(mob);
			}
		}
	}

	private void equipCurrentItem(Mob mob) {
		mob.setItemSlot(EquipmentSlot.MAINHAND, this.candidates.get(0));
	}

	private void collectUsableItems(Mob mob) {
		for(ItemEntity itemEntity : mob.getNearbyItems()) {
			if (!itemEntity.isPickupDelayed() && this.isUsableItem(itemEntity)) {
				this.candidates.add(itemEntity.getStackCopy());
			}
		}

	}

	private boolean isUsableItem(ItemEntity itemEntity) {
		// A dropped item matches if either getStack or getStackCopy is the same item as lastItem.
		return ItemStack.isSameItem(this.lastItem, itemEntity.getStack()) || ItemStack.isSameItem(this.lastItem, itemEntity.getStackCopy());
	}

	private LivingEntity lookAtTarget(Mob mob) {
		Brain<?> brain = mob.getBrain();
		LivingEntity leader = brain.getMemory(MemoryModuleType.LEADER).get();
		brain.setMemory(MemoryModuleType.LOOK_TARGET, new EntityTracker(leader));
		return leader;
	}

	private void cycleItem(Mob mob) {
		if (this.candidates.size() >= 2) {
			// Example with 3 candidates: the index moves to 1 after 40 ticks, to 2 after 80 and
			// back to 0 after 120.
			if (++this.tickCounter >= 40) {
				++this.index;
				this.tickCounter = 0;
				if (this.index > this.candidates.size() - 1) {
					this.index = 0;
				}

				mob.setItemSlot(EquipmentSlot.MAINHAND, this.candidates.get(this.index));
			}

		}
	}

	@Override
	public boolean shouldStart(ServerLevel world, LivingEntity entity) {
		return this.isValidTarget(world, (Mob) entity);
	}

	@Override
	public boolean canKeepRunning(ServerLevel world, LivingEntity livingEntity, long time) {
		return this.canStart(world, (Mob) livingEntity, time);
	}

	@Override
	public void stop(ServerLevel world, LivingEntity livingEntity, long time) {
		this.stopTask(world, (Mob) livingEntity, time);
	}

	@Override
	public void tick(ServerLevel world, LivingEntity livingEntity, long time) {
		this.updateTask(world, (Mob) livingEntity, time);
	}

	@Override
	public void start(ServerLevel world, LivingEntity livingEntity, long time) {
		this.startTask(world, (Mob) livingEntity, time);
	}
}
