/*
 * Plain stand-in for the host game. Anything placed in a world. Creating an entity adds it to its
 * world. moveTo seats the entity on a block, and it counts as riding until stopRiding.
 */
package unnamed;

public class Entity {
	private final EntityType<?> type;
	public final ServerLevel world;
	public double x;
	public double y;
	public double z;
	public boolean alive = true;
	private boolean riding;
	
	public Entity(EntityType<?> type, ServerLevel world) {
		this.type = type;
		this.world = world;
		world.entities.add(this);
	}
	
	public EntityType<?> getType() {
		return this.type;
	}
	
	public double distanceToSqr(Entity other) {
		double dx = this.x - other.x;
		double dy = this.y - other.y;
		double dz = this.z - other.z;
		return dx * dx + dy * dy + dz * dz;
	}
	
	public BlockPos blockPosition() {
		return new BlockPos(this);
	}
	
	public boolean isAlive() {
		return this.alive;
	}
	
	public void moveTo(BlockPos pos) {
		this.x = pos.getX() + 0.5;
		this.y = pos.getY() + 0.5;
		this.z = pos.getZ() + 0.5;
		this.riding = true;
	}
	
	public boolean isRiding() {
		return this.riding;
	}
	
	public void stopRiding() {
		this.riding = false;
	}
}
