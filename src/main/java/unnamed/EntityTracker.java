/*
 * A PositionTarget that follows an entity, so it always reads the entity's current position. A mob
 * can target it while the entity is among the mob's VISIBLE_MOBS.
 */
package unnamed;

public class EntityTracker implements PositionTarget {
	private final LivingEntity entity;
	
	public EntityTracker(LivingEntity entity) {
		this.entity = entity;
	}
	
	@Override
	public BlockPos getTargetPos() {
		return this.entity.blockPosition();
	}
	
	@Override
	public Vec3 getTargetVec() {
		return new Vec3(this.entity.x, this.entity.y, this.entity.z);
	}
	
	@Override
	public boolean canTarget(LivingEntity mob) {
		return mob.getBrain().getMemory(MemoryModuleType.VISIBLE_MOBS).map(list -> list.contains(this.entity)).orElse(false);
	}
}
