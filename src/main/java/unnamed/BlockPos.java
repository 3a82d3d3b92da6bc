/*
 * The integer position of a block. The Entity and Vec3 forms floor each coordinate, so they give
 * the block that contains the point.
 */
package unnamed;

public class BlockPos extends Vec3i {
	public BlockPos(int x, int y, int z) {
		super(x, y, z);
	}
	
	public BlockPos(Entity entity) {
		this(new Vec3(entity.x, entity.y, entity.z));
	}
	
	public BlockPos(Vec3 vec3) {
		this((int) Math.floor(vec3.x), (int) Math.floor(vec3.y), (int) Math.floor(vec3.z));
	}
	
	/**
	 * Sum of the squared integer deltas; for example, 17 blocks apart along one axis gives 289.
	 */
	public double distSqr(Vec3i other) {
		double dx = this.getX() - other.getX();
		double dy = this.getY() - other.getY();
		double dz = this.getZ() - other.getZ();
		return dx * dx + dy * dy + dz * dz;
	}
	
	public boolean closerThan(BlockPos other, double distance) {
		return this.distSqr(other) < distance * distance;
	}
}
