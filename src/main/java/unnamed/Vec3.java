/*
 * An immutable double position or direction in the world.
 */
package unnamed;

public class Vec3 {
	public final double x;
	public final double y;
	public final double z;
	
	public Vec3(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	public Vec3 subtract(Vec3 other) {
		return new Vec3(this.x - other.x, this.y - other.y, this.z - other.z);
	}
	
	public Vec3 normalize() {
		// Divides by the Euclidean length: (3, 0, 4) has length 5 and becomes (0.6, 0, 0.8). A
		// zero vector gives NaN components, since 0.0 / 0.0 is NaN.
		double length = Math.sqrt(this.x * this.x + this.y * this.y + this.z * this.z);
		return new Vec3(this.x / length, this.y / length, this.z / length);
	}
}
