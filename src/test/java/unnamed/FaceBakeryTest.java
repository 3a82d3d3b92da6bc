/*
 * Bakes faces through FaceBakery and reads back the packed vertices.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class FaceBakeryTest {
	private final FaceBakery bakery = new FaceBakery();
	
	@Test
	void fullCubeBakesEachSideAtItsCornersWithShrunkUvs() {
		// 1024 pixels over 16 atlas units shrink each UV edge by 1/16 of the way to the center: 0.5.
		TextureAtlasSprite sprite = new TextureAtlasSprite(1024, 1024, 0.0F, 16.0F, 0.0F, 16.0F);
		BlockElement element = new BlockElement(new UvRect(new float[]{0.0F, 0.0F, 16.0F, 16.0F}, 0), 0);
		// Expected UV for each vertex. Unrotated, the vertices read the rect corners in the order
		// (u0, v0), (u0, v1), (u1, v1), (u1, v0), and each value is pulled 0.5 toward the center.
		float[][] uvCorners = {{0.5F, 0.5F}, {0.5F, 15.5F}, {15.5F, 15.5F}, {15.5F, 0.5F}};
		
		for (Direction side : Direction.values()) {
			// Identity model rotation, no part rotation, and shading on.
			BakedQuad quad = this.bakeCube(element, sprite, side, new ModelState(ModelRotation.X0_Y0, false), null, true);
			int[] vertices = quad.getVertices();
			assertEquals(side, quad.getDirection());
			// The facing must also come back from the packed positions alone, not just from the
			// quad's stored direction.
			assertEquals(side, FaceBakery.getFacingFromVertices(vertices));
			
			for (int i = 0; i < 4; i++) {
				// Positions come out in block units, with the 0..16 cube scaled to 0..1, at the
				// FaceInfo corner for vertex i.
				float[] corner = corner(side, i);
				// Offsets 0 to 2 hold the position, and offsets 4 and 5 hold the UV.
				assertEquals(corner[0], value(vertices, i, 0));
				assertEquals(corner[1], value(vertices, i, 1));
				assertEquals(corner[2], value(vertices, i, 2));
				assertEquals(uvCorners[i][0], value(vertices, i, 4));
				assertEquals(uvCorners[i][1], value(vertices, i, 5));
			}
		}
		
		// Shading changes the int at offset 3 of vertex 0. Unshaded, that int is -1, with every
		// bit set.
		assertEquals(0xFFCCCCCC, this.bakeCube(element, sprite, Direction.NORTH, new ModelState(ModelRotation.X0_Y0, false), null, true).getVertices()[3]);
		assertEquals(-1, this.bakeCube(element, sprite, Direction.NORTH, new ModelState(ModelRotation.X0_Y0, false), null, false).getVertices()[3]);
	}
	
	@Test
	void uvLockGivesTheUvsOfTheRotatedFacingForEveryRegisteredPair() {
		// 65536 pixels over 16 units keep the shrink under 0.01.
		TextureAtlasSprite sprite = new TextureAtlasSprite(65536, 65536, 0.0F, 16.0F, 0.0F, 16.0F);
		// Element bounds run from 2, 3, 4 to 9, 13, 15 in block units. They are stored as min x,
		// y, z then max x, y, z, the layout that point() indexes through FaceInfo.
		float[] bounds = {2.0F / 16, 3.0F / 16, 4.0F / 16, 9.0F / 16, 13.0F / 16, 15.0F / 16};
		
		for (ModelRotation rotation : ModelRotation.values()) {
			for (Direction side : Direction.values()) {
				FaceInfo faceInfo = FaceInfo.get(side);
				float[] uv0 = project(side, point(bounds, faceInfo.getVertexMapping(0)));
				float[] uv2 = project(side, point(bounds, faceInfo.getVertexMapping(2)));
				// The rect takes the UVs of corners 0 and 2 of the unrotated face, so it matches
				// the face's own projection. With uvlock on, each baked vertex should then read
				// its projection onto the facing it ends up with.
				BlockElement element = new BlockElement(new UvRect(new float[]{uv0[0], uv0[1], uv2[0], uv2[1]}, 0), 0);
				BakedQuad quad = this.bakery.bakeQuad(new Vector3f(2.0F, 3.0F, 4.0F), new Vector3f(9.0F, 13.0F, 15.0F), element, sprite, side, new ModelState(rotation, true), null, true);
				
				for (int i = 0; i < 4; i++) {
					int[] vertices = quad.getVertices();
					// Projects the baked vertex's own position onto quad.getDirection(), which is
					// the facing after rotation.
					float[] expected = project(quad.getDirection(), new float[]{value(vertices, i, 0), value(vertices, i, 1), value(vertices, i, 2)});
					String where = rotation + " " + side + " vertex " + i;
					assertEquals(expected[0], value(vertices, i, 4), 0.01F, where);
					assertEquals(expected[1], value(vertices, i, 5), 0.01F, where);
				}
			}
		}
	}
	
	@Test
	void rescaledRotationStretchesToTheBlockDiagonal() {
		TextureAtlasSprite sprite = new TextureAtlasSprite(16, 16, 0.0F, 1.0F, 0.0F, 1.0F);
		BlockElement element = new BlockElement(new UvRect(new float[]{0.0F, 0.0F, 16.0F, 16.0F}, 0), 0);
		
		for (boolean rescale : new boolean[]{true, false}) {
			BlockPartRotation rotation = new BlockPartRotation(new Vector3f(0.5F, 0.5F, 0.5F), Direction.Axis.Y, 45.0F, rescale);
			// A full-width, full-height plane at z = 8, turned 45 degrees about Y through the
			// block center.
			int[] vertices = this.bakery.bakeQuad(new Vector3f(0.0F, 0.0F, 8.0F), new Vector3f(16.0F, 16.0F, 8.0F), element, sprite, Direction.NORTH, new ModelState(ModelRotation.X0_Y0, false), rotation, true).getVertices();
			
			for (int i = 0; i < 4; i++) {
				// In block units each corner starts 0.5 from the center horizontally, since x is 0
				// or 1 and z is 0.5. Plain rotation keeps that 0.5. Rescaling stretches it by √2
				// to 8√2/16 ≈ 0.7071, half the block diagonal.
				double distance = Math.hypot(value(vertices, i, 0) - 0.5, value(vertices, i, 2) - 0.5);
				assertEquals(rescale ? 8.0 * Math.sqrt(2.0) / 16.0 : 0.5, distance, 1.0E-5);
			}
		}
	}
	
	private BakedQuad bakeCube(BlockElement element, TextureAtlasSprite sprite, Direction side, ModelState state, BlockPartRotation rotation, boolean shade) {
		return this.bakery.bakeQuad(new Vector3f(0.0F, 0.0F, 0.0F), new Vector3f(16.0F, 16.0F, 16.0F), element, sprite, side, state, rotation, shade);
	}
	
	private static float value(int[] vertices, int vertex, int offset) {
		// Each vertex takes 7 ints, so vertex 2's V sits at 2 · 7 + 5 = 19. The floats are stored
		// as their raw bits.
		return Float.intBitsToFloat(vertices[vertex * 7 + offset]);
	}
	
	private static float[] point(float[] bounds, FaceInfo.VertexMapping mapping) {
		// Each index picks one of the six bounds, so a mapping names one corner of the box.
		return new float[]{bounds[mapping.xIndex], bounds[mapping.yIndex], bounds[mapping.zIndex]};
	}
	
	private static float[] corner(Direction side, int i) {
		// With bounds 0, 0, 0, 1, 1, 1 the mapping yields unit-cube corners.
		return point(new float[]{0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F}, FaceInfo.get(side).getVertexMapping(i));
	}
	
	/**
	 * The UV an unrotated face of this facing gives at a point: u runs from corner 1 to corner 2,
	 * v from corner 0 to corner 1, over 16 units a block.
	 */
	private static float[] project(Direction facing, float[] point) {
		float[] c0 = corner(facing, 0);
		float[] c1 = corner(facing, 1);
		float[] c2 = corner(facing, 2);
		float[] uv = new float[2];
		
		for (int axis = 0; axis < 3; axis++) {
			// The axis on which corners 1 and 2 differ carries u, and the axis on which corners 0
			// and 1 differ carries v. abs makes the direction of travel irrelevant. For example, a
			// point halfway along the u axis gives u = 8.
			if (c1[axis] != c2[axis]) {
				uv[0] = 16.0F * Math.abs(point[axis] - c1[axis]);
			}
			
			if (c0[axis] != c1[axis]) {
				uv[1] = 16.0F * Math.abs(point[axis] - c0[axis]);
			}
		}
		
		return uv;
	}
}
