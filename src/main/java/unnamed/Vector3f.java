/*
 * A mutable three-component float vector. Every operation but dot writes its result into this
 * vector.
 */
package unnamed;

public class Vector3f {
	private float x;
	private float y;
	private float z;
	
	public Vector3f(float x, float y, float z) {
		this.set(x, y, z);
	}
	
	/**
	 * Copies the three components, so later changes to either vector leave the other alone.
	 */
	public Vector3f(Vector3f other) {
		this(other.x, other.y, other.z);
	}
	
	public float getX() {
		return this.x;
	}
	
	public float getY() {
		return this.y;
	}
	
	public float getZ() {
		return this.z;
	}
	
	public void set(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	public void add(Vector3f other) {
		this.set(this.x + other.x, this.y + other.y, this.z + other.z);
	}
	
	public void sub(Vector3f other) {
		this.set(this.x - other.x, this.y - other.y, this.z - other.z);
	}
	
	public void scale(float factor) {
		this.multiply(factor, factor, factor);
	}
	
	public void multiply(float x, float y, float z) {
		this.set(this.x * x, this.y * y, this.z * z);
	}
	
	/**
	 * Replaces this vector with this × other.
	 */
	public void cross(Vector3f other) {
		// All three arguments are computed from the old components before set writes any of them,
		// so the result is right even when other is this. For example, (1, 0, 0) × (0, 1, 0) gives
		// (0, 0, 1).
		this.set(this.y * other.z - this.z * other.y, this.z * other.x - this.x * other.z, this.x * other.y - this.y * other.x);
	}
	
	public float dot(Vector3f other) {
		return this.x * other.x + this.y * other.y + this.z * other.z;
	}
	
	public void normalize() {
		// Scales by one over the length. A zero vector makes the factor infinite and the
		// components NaN, since 0 × infinity is NaN.
		this.scale(1.0F / (float) Math.sqrt(this.dot(this)));
	}
}
