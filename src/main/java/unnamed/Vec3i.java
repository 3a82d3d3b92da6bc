/*
 * An immutable integer position or offset. Equal coordinates make equal values, so it can key a
 * map.
 */
package unnamed;

public class Vec3i {
	private final int x;
	private final int y;
	private final int z;
	
	public Vec3i(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	public int getX() {
		return this.x;
	}
	
	public int getY() {
		return this.y;
	}
	
	public int getZ() {
		return this.z;
	}
	
	@Override
	public boolean equals(Object other) {
		return other instanceof Vec3i && ((Vec3i) other).x == this.x && ((Vec3i) other).y == this.y && ((Vec3i) other).z == this.z;
	}
	
	@Override
	public int hashCode() {
		return (this.y * 31 + this.z) * 31 + this.x;
	}
}
