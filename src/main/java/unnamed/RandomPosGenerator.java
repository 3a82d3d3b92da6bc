/*
 * Draws random positions around a mob from its world's random source. A position counts when its
 * block info exists and is not blocked; after ten failed draws the result is null.
 */
package unnamed;

import java.util.Random;

import javax.annotation.Nullable;

public class RandomPosGenerator {
	/**
	 * A position within horizontal blocks of the mob sideways and vertical blocks up or down.
	 */
	@Nullable
	public static Vec3 getPos(Mob mob, int horizontal, int vertical) {
		return getPosTowards(mob, horizontal, vertical, new Vec3(1.0, 0.0, 0.0), Math.PI);
	}
	
	/**
	 * As getPos, but horizontally within maxAngleRadians of direction.
	 */
	@Nullable
	public static Vec3 getPosTowards(Mob mob, int horizontal, int vertical, Vec3 direction, double maxAngleRadians) {
		Random random = mob.world.getRandom();
		
		for (int i = 0; i < 10; i++) {
			double angle = Math.atan2(direction.z, direction.x) + (random.nextDouble() * 2.0 - 1.0) * maxAngleRadians;
			double distance = random.nextDouble() * horizontal;
			Vec3 pos = new Vec3(mob.x + Math.cos(angle) * distance, mob.y + random.nextInt(2 * vertical + 1) - vertical, mob.z + Math.sin(angle) * distance);
			BlockInfo blockInfo = mob.world.getBlockInfo(new BlockPos(pos));
			
			if (blockInfo != null && !blockInfo.isBlocked()) {
				return pos;
			}
		}
		
		return null;
	}
}
