/*
 * Describes a position that can be read either as a block position or as a vector, together with a
 * check against a given mob.
 */
package unnamed;

/**
 * A PositionTarget is a view of a position in the world.
 */
public interface PositionTarget {
	/**
	 * Returns the position of this target as a BlockPos.
	 * @return a BlockPos representing the position of the target
	 */
	BlockPos getTargetPos();
	
	/**
	 * Returns the position of this target as a Vector of three elements
	 * @return a Vec3 representing the position of the target
	 */
	Vec3 getTargetVec();
	
	boolean canTarget(LivingEntity mob);
}
