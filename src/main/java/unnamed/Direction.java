/*
 * The six sides of a block, each with its unit normal (x east, y up, z south), together with the
 * three axes and the four horizontal sides.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.List;

public enum Direction {
	DOWN(0, -1, 0),
	UP(0, 1, 0),
	NORTH(0, 0, -1),
	SOUTH(0, 0, 1),
	WEST(-1, 0, 0),
	EAST(1, 0, 0);
	
	private final Vec3i normal;
	
	Direction(int x, int y, int z) {
		this.normal = new Vec3i(x, y, z);
	}
	
	public Vec3i getNormal() {
		return this.normal;
	}
	
	public enum Axis {
		X, Y, Z
	}
	
	public static final class Plane {
		public static final List<Direction> HORIZONTAL = ImmutableList.of(NORTH, EAST, SOUTH, WEST);
	}
}
