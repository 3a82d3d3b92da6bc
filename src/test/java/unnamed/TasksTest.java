/*
 * Runs each brain task through the Task driver on a villager in a world built for it. Where a roll
 * decides, the world's random gets a seed whose first draw passes it.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.mojang.datafixers.util.Pair;

import java.util.Random;

import org.junit.jupiter.api.Test;

/**
 * JUnit creates a fresh instance for each test method by default, so every test starts with its
 * own world. Replacing world.random or setting the world's times only affects that test.
 */
class TasksTest {
	private final ServerLevel world = new ServerLevel(DimensionType.OVERWORLD);
	
	/**
	 * The memory types passed here are the ones the brain registers. A type left out behaves
	 * differently from a registered type that has no value, as the first test shows.
	 */
	private Villager villager(MemoryModuleType<?>... memories) {
		return new Villager(new EntityType<>(), this.world, memories);
	}
	
	/**
	 * Only x is set, so the tests lay entities out along the x axis and read distances off the x
	 * values.
	 */
	private LivingEntity living(EntityType<?> type, double x, MemoryModuleType<?>... memories) {
		LivingEntity entity = new LivingEntity(type, this.world, memories);
		entity.x = x;
		return entity;
	}
	
	/**
	 * A global position at (x, 0, 0) in the same dimension the test world was built with.
	 */
	private static GlobalPos home(int x) {
		return new GlobalPos(DimensionType.OVERWORLD, new BlockPos(x, 0, 0));
	}
	
	/**
	 * Gives every block within radius sideways and height up or down of the origin an open block
	 * info, so RandomPosGenerator finds a position on its first draw.
	 */
	private void openGround(int radius, int height) {
		// Covers (2 · radius + 1)² · (2 · height + 1) blocks; openGround(21, 9) writes 43 · 43 ·
		// 19 = 35131 entries.
		for (int x = -radius; x <= radius; x++) {
			for (int y = -height; y <= height; y++) {
				for (int z = -radius; z <= radius; z++) {
					this.world.setBlockInfo(new BlockPos(x, y, z), new BlockInfo(false, false, true, false));
				}
			}
		}
	}
	
	/**
	 * As the host does on one tick: tries to start the task and, once it runs, ticks or stops it.
	 */
	private <E extends LivingEntity> boolean run(Task<? super E> task, E entity, long time) {
		// The result only says whether the task started. A task that starts and then stops within
		// the same tickOrStop still returns true, which the tests rely on to run one-shot tasks.
		boolean started = task.tryStart(this.world, entity, time);
		if (started) {
			task.tickOrStop(this.world, entity, time);
		}
		
		return started;
	}
	
	private <E extends LivingEntity> boolean run(Task<? super E> task, E entity) {
		// Uses the world's game time as the current time, so tests that set gameTime steer the
		// time used here.
		return this.run(task, entity, this.world.gameTime);
	}
	
	@Test
	void taskDoesNotStartUnlessEveryRequiredMemoryHolds() {
		WalkToTargetTask task = new WalkToTargetTask(0.5F, 1);
		Villager villager = this.villager(MemoryModuleType.WALK_TARGET, MemoryModuleType.LOOK_TARGET);
		// Both memories are registered but still empty, and the task does not start.
		assertFalse(this.run(task, villager));
		
		villager.getBrain().setMemory(MemoryModuleType.LOOK_TARGET, new EntityTracker(villager));
		villager.getBrain().setMemory(MemoryModuleType.WALK_TARGET, new WalkTarget(new BlockPos(1, 0, 0), 1.0F, 0));
		// With WALK_TARGET now holding a value the task still refuses, so it needs that memory
		// empty, not merely registered.
		assertFalse(this.run(task, villager));
		
		// A type the brain never registered holds no value, yet VALUE_ABSENT is not met either.
		Villager unregistered = this.villager(MemoryModuleType.LOOK_TARGET);
		unregistered.getBrain().setMemory(MemoryModuleType.LOOK_TARGET, new EntityTracker(villager));
		assertFalse(this.run(task, unregistered));
		// A task that never started reports STOPPED.
		assertEquals(Task.Status.STOPPED, task.getStatus());
	}
	
	@Test
	void clearMissingBlockFlagsOnlyAPositionWithoutBlockInfo() {
		Villager villager = this.villager(MemoryModuleType.LAST_TIME);
		villager.getBrain().setMemory(MemoryModuleType.LAST_TIME, 0L);
		this.world.setBlockInfo(new BlockPos(0, 0, 0), new BlockInfo(false, false, false, false));
		// The villager stands at the origin, where block info exists, so the flag stays off.
		assertTrue(this.run(new ClearMissingBlockTask(), villager));
		assertFalse(villager.getBrain().hasFlag(Flag.MISSING_BLOCK));
		
		villager.x = 5.0;
		// No block info was ever stored at x = 5, and there the flag gets set.
		assertTrue(this.run(new ClearMissingBlockTask(), villager));
		assertTrue(villager.getBrain().hasFlag(Flag.MISSING_BLOCK));
		
		villager.x = 0.0;
		assertTrue(this.run(new ClearMissingBlockTask(), villager));
		// Back at the origin the flag is cleared again, so the task both sets and clears it rather
		// than only setting it.
		assertFalse(villager.getBrain().hasFlag(Flag.MISSING_BLOCK));
	}
	
	@Test
	void gatherNearbyFollowsTheFirstGatherEntityWithinReach() {
		this.world.random = new Random(18);
		Villager villager = this.villager(MemoryModuleType.WALK_TARGET, MemoryModuleType.LOOK_TARGET, MemoryModuleType.JOB_SITE, MemoryModuleType.NEAREST_LIVING, MemoryModuleType.LEADER);
		LivingEntity far = this.living(EntityType.GATHER_TYPE, 10.0);
		LivingEntity near = this.living(EntityType.GATHER_TYPE, 3.0);
		villager.getBrain().setMemory(MemoryModuleType.JOB_SITE, home(1));
		// far is listed first but lies out of reach, so list order alone does not decide; near, at
		// x = 3, is the one taken.
		villager.getBrain().setMemory(MemoryModuleType.NEAREST_LIVING, ImmutableList.of(far, near));
		assertTrue(this.run(new GatherNearbyTask(), villager));
		
		// Besides holding near as LEADER, the villager looks at near's block and gets a walk
		// target at speed 0.3.
		assertSame(near, villager.getBrain().getMemory(MemoryModuleType.LEADER).get());
		assertEquals(near.blockPosition(), villager.getBrain().getMemory(MemoryModuleType.LOOK_TARGET).get().getTargetPos());
		assertEquals(0.3F, villager.getBrain().getMemory(MemoryModuleType.WALK_TARGET).get().getSpeed());
	}
	
	@Test
	void groupFollowJoinsTheSmallestGroupOrWalksOffAsALeader() {
		LivingEntity big = this.living(new EntityType<>(), 1.0);
		LivingEntity small = this.living(new EntityType<>(), 2.0);
		LivingEntity[] followers = new LivingEntity[3];
		// Two followers follow big and one follows small, so big's group has two members and
		// small's group has one.
		for (int i = 0; i < 3; i++) {
			followers[i] = this.living(new EntityType<>(), 0.0, MemoryModuleType.LEADER);
			followers[i].getBrain().setMemory(MemoryModuleType.LEADER, i < 2 ? big : small);
		}
		
		this.world.random = new Random(0);
		Villager villager = this.villager(MemoryModuleType.VISIBLE_MOBS, MemoryModuleType.WALK_TARGET, MemoryModuleType.LOOK_TARGET, MemoryModuleType.LEADER);
		villager.getBrain().setMemory(MemoryModuleType.VISIBLE_MOBS, ImmutableList.copyOf(followers));
		// The villager joins small, the leader with fewer followers, and walks at speed 0.6.
		assertTrue(this.run(new GroupFollowTask(), villager));
		assertSame(small, villager.getBrain().getMemory(MemoryModuleType.LEADER).get());
		assertEquals(0.6F, villager.getBrain().getMemory(MemoryModuleType.WALK_TARGET).get().getSpeed());
		
		// Open ground is needed from here on, because the walk target in this half comes from a
		// random position search.
		this.openGround(21, 9);
		// Reseeding gives this half the same draws as the first half.
		this.world.random = new Random(0);
		Villager leader = this.villager(MemoryModuleType.VISIBLE_MOBS, MemoryModuleType.WALK_TARGET, MemoryModuleType.LOOK_TARGET, MemoryModuleType.LEADER);
		// followers[0] now follows the new villager, so that villager heads a group of its own. It
		// then holds no LEADER and walks off instead of joining another group.
		followers[0].getBrain().setMemory(MemoryModuleType.LEADER, leader);
		leader.getBrain().setMemory(MemoryModuleType.VISIBLE_MOBS, ImmutableList.copyOf(followers));
		assertTrue(this.run(new GroupFollowTask(), leader));
		assertFalse(leader.getBrain().hasMemoryValue(MemoryModuleType.LEADER));
		assertTrue(leader.getBrain().hasMemoryValue(MemoryModuleType.WALK_TARGET));
	}
	
	@Test
	@SuppressWarnings("unchecked")
	void itemCyclingEquipsMatchingDropsInTurnAndEmptiesTheHandOnStop() {
		Villager villager = this.villager(MemoryModuleType.LEADER, MemoryModuleType.LOOK_TARGET);
		LivingEntity leader = this.living(EntityType.TARGET_TYPE, 2.0);
		// The leader holds bread, the item the drops must match; the apple drop does not match it.
		leader.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack("bread"));
		ItemStack first = new ItemStack("bread");
		ItemStack second = new ItemStack("bread");
		new ItemEntity(new EntityType<>(), this.world, first, 0);
		new ItemEntity(new EntityType<>(), this.world, new ItemStack("bread"), 10);
		new ItemEntity(new EntityType<>(), this.world, new ItemStack("apple"), 0);
		new ItemEntity(new EntityType<>(), this.world, second, 0);
		villager.getBrain().setMemory(MemoryModuleType.LEADER, leader);
		Task<Villager> task = new ItemCyclingTask(200, 200);
		// Starting alone already sets LOOK_TARGET. The hand is first filled on the tick at time 1.
		assertTrue(task.tryStart(this.world, villager, 0));
		assertTrue(villager.getBrain().hasMemoryValue(MemoryModuleType.LOOK_TARGET));
		
		// The villager holds copies of the drops, not the dropped stacks themselves.
		task.tickOrStop(this.world, villager, 1);
		ItemStack firstHeld = villager.getMainHandItem();
		assertTrue(ItemStack.isSameItem(first, firstHeld));
		assertNotSame(first, firstHeld);
		
		// The delayed bread and the apple are skipped, so two candidates swap every 40 ticks.
		ItemStack secondHeld = null;
		for (int time = 2; time <= 80; time++) {
			task.tickOrStop(this.world, villager, time);
			// secondHeld is captured at tick 40, when the swap happens, and then stays fixed. The
			// expected pattern is firstHeld on ticks 2 to 39, secondHeld on ticks 40 to 79, and
			// firstHeld again at 80: a 40-tick period.
			secondHeld = time == 40 ? villager.getMainHandItem() : secondHeld;
			// assertSame checks that the very same stack object stays in hand between swaps, not
			// just an equal item.
			assertSame(time < 40 || time == 80 ? firstHeld : secondHeld, villager.getMainHandItem());
		}
		assertNotSame(firstHeld, secondHeld);
		// The second candidate is also a copy, not the dropped stack itself.
		assertNotSame(second, secondHeld);
		
		// Moving the leader to x = 10 puts it out of reach. The next tick then stops the task,
		// which erases LEADER and empties the hand.
		leader.x = 10.0;
		task.tickOrStop(this.world, villager, 81);
		assertEquals(Task.Status.STOPPED, task.getStatus());
		assertFalse(villager.getBrain().hasMemoryValue(MemoryModuleType.LEADER));
		assertTrue(villager.getMainHandItem().isEmpty());
	}
	
	@Test
	void leverToggleFlipsTheLeverAtTheJobSite() {
		this.world.random = new Random(2448);
		Villager villager = this.villager(MemoryModuleType.JOB_SITE);
		villager.getBrain().setMemory(MemoryModuleType.JOB_SITE, home(1));
		// A lever at the job-site block (1, 0, 0), unpowered at the start.
		this.world.setBlockState(new BlockPos(1, 0, 0), new BlockState(Blocks.LEVER, ImmutableMap.of(BlockStateProperties.POWERED, false)));
		assertTrue(this.run(new LeverToggleTask(), villager));
		assertTrue(this.world.getBlockState(new BlockPos(1, 0, 0)).getValue(BlockStateProperties.POWERED));
	}
	
	@Test
	void nearbyEntityTypeLooksAtTheFirstOfItsTypeInRange() {
		Villager villager = this.villager(MemoryModuleType.LOOK_TARGET, MemoryModuleType.NEAREST_LIVING);
		LivingEntity near = this.living(EntityType.TARGET_TYPE, 3.0);
		// Candidates in order: a wrong type at x = 1, the right type at x = 5 outside range 4, and
		// near at x = 3, the only one that matches both type and range.
		villager.getBrain().setMemory(MemoryModuleType.NEAREST_LIVING, ImmutableList.of(this.living(EntityType.GATHER_TYPE, 1.0), this.living(EntityType.TARGET_TYPE, 5.0), near));
		assertTrue(this.run(new NearbyEntityTypeTask(EntityType.TARGET_TYPE, 4.0F), villager));
		assertEquals(near.blockPosition(), villager.getBrain().getMemory(MemoryModuleType.LOOK_TARGET).get().getTargetPos());
	}
	
	@Test
	void nearbyTargetTakesTheFirstOfItsTypeInRangeAsLeader() {
		Villager villager = this.villager(MemoryModuleType.LOOK_TARGET, MemoryModuleType.LEADER, MemoryModuleType.NEAREST_LIVING);
		LivingEntity near = this.living(EntityType.TARGET_TYPE, 3.0);
		villager.getBrain().setMemory(MemoryModuleType.NEAREST_LIVING, ImmutableList.of(this.living(EntityType.GATHER_TYPE, 1.0), this.living(EntityType.TARGET_TYPE, 5.0), near));
		// Same layout, but with an int range; this task also records the match as LEADER.
		assertTrue(this.run(new NearbyTargetTask(EntityType.TARGET_TYPE, 4), villager));
		assertSame(near, villager.getBrain().getMemory(MemoryModuleType.LEADER).get());
		assertEquals(near.blockPosition(), villager.getBrain().getMemory(MemoryModuleType.LOOK_TARGET).get().getTargetPos());
	}
	
	@Test
	void proximityTimeoutForgetsThePlaceOnceTheCountOrTheTimeRunsOut() {
		Villager villager = this.villager(MemoryModuleType.LAST_POS, MemoryModuleType.LAST_TIME);
		ProximityTimeoutTask task = new ProximityTimeoutTask(1, 2);
		villager.getBrain().setMemory(MemoryModuleType.LAST_POS, home(1));
		villager.getBrain().setMemory(MemoryModuleType.LAST_TIME, 0L);
		// dayTime 7 is the value the reset later copies into cooldownDayTime.
		this.world.dayTime = 7;
		
		// One second is 20 ticks; the reset comes on the start after the count passes 20.
		for (int i = 0; i < 21; i++) {
			// The same task object and the same time 100 are reused for every run, so only what
			// carries over between runs can trigger the reset. The first 21 runs keep both
			// memories.
			assertTrue(this.run(task, villager, 100));
		}
		assertTrue(villager.getBrain().hasMemoryValue(MemoryModuleType.LAST_POS));
		// The 22nd run erases LAST_POS and LAST_TIME and records the world's day time as the
		// cooldown.
		assertTrue(this.run(task, villager, 100));
		assertFalse(villager.getBrain().hasMemoryValue(MemoryModuleType.LAST_POS));
		assertFalse(villager.getBrain().hasMemoryValue(MemoryModuleType.LAST_TIME));
		assertEquals(7, villager.getBrain().cooldownDayTime);
		
		villager.getBrain().setMemory(MemoryModuleType.LAST_POS, home(1));
		villager.getBrain().setMemory(MemoryModuleType.LAST_TIME, 0L);
		// With fresh memories and LAST_TIME at 0, a run at time 300 erases LAST_TIME on its very
		// first run: the elapsed time triggers the reset before any count could.
		assertTrue(this.run(task, villager, 300));
		assertFalse(villager.getBrain().hasMemoryValue(MemoryModuleType.LAST_TIME));
	}
	
	@Test
	void randomStrollWalksToAnOpenSpotWithinTenBlocks() {
		Villager villager = this.villager(MemoryModuleType.WALK_TARGET);
		// Without open ground the task still starts, but it sets no walk target.
		assertTrue(this.run(new RandomStrollTask(0.5F), villager));
		assertFalse(villager.getBrain().hasMemoryValue(MemoryModuleType.WALK_TARGET));
		
		this.openGround(11, 8);
		// Once open ground exists, the stroll picks a target whose horizontal distance from the
		// origin is at most 10, checked below as x² + z² ≤ 100.
		assertTrue(this.run(new RandomStrollTask(0.5F), villager));
		WalkTarget walkTarget = villager.getBrain().getMemory(MemoryModuleType.WALK_TARGET).get();
		Vec3 target = walkTarget.getTarget().getTargetVec();
		assertEquals(0.5F, walkTarget.getSpeed());
		assertTrue(target.x * target.x + target.z * target.z <= 100.0);
	}
	
	@Test
	void resetBlockStateClearsBlockBrokenOnlyWhereTheBlockIsBadOrMissing() {
		Villager villager = this.villager();
		villager.getBrain().setFlag(Flag.BLOCK_BROKEN);
		// gameTime 50 is the value the clearing run copies into cooldownGameTime.
		this.world.gameTime = 50;
		this.world.setBlockInfo(new BlockPos(0, 0, 0), new BlockInfo(false, false, true, false));
		// Each run reseeds the random with 0, so both runs see the same draws and only the block
		// info differs.
		this.world.random = new Random(0);
		assertTrue(this.run(new ResetBlockStateTask(), villager));
		assertTrue(villager.getBrain().hasFlag(Flag.BLOCK_BROKEN));
		
		// Only the second BlockInfo argument changed, and with it the task clears BLOCK_BROKEN.
		this.world.setBlockInfo(new BlockPos(0, 0, 0), new BlockInfo(false, true, true, false));
		this.world.random = new Random(0);
		assertTrue(this.run(new ResetBlockStateTask(), villager));
		assertFalse(villager.getBrain().hasFlag(Flag.BLOCK_BROKEN));
		assertEquals(50, villager.getBrain().cooldownGameTime);
	}
	
	@Test
	void returnToPositionWalksHomeForgetsItPastFarRangeAndStaysWhenClose() {
		Villager villager = this.villager(MemoryModuleType.WALK_TARGET, MemoryModuleType.JOB_SITE);
		ReturnToPositionTask task = new ReturnToPositionTask(MemoryModuleType.JOB_SITE, 0.7F, 4, 256);
		villager.getBrain().setMemory(MemoryModuleType.JOB_SITE, home(1));
		// home(1) counts as close, so the task starts but sets no walk target.
		assertTrue(this.run(task, villager));
		assertFalse(villager.getBrain().hasMemoryValue(MemoryModuleType.WALK_TARGET));
		
		villager.getBrain().setMemory(MemoryModuleType.JOB_SITE, home(10));
		// At x = 10 the home is neither close nor too far, so the villager walks to that block
		// itself.
		assertTrue(this.run(task, villager));
		assertEquals(new BlockPos(10, 0, 0), villager.getBrain().getMemory(MemoryModuleType.WALK_TARGET).get().getTarget().getTargetPos());
		
		// WALK_TARGET is erased first, so the assertion below proves that this run set none.
		villager.getBrain().eraseMemory(MemoryModuleType.WALK_TARGET);
		villager.getBrain().setMemory(MemoryModuleType.JOB_SITE, home(17));
		assertTrue(this.run(task, villager));
		// At x = 17 the home is past the far range. The task forgets JOB_SITE and sets no walk.
		assertFalse(villager.getBrain().hasMemoryValue(MemoryModuleType.JOB_SITE));
		assertFalse(villager.getBrain().hasMemoryValue(MemoryModuleType.WALK_TARGET));
	}
	
	@Test
	void shuffledRunOneStartsExactlyOneSubtaskAndEndsWithIt() {
		Villager villager = this.villager(MemoryModuleType.LAST_TIME, MemoryModuleType.LOOK_TARGET, MemoryModuleType.LEADER, MemoryModuleType.NEAREST_LIVING);
		villager.getBrain().setMemory(MemoryModuleType.LAST_TIME, 0L);
		// The single target entity at x = 1 lets NearbyTargetTask start. The origin has no block
		// info, so ClearMissingBlockTask sets its flag. Either subtask can therefore run.
		villager.getBrain().setMemory(MemoryModuleType.NEAREST_LIVING, ImmutableList.of(this.living(EntityType.TARGET_TYPE, 1.0)));
		ShuffledRunOneTask<Villager> task = new ShuffledRunOneTask<>(ImmutableList.of(Pair.of(new ClearMissingBlockTask(), 1), Pair.of(new NearbyTargetTask(EntityType.TARGET_TYPE, 4), 1)));
		assertTrue(this.run(task, villager));
		// Exactly one of the two effects shows, whichever subtask the shuffle tried first.
		assertNotEquals(villager.getBrain().hasFlag(Flag.MISSING_BLOCK), villager.getBrain().hasMemoryValue(MemoryModuleType.LEADER));
		
		// The running subtask ends after its first tick. With no subtask left running, the next
		// tickOrStop stops the whole task.
		task.tickOrStop(this.world, villager, 0);
		assertEquals(Task.Status.STOPPED, task.getStatus());
	}
	
	@Test
	void toggleBlockStateSetsOnForAnOpenUnlockedBlockAndOffOtherwise() {
		Villager villager = this.villager();
		this.world.setBlockInfo(new BlockPos(0, 0, 0), new BlockInfo(false, false, true, false));
		// Reseeding before each run keeps the draws equal, so only the BlockInfo decides which
		// flag is set.
		this.world.random = new Random(0);
		assertTrue(this.run(new ToggleBlockStateTask(), villager));
		assertTrue(villager.getBrain().hasFlag(Flag.TOGGLE_ON));
		assertFalse(villager.getBrain().hasFlag(Flag.TOGGLE_OFF));
		
		// Only the fourth BlockInfo argument changes, and the flags swap to TOGGLE_OFF.
		this.world.setBlockInfo(new BlockPos(0, 0, 0), new BlockInfo(false, false, true, true));
		this.world.random = new Random(0);
		assertTrue(this.run(new ToggleBlockStateTask(), villager));
		assertTrue(villager.getBrain().hasFlag(Flag.TOGGLE_OFF));
		assertFalse(villager.getBrain().hasFlag(Flag.TOGGLE_ON));
		
		// Going back to the first info sets TOGGLE_ON again and clears TOGGLE_OFF, so each run
		// replaces the other flag.
		this.world.setBlockInfo(new BlockPos(0, 0, 0), new BlockInfo(false, false, true, false));
		this.world.random = new Random(0);
		assertTrue(this.run(new ToggleBlockStateTask(), villager));
		assertTrue(villager.getBrain().hasFlag(Flag.TOGGLE_ON));
		assertFalse(villager.getBrain().hasFlag(Flag.TOGGLE_OFF));
	}
	
	@Test
	void walkToMemoryPosSeatsTheEntityUntilItCanNoLongerReach() {
		Block seat = new Block();
		// BlockTags.TARGET_BLOCKS is static, so this new block stays in it for any later test in
		// the same run.
		BlockTags.TARGET_BLOCKS.add(seat);
		this.world.setBlockState(new BlockPos(1, 0, 0), new BlockState(seat, ImmutableMap.of(BlockStateProperties.POWERED, false)));
		Villager villager = this.villager(MemoryModuleType.MEMORY_POS);
		villager.getBrain().setMemory(MemoryModuleType.MEMORY_POS, home(1));
		villager.getBrain().setFlag(Flag.CAN_REACH);
		WalkToMemoryPosTask task = new WalkToMemoryPosTask();
		// With CAN_REACH set and the seat at the remembered position, the villager rides it. It is
		// placed at x = 1.5, the center of block 1, and the task keeps running.
		assertTrue(this.run(task, villager, 100));
		assertTrue(villager.isRiding());
		assertEquals(1.5, villager.x);
		assertEquals(Task.Status.RUNNING, task.getStatus());
		
		villager.getBrain().clearFlag(Flag.CAN_REACH);
		// Clearing CAN_REACH makes the next tick dismount the villager.
		task.tickOrStop(this.world, villager, 100);
		assertFalse(villager.isRiding());
		
		villager.x = 0.0;
		// A run at time 140 leaves the villager in place, while one at 141 seats it again.
		// Reseating therefore waits until more than 40 ticks after the stop at time 100.
		assertTrue(this.run(task, villager, 140));
		assertEquals(0.0, villager.x);
		assertTrue(this.run(task, villager, 141));
		assertEquals(1.5, villager.x);
	}
	
	@Test
	void walkToTargetWalksToTheLookTarget() {
		Villager villager = this.villager(MemoryModuleType.WALK_TARGET, MemoryModuleType.LOOK_TARGET);
		EntityTracker lookTarget = new EntityTracker(this.living(new EntityType<>(), 3.0));
		villager.getBrain().setMemory(MemoryModuleType.LOOK_TARGET, lookTarget);
		// The walk target reuses the very tracker object held in LOOK_TARGET and takes the
		// completion range 2 from the task.
		assertTrue(this.run(new WalkToTargetTask(0.5F, 2), villager));
		WalkTarget walkTarget = villager.getBrain().getMemory(MemoryModuleType.WALK_TARGET).get();
		assertSame(lookTarget, walkTarget.getTarget());
		assertEquals(2, walkTarget.getCompletionRange());
	}
	
	@Test
	void walkTowardsMemoryMovesAwayFromACloseEntity() {
		Villager villager = this.villager(MemoryModuleType.WALK_TARGET, MemoryModuleType.LEADER);
		WalkTowardsMemoryTask task = new WalkTowardsMemoryTask(MemoryModuleType.LEADER, 0.6F);
		// The walk target comes from a random position search, which needs this open ground.
		this.openGround(17, 7);
		villager.getBrain().setMemory(MemoryModuleType.LEADER, this.living(new EntityType<>(), -4.0));
		// A leader at x = -4 is far enough that the task does not start.
		assertFalse(this.run(task, villager));
		
		villager.getBrain().setMemory(MemoryModuleType.LEADER, this.living(new EntityType<>(), -2.0));
		// At x = -2 the task starts, and the walk target lies on the +x side, away from the
		// leader. The check x ≥ 3|z| keeps it within about 18.4 degrees of the +x axis, since
		// atan(1/3) ≈ 18.4°.
		assertTrue(this.run(task, villager));
		Vec3 target = villager.getBrain().getMemory(MemoryModuleType.WALK_TARGET).get().getTarget().getTargetVec();
		assertTrue(target.x >= Math.abs(target.z) * 3.0);
	}
}
