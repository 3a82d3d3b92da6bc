/*
 * The four corners of each side, counter-clockwise seen from outside. Each corner names the slots
 * of a six-value bounds array (see BoundsIndex) that hold its x, y and z; corner i carries UV
 * corner i.
 */
package unnamed;

public enum FaceInfo {
	DOWN(new VertexMapping(0, 0, 1), new VertexMapping(0, 0, 0), new VertexMapping(1, 0, 0), new VertexMapping(1, 0, 1)),
	UP(new VertexMapping(0, 1, 0), new VertexMapping(0, 1, 1), new VertexMapping(1, 1, 1), new VertexMapping(1, 1, 0)),
	NORTH(new VertexMapping(1, 1, 0), new VertexMapping(1, 0, 0), new VertexMapping(0, 0, 0), new VertexMapping(0, 1, 0)),
	SOUTH(new VertexMapping(0, 1, 1), new VertexMapping(0, 0, 1), new VertexMapping(1, 0, 1), new VertexMapping(1, 1, 1)),
	WEST(new VertexMapping(0, 1, 0), new VertexMapping(0, 0, 0), new VertexMapping(0, 0, 1), new VertexMapping(0, 1, 1)),
	EAST(new VertexMapping(1, 1, 1), new VertexMapping(1, 0, 1), new VertexMapping(1, 0, 0), new VertexMapping(1, 1, 0));
	
	private final VertexMapping[] mappings;
	
	FaceInfo(VertexMapping... mappings) {
		this.mappings = mappings;
	}
	
	/**
	 * Relies on FaceInfo listing the sides in Direction's order.
	 */
	public static FaceInfo get(Direction side) {
		return values()[side.ordinal()];
	}
	
	public VertexMapping getVertexMapping(int i) {
		return this.mappings[i];
	}
	
	public static final class BoundsIndex {
		public static final int MIN_X = 0;
		public static final int MIN_Y = 1;
		public static final int MIN_Z = 2;
		public static final int MAX_X = 3;
		public static final int MAX_Y = 4;
		public static final int MAX_Z = 5;
	}
	
	/**
	 * Built from 0 for a minimum bound and 1 for a maximum bound on each axis.
	 */
	public static final class VertexMapping {
		public final int xIndex;
		public final int yIndex;
		public final int zIndex;
		
		VertexMapping(int x, int y, int z) {
			this.xIndex = x == 0 ? BoundsIndex.MIN_X : BoundsIndex.MAX_X;
			this.yIndex = y == 0 ? BoundsIndex.MIN_Y : BoundsIndex.MAX_Y;
			this.zIndex = z == 0 ? BoundsIndex.MIN_Z : BoundsIndex.MAX_Z;
		}
	}
}
