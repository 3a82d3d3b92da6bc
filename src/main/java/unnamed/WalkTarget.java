/*
 * Where an entity should walk, how fast, and how close counts as arrived. A fixed position is held
 * as a PositionTarget too; a block position stands for its center.
 */
package unnamed;

public class WalkTarget {
	private final PositionTarget target;
	private final float speed;
	private final int completionRange;
	
	public WalkTarget(BlockPos pos, float speed, int completionRange) {
		this(new Vec3(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5), speed, completionRange);
	}
	
	public WalkTarget(Vec3 pos, float speed, int completionRange) {
		this(
			new PositionTarget() {
				@Override
				public BlockPos getTargetPos() {
					return new BlockPos(pos);
				}
				
				@Override
				public Vec3 getTargetVec() {
					return pos;
				}
				
				@Override
				public boolean canTarget(LivingEntity mob) {
					return true;
				}
			}, 
			speed, completionRange
		);
	}
	
	public WalkTarget(PositionTarget target, float speed, int completionRange) {
		this.target = target;
		this.speed = speed;
		this.completionRange = completionRange;
	}
	
	public PositionTarget getTarget() {
		return this.target;
	}
	
	public float getSpeed() {
		return this.speed;
	}
	
	public int getCompletionRange() {
		return this.completionRange;
	}
}
