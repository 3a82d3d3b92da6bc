/*
 * A four-component vector (x, y, z, w) that FaceBakery passes through a rotation and a scale. Only
 * x, y and z are read back, so w is not kept.
 */
package unnamed;

public class Matrix4f {
	private float x;
	private float y;
	private float z;
	
	public Matrix4f(float x, float y, float z, float w) {
		this.x = x;
		this.y = y;
		this.z = z;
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
	
	/**
	 * Rotates (x, y, z) by the quaternion: v + w·t + q × t with t = 2 (q × v).
	 */
	public void multiply(Quaternion quaternion) {
		Vector3f vector = new Vector3f(this.x, this.y, this.z);
		Vector3f t = new Vector3f(quaternion.x, quaternion.y, quaternion.z);
		t.cross(vector);
		t.scale(2.0F);
		Vector3f u = new Vector3f(quaternion.x, quaternion.y, quaternion.z);
		u.cross(t);
		t.scale(quaternion.w);
		vector.add(t);
		vector.add(u);
		this.x = vector.getX();
		this.y = vector.getY();
		this.z = vector.getZ();
	}
	
	/**
	 * Scales x, y and z by the vector's components.
	 */
	public void multiply(Vector3f scale) {
		this.x *= scale.getX();
		this.y *= scale.getY();
		this.z *= scale.getZ();
	}
}
