/*
 * A unit quaternion for a right-handed rotation about an axis. Applying a product a·b rotates by b
 * first and then by a.
 */
package unnamed;

public class Quaternion {
	final float x;
	final float y;
	final float z;
	final float w;
	
	public Quaternion(Vector3f axis, float angle, boolean degrees) {
		this(axis, degrees ? (float) Math.toRadians(angle) : angle);
	}
	
	private Quaternion(Vector3f axis, float radians) {
		this(axis.getX() * (float) Math.sin(radians / 2.0F), axis.getY() * (float) Math.sin(radians / 2.0F), axis.getZ() * (float) Math.sin(radians / 2.0F), (float) Math.cos(radians / 2.0F));
	}
	
	private Quaternion(float x, float y, float z, float w) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.w = w;
	}
	
	/**
	 * Returns this · other, the rotation by other followed by this.
	 */
	public Quaternion multiply(Quaternion other) {
		return new Quaternion(
			this.w * other.x + this.x * other.w + this.y * other.z - this.z * other.y, 
			this.w * other.y - this.x * other.z + this.y * other.w + this.z * other.x, 
			this.w * other.z + this.x * other.y - this.y * other.x + this.z * other.w, 
			this.w * other.w - this.x * other.x - this.y * other.y - this.z * other.z
		);
	}
}
