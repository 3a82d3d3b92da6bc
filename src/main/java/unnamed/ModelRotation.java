/*
 * The sixteen whole-model rotations. Xa_Yb turns a position by -a degrees about X first and then by
 * -b degrees about Y, so Y90 turns NORTH into EAST and X90 turns NORTH into DOWN.
 */
package unnamed;

public enum ModelRotation {
	X0_Y0(0, 0),
	X0_Y90(0, 90),
	X0_Y180(0, 180),
	X0_Y270(0, 270),
	X90_Y0(90, 0),
	X90_Y90(90, 90),
	X90_Y180(90, 180),
	X90_Y270(90, 270),
	X180_Y0(180, 0),
	X180_Y90(180, 90),
	X180_Y180(180, 180),
	X180_Y270(180, 270),
	X270_Y0(270, 0),
	X270_Y90(270, 90),
	X270_Y180(270, 180),
	X270_Y270(270, 270);
	
	private final Quaternion quaternion;
	
	ModelRotation(int x, int y) {
		Quaternion rotationY = new Quaternion(new Vector3f(0.0F, 1.0F, 0.0F), -y, true);
		this.quaternion = rotationY.multiply(new Quaternion(new Vector3f(1.0F, 0.0F, 0.0F), -x, true));
	}
	
	public Quaternion getQuaternion() {
		return this.quaternion;
	}
	
	/**
	 * Returns the side that the normal of the given side points to after this rotation.
	 */
	public Direction rotateFace(Direction side) {
		Vector3f normal = this.rotate(toVector(side.getNormal()));
		
		for (Direction direction : Direction.values()) {
			if (normal.dot(toVector(direction.getNormal())) > 0.5F) {
				return direction;
			}
		}
		
		throw new IllegalStateException("No side for " + side);
	}
	
	/**
	 * Returns the slot j at which corner i of the given side lands among the corners of the rotated
	 * side, as FaceInfo orders them.
	 */
	public int getVertexIndex(Direction side, int i) {
		Vector3f corner = this.rotate(corner(side, i));
		
		for (int j = 0; j < 4; j++) {
			Vector3f offset = corner(this.rotateFace(side), j);
			offset.sub(corner);
			
			if (offset.dot(offset) < 1.0E-4F) {
				return j;
			}
		}
		
		throw new IllegalStateException("No corner for " + side + " " + i);
	}
	
	private Vector3f rotate(Vector3f vector) {
		Matrix4f matrix4f = new Matrix4f(vector.getX(), vector.getY(), vector.getZ(), 1.0F);
		matrix4f.multiply(this.quaternion);
		return new Vector3f(matrix4f.getX(), matrix4f.getY(), matrix4f.getZ());
	}
	
	/**
	 * Corner i of a unit block's side, measured from the block center.
	 */
	private static Vector3f corner(Direction side, int i) {
		FaceInfo.VertexMapping mapping = FaceInfo.get(side).getVertexMapping(i);
		return new Vector3f(mapping.xIndex == FaceInfo.BoundsIndex.MAX_X ? 0.5F : -0.5F, mapping.yIndex == FaceInfo.BoundsIndex.MAX_Y ? 0.5F : -0.5F, mapping.zIndex == FaceInfo.BoundsIndex.MAX_Z ? 0.5F : -0.5F);
	}
	
	private static Vector3f toVector(Vec3i vec3i) {
		return new Vector3f(vec3i.getX(), vec3i.getY(), vec3i.getZ());
	}
}
