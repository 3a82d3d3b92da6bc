/*
 * Does the host's part once: builds a world with a villager and two entities near it, drives a few
 * brain tasks tick by tick, bakes one block face, and prints what changed.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.Random;

public class Example {
	public static void main(String[] args) {
		ServerLevel world = new ServerLevel(DimensionType.OVERWORLD);
		// A fixed seed makes the shuffle, and so the printout, the same on every run.
		world.random = new Random(0);
		Villager villager = new Villager(new EntityType<>(), world, MemoryModuleType.LAST_TIME, MemoryModuleType.LEADER, MemoryModuleType.LOOK_TARGET, MemoryModuleType.NEAREST_LIVING, MemoryModuleType.WALK_TARGET);
		LivingEntity target = new LivingEntity(EntityType.TARGET_TYPE, world);
		LivingEntity gatherer = new LivingEntity(EntityType.GATHER_TYPE, world);
		villager.x = 20.5;
		target.x = 22.5;
		gatherer.x = 18.5;
		villager.getBrain().setMemory(MemoryModuleType.LAST_TIME, 0L);
		villager.getBrain().setMemory(MemoryModuleType.NEAREST_LIVING, ImmutableList.of(gatherer, target));
		
		// No block info stands at the villager's position, so ClearMissingBlockTask flags it.
		List<Task<? super Villager>> tasks = ImmutableList.of(
			new ShuffledRunOneTask<>(ImmutableList.of(Pair.of(new ClearMissingBlockTask(), 1), Pair.of(new NearbyTargetTask(EntityType.TARGET_TYPE, 4), 1))),
			new WalkToTargetTask(0.5F, 1)
		);
		
		for (int tick = 0; tick < 4; tick++) {
			for (Task<? super Villager> task : tasks) {
				if (task.getStatus() == Task.Status.STOPPED) {
					task.tryStart(world, villager, world.gameTime);
				} else {
					task.tickOrStop(world, villager, world.gameTime);
				}
			}
			
			Brain<?> brain = villager.getBrain();
			System.out.println("tick " + tick
				+ ": leader " + brain.getMemory(MemoryModuleType.LEADER).map(leader -> leader == target ? "target" : "other").orElse("none")
				+ ", look target " + brain.getMemory(MemoryModuleType.LOOK_TARGET).map(look -> look.getTargetPos().getX()).map(String::valueOf).orElse("none")
				+ ", walk target " + brain.getMemory(MemoryModuleType.WALK_TARGET).map(walk -> walk.getTarget().getTargetPos().getX() + " at speed " + walk.getSpeed()).orElse("none")
				+ ", MISSING_BLOCK " + brain.hasFlag(Flag.MISSING_BLOCK));
			world.gameTime++;
		}
		
		TextureAtlasSprite sprite = new TextureAtlasSprite(1024, 1024, 0.0F, 16.0F, 0.0F, 16.0F);
		BlockElement element = new BlockElement(new UvRect(new float[]{0.0F, 0.0F, 16.0F, 16.0F}, 0), 0);
		BakedQuad quad = new FaceBakery().bakeQuad(new Vector3f(0.0F, 0.0F, 0.0F), new Vector3f(16.0F, 16.0F, 16.0F), element, sprite, Direction.NORTH, new ModelState(ModelRotation.X0_Y90, false), null, true);
		int[] vertices = quad.getVertices();
		System.out.println("NORTH face under X0_Y90 faces " + quad.getDirection());
		
		for (int i = 0; i < 4; i++) {
			System.out.println("  vertex " + i + " uv " + Float.intBitsToFloat(vertices[i * 7 + 4]) + ", " + Float.intBitsToFloat(vertices[i * 7 + 5]));
		}
	}
}
