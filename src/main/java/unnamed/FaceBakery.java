/*
 * Bakes one face of a model element, given by its two corner positions, into a BakedQuad of four
 * packed vertices. bakeQuad picks the face's UV rect, which is swapped through a static
 * per-rotation lookup table when the model state locks UVs, and pulls it slightly toward its
 * center. buildVertices and fillVertex then compute each corner from the element bounds scaled to
 * 0..1, apply the optional element rotation and then the whole-model rotation, and write position,
 * shade color and atlas UV. The facing is recovered from the finished vertices. For unrotated
 * elements, fitUvToFace reorders the corners into that facing's order. The lookup table is filled
 * once by the static block and shared; instances hold no fields.
 */
package unnamed;

import javax.annotation.Nullable;

public class FaceBakery {

   /**
    * applyShapeRotation scales by one plus this, off the rotation axis, when a rescaled rotation's
    * angle magnitude is exactly 22.5, and by one plus RESCALE_45 for every other angle. Each value
    * is the reciprocal of a cosine minus one, so both are small positive numbers.
    */
   private static final float RESCALE_22_5 = 1.0F / (float)Math.cos(0.39269909262657166D) - 1.0F;
   private static final float RESCALE_45 = 1.0F / (float)Math.cos(0.7853981852531433D) - 1.0F;
   /**
    * One UvTransform slot for each pair of model rotation and face, addressed by
    * getTransformIndex. The static block fills it once and applyUvTransform only reads it. A pair
    * that is never registered keeps a null slot.
    */
   private static final UvTransform[] transforms = new UvTransform[ModelRotation.values().length * Direction.values().length];

   public BakedQuad bakeQuad(Vector3f posFrom, Vector3f posTo, BlockElement face, TextureAtlasSprite sprite, Direction side, ModelState modelState, @Nullable BlockPartRotation blockPartRotation, boolean shade) {
      UvRect uvs;
      // With UV lock the rect is a new one computed by the transform registered for this rotation
      // and side. Otherwise uvs is the element's own rect, which is why the in-place shrink
      // below has to be undone.
      if (modelState.isUvLocked()) {
         uvs = this.applyUvTransform(face.uvs, side, modelState.getRotation());
      } else {
         uvs = face.uvs;
      }

      // Saves the UVs because the next lines edit uvs.values in place, and that array may be
      // face.uvs itself. The copy is written back once the vertices are built, so repeated bakes
      // don't compound the shrink.
      float[] old = new float[uvs.values.length];
      System.arraycopy(uvs.values, 0, old, 0, old.length);
      // pixelsPerU and pixelsPerV are the sprite's pixel size divided by its span in atlas
      // coordinates, giving pixels per whole atlas unit along U and V. shrink is 4 over the larger
      // of the two.
      float pixelsPerU = sprite.getIconWidth() / (sprite.getMaxU() - sprite.getMinU());
      float pixelsPerV = sprite.getIconHeight() / (sprite.getMaxV() - sprite.getMinV());
      float shrink = 4.0F / Math.max(pixelsPerV, pixelsPerU);
      // Adding each value twice and dividing by 4 is just the midpoint of u0 and u2 (and below, of
      // v1 and v3).
      float centerU = (uvs.values[0] + uvs.values[0] + uvs.values[2] + uvs.values[2]) / 4.0F;
      float centerV = (uvs.values[1] + uvs.values[1] + uvs.values[3] + uvs.values[3]) / 4.0F;
      // Each edge moves toward the center by fraction shrink. Example: a 16-pixel sprite spanning
      // 16/1024 of the atlas both ways gives pixelsPerU = pixelsPerV = 1024 and shrink = 4/1024.
      // With u0 = 0 and u2 = 16 the center is 8, so u0 becomes 0.03125 and u2 becomes 15.96875.
      uvs.values[0] = MathHelper.lerp(shrink, uvs.values[0], centerU);
      uvs.values[2] = MathHelper.lerp(shrink, uvs.values[2], centerU);
      uvs.values[1] = MathHelper.lerp(shrink, uvs.values[1], centerV);
      uvs.values[3] = MathHelper.lerp(shrink, uvs.values[3], centerV);
      // The vertices read the shrunk UVs, so this call must come before the saved values are
      // restored.
      int[] vertexData = this.buildVertices(uvs, sprite, side, this.getCornerFractions(posFrom, posTo), modelState.getRotation(), blockPartRotation, shade);
      // The facing comes from the final rotated positions, not from side.
      Direction facing = getFacingFromVertices(vertexData);
      System.arraycopy(old, 0, uvs.values, 0, old.length);
      // Only unrotated elements get their vertices snapped and reordered to the facing's corner
      // order.
      if (blockPartRotation == null) {
         this.fitUvToFace(vertexData, facing);
      }

      return new BakedQuad(vertexData, face.tintIndex, facing, sprite);
   }

   /**
    * Builds a new rect from the registered transform; the input rect's values are only read.
    */
   private UvRect applyUvTransform(UvRect uvs, Direction side, ModelRotation rotation) {
      return transforms[getTransformIndex(rotation, side)].transform(uvs);
   }

   /**
    * The array holds 4 vertices of 7 ints each. Corner i always takes UV corner i, but fillVertex
    * chooses which slot it lands in.
    */
   private int[] buildVertices(UvRect uvs, TextureAtlasSprite sprite, Direction side, float[] corners, ModelRotation rotation, @Nullable BlockPartRotation blockPartRotation, boolean shade) {
      int[] vertexData = new int[28];

      for(int i = 0; i < 4; ++i) {
         this.fillVertex(vertexData, i, side, uvs, corners, sprite, rotation, blockPartRotation, shade);
      }

      return vertexData;
   }

   /**
    * Packs the brightness as an opaque grey: alpha 0xFF and the same byte in red, green and blue.
    * Example: NORTH gives 0.8, and (int)(0.8 × 255) = 204, so the color is 0xFFCCCCCC.
    */
   private int getShadeColor(Direction face) {
      float brightness = this.getFaceBrightness( face);
      int grey = MathHelper.clamp((int)(brightness * 255.0F), 0, 255);
      return -16777216 | grey << 16 | grey << 8 | grey;
   }

   private float getFaceBrightness(Direction side) {
      // Where the default label sits does not matter in a switch. Any side not listed, here UP,
      // gets full brightness.
      switch(side) {
      case DOWN:
         return 0.5F;
      default:
         return 1.0F;
      case NORTH:
      case SOUTH:
         return 0.8F;
      case WEST:
      case EAST:
         return 0.6F;
      }
   }

   /**
    * Converts 0..16 model units to block fractions in a six-slot array indexed by
    * FaceInfo.BoundsIndex, which FaceInfo's vertex mappings address. Example: posFrom x = 4 and
    * posTo x = 12 give 0.25 and 0.75.
    */
   private float[] getCornerFractions(Vector3f posFrom, Vector3f posTo) {
      float[] fractions = new float[Direction.values().length];
      fractions[FaceInfo.BoundsIndex.MIN_X] = posFrom.getX() / 16.0F;
      fractions[FaceInfo.BoundsIndex.MIN_Y] = posFrom.getY() / 16.0F;
      fractions[FaceInfo.BoundsIndex.MIN_Z] = posFrom.getZ() / 16.0F;
      fractions[FaceInfo.BoundsIndex.MAX_X] = posTo.getX() / 16.0F;
      fractions[FaceInfo.BoundsIndex.MAX_Y] = posTo.getY() / 16.0F;
      fractions[FaceInfo.BoundsIndex.MAX_Z] = posTo.getZ() / 16.0F;
      return fractions;
   }

   private void fillVertex(int[] vertexData, int i, Direction side, UvRect uvs, float[] corners, TextureAtlasSprite sprite, ModelRotation rotation, @Nullable BlockPartRotation blockPartRotation, boolean shade) {
      // Shading uses the side after model rotation, so a face is lit by where it ends up. With
      // shading off the color is -1, all bits set, which is opaque white.
      Direction rotatedSide = rotation.rotateFace(side);
      int shadeColor = shade ? getShadeColor(rotatedSide) : -1;
      // The position comes from the unrotated side's corner mapping; both rotations are applied
      // afterwards.
      FaceInfo.VertexMapping mapping = FaceInfo.get(side).getVertexMapping(i);
      Vector3f pos = new Vector3f(corners[mapping.xIndex], corners[mapping.yIndex], corners[mapping.zIndex]);
       // The element rotation must come first, because remapVertexIndex then rotates the same pos
       // in place about the block center.
       applyShapeRotation(pos, blockPartRotation);
      int slot = remapVertexIndex(pos, side, i, rotation);
      // slot is where the vertex is written while i still selects the UV corner, so the texture
      // stays with the same corner of the face after rotation.
      writeVertex(vertexData, slot, i, pos, shadeColor, sprite, uvs);
   }

   /**
    * vertexIndex picks the slot and uvCorner picks the UV corner. The seventh int of each slot is
    * not written, so it keeps its earlier value, zero in a fresh array from buildVertices.
    */
   private void writeVertex(int[] target, int vertexIndex, int uvCorner, Vector3f pos, int shadeColor, TextureAtlasSprite sprite, UvRect uvs) {
      // Each vertex occupies 7 ints, starting with x, y, z, color, u and v.
      int offset = vertexIndex * 7;
      target[offset] = Float.floatToRawIntBits(pos.getX());
      target[offset + 1] = Float.floatToRawIntBits(pos.getY());
      target[offset + 2] = Float.floatToRawIntBits(pos.getZ());
      target[offset + 3] = shadeColor;
      target[offset + 4] = Float.floatToRawIntBits(sprite.getInterpolatedU(uvs.getU(uvCorner)));
      target[offset + 4 + 1] = Float.floatToRawIntBits(sprite.getInterpolatedV(uvs.getV(uvCorner)));
   }

   private void  applyShapeRotation(Vector3f pos, @Nullable BlockPartRotation blockPartRotation) {
      if (blockPartRotation == null) {
          return;
      }

       Vector3f axis;
       Vector3f scale;
      // The first vector is the rotation axis. The second is the scale pattern: zero along that
      // axis and one on the other two.
      switch(blockPartRotation.axis) {
      case X:
    	   axis = new Vector3f(1.0F, 0.0F, 0.0F);
    	   scale = new Vector3f(0.0F, 1.0F, 1.0F);
          break;
      case Y:
    	   axis = new Vector3f(0.0F, 1.0F, 0.0F);
    	   scale = new Vector3f(1.0F, 0.0F, 1.0F);
          break;
      case Z:
    	   axis = new Vector3f(0.0F, 0.0F, 1.0F);
    	   scale = new Vector3f(1.0F, 1.0F, 0.0F);
          break;
      default:
         throw new IllegalArgumentException("There are only 3 axes");
      }
      Quaternion quaternion = new Quaternion(axis, blockPartRotation.angle, true);
      if (blockPartRotation.rescale) {
         // The angle is compared exactly, so only 22.5 or -22.5 selects RESCALE_22_5; any other
         // angle, such as 45 or -45, selects RESCALE_45.
         if (Math.abs(blockPartRotation.angle) == 22.5F) {
        	 scale.scale(RESCALE_22_5);
         } else {
        	 scale.scale(RESCALE_45);
         }

    	 scale.add(new Vector3f(1.0F, 1.0F, 1.0F));
      } else {
    	  // Without rescale the scale is one on every axis.
    	  scale.set(1.0F, 1.0F, 1.0F);
      }

      rotateAround(pos, new Vector3f(blockPartRotation.origin), quaternion, scale);
   }

   /**
    * For X0_Y0 the index comes back unchanged and pos is left as is. Otherwise pos is rotated in
    * place about (0.5, 0.5, 0.5), the center of the unit block the fractions live in, with no
    * scaling. The rotation then reports which slot the corner moves to.
    */
   public int remapVertexIndex(Vector3f pos,Direction side, int index, ModelRotation rotation) {
      if (rotation == ModelRotation.X0_Y0) {
         return index;
      } else {
         this.rotateAround(pos,new Vector3f(0.5F, 0.5F, 0.5F), rotation.getQuaternion(), new Vector3f(1.0F, 1.0F, 1.0F));
         return rotation.getVertexIndex(side, index);
      }
   }

   /**
    * Shifts pos so the pivot sits at the origin, passes the offset through the quaternion and then
    * the scale vector, and shifts back. Only pos is written. Example: pos (1, 0.5, 0.5) about
    * (0.5, 0.5, 0.5) has offset (0.5, 0, 0), which a quarter turn about Y moves to a z offset of
    * plus or minus 0.5 before the pivot is added back.
    */
   private void rotateAround(Vector3f pos, Vector3f pivot, Quaternion rotation, Vector3f scale) {
	   Matrix4f offset = new Matrix4f(pos.getX() - pivot.getX(), pos.getY() - pivot.getY(), pos.getZ() - pivot.getZ(), 1.0F);
      offset.multiply(rotation);
      offset.multiply(scale);
      pos.set(offset.getX() + pivot.getX(), offset.getY() + pivot.getY(), offset.getZ() + pivot.getZ());
   }

   /**
    * Reads the positions of the first three vertices (ints 0–2, 7–9 and 14–16) and builds (v2 -
    * v1) × (v0 - v1), normalized. It returns the direction whose unit normal has the largest
    * positive dot product with that vector.
    */
   public static Direction getFacingFromVertices(int[] vertexData) {
	   Vector3f v0 = new Vector3f(Float.intBitsToFloat(vertexData[0]), Float.intBitsToFloat(vertexData[1]), Float.intBitsToFloat(vertexData[2]));
	   Vector3f v1 = new Vector3f(Float.intBitsToFloat(vertexData[7]), Float.intBitsToFloat(vertexData[8]), Float.intBitsToFloat(vertexData[9]));
	   Vector3f v2 = new Vector3f(Float.intBitsToFloat(vertexData[14]), Float.intBitsToFloat(vertexData[15]), Float.intBitsToFloat(vertexData[16]));
	   Vector3f edge = new Vector3f(v0);
      edge.sub(v1);
	   Vector3f normal = new Vector3f(v2);
      normal.sub(v1);
      normal.cross(edge);
      normal.normalize();
      Direction facing = null;
      float bestDot = 0.0F;

      for(Direction candidate : Direction.values()) {
         Vec3i vec3i = candidate.getNormal();
    	  Vector3f candidateNormal = new Vector3f(vec3i.getX(), vec3i.getY(), vec3i.getZ());
         float dot = normal.dot(candidateNormal);

         // bestDot starts at 0, so only a positive dot product can win. On a tie the earlier
         // direction in Direction.values() order is kept.
         if (dot >= 0.0F && dot > bestDot) {
            bestDot = dot;
            facing = candidate;
         }
      }

      // When no dot product exceeds zero the result falls back to UP rather than null.
      if (facing == null) {
         return Direction.UP;
      } else {
         return facing;
      }
   }

   /**
    * Snaps the four vertices onto the corners of their axis-aligned bounding box, in the order
    * FaceInfo gives for the facing, then re-attaches UVs by matching positions. It works from a
    * copy because slots are overwritten while the old positions and UVs are still being searched.
    */
   private void fitUvToFace(int[] vertexData, Direction facing) {
      int[] old = new int[vertexData.length];
      System.arraycopy(vertexData, 0, old, 0, vertexData.length);
      float[] bounds = new float[Direction.values().length];
      // The ±999 starting values are replaced by the first real coordinate, provided coordinates
      // stay inside that range.
      bounds[FaceInfo.BoundsIndex.MIN_X] = 999.0F;
      bounds[FaceInfo.BoundsIndex.MIN_Y] = 999.0F;
      bounds[FaceInfo.BoundsIndex.MIN_Z] = 999.0F;
      bounds[FaceInfo.BoundsIndex.MAX_X] = -999.0F;
      bounds[FaceInfo.BoundsIndex.MAX_Y] = -999.0F;
      bounds[FaceInfo.BoundsIndex.MAX_Z] = -999.0F;

      for(int i = 0; i < 4; ++i) {
         int j = 7 * i;
         float x = Float.intBitsToFloat(old[j]);
         float y = Float.intBitsToFloat(old[j + 1]);
         float z = Float.intBitsToFloat(old[j + 2]);
         if (x < bounds[FaceInfo.BoundsIndex.MIN_X]) {
            bounds[FaceInfo.BoundsIndex.MIN_X] = x;
         }

         if (y < bounds[FaceInfo.BoundsIndex.MIN_Y]) {
            bounds[FaceInfo.BoundsIndex.MIN_Y] = y;
         }

         if (z < bounds[FaceInfo.BoundsIndex.MIN_Z]) {
            bounds[FaceInfo.BoundsIndex.MIN_Z] = z;
         }

         if (x > bounds[FaceInfo.BoundsIndex.MAX_X]) {
            bounds[FaceInfo.BoundsIndex.MAX_X] = x;
         }

         if (y > bounds[FaceInfo.BoundsIndex.MAX_Y]) {
            bounds[FaceInfo.BoundsIndex.MAX_Y] = y;
         }

         if (z > bounds[FaceInfo.BoundsIndex.MAX_Z]) {
            bounds[FaceInfo.BoundsIndex.MAX_Z] = z;
         }
      }

      FaceInfo faceInfo = FaceInfo.get(facing);

      // After a model rotation, remapVertexIndex may have placed corners in other slots; this loop
      // puts slot i at FaceInfo's i-th corner regardless.
      for(int i = 0; i < 4; ++i) {
         int j = 7 * i;
         FaceInfo.VertexMapping mapping = faceInfo.getVertexMapping(i);
         float x = bounds[mapping.xIndex];
         float y = bounds[mapping.yIndex];
         float z = bounds[mapping.zIndex];
         vertexData[j] = Float.floatToRawIntBits(x);
         vertexData[j + 1] = Float.floatToRawIntBits(y);
         vertexData[j + 2] = Float.floatToRawIntBits(z);

         // Searches every old vertex for an approximate position match. If several match the last
         // one wins; if none match, the slot keeps the UV already in vertexData from the same old
         // slot. The color int at offset 3 is never changed.
         for(int k = 0; k < 4; ++k) {
            int l = 7 * k;
            float oldX = Float.intBitsToFloat(old[l]);
            float oldY = Float.intBitsToFloat(old[l + 1]);
            float oldZ = Float.intBitsToFloat(old[l + 2]);
            if (MathHelper.approximatelyEquals(x, oldX) && MathHelper.approximatelyEquals(y, oldY) && MathHelper.approximatelyEquals(z, oldZ)) {
               vertexData[j + 4] = old[l + 4];
               vertexData[j + 4 + 1] = old[l + 4 + 1];
            }
         }
      }

   }

   /**
    * Computes a fresh UV rect from two opposite corners of the input. The private constructor
    * leaves subclassing to code inside FaceBakery, like the anonymous instances below.
    */
   abstract static class UvTransform {
      private UvTransform() {
      }

      public UvRect transform(UvRect uvs) {
         // Corners 0 and 2, read through getVertexRotation, are opposite corners of the rect, so
         // they alone fix the new one.
         float x = uvs.getU(uvs.getVertexRotation(0));
         float y = uvs.getV(uvs.getVertexRotation(0));
         float x2 = uvs.getU(uvs.getVertexRotation(2));
         float y2 = uvs.getV(uvs.getVertexRotation(2));
         return this.computeRect(x, y, x2, y2);
      }

      abstract UvRect computeRect(float x, float y, float x2, float y2);
   }

   private static final UvTransform IDENTITY = new UvTransform() {
      @Override
      UvRect computeRect(float x, float y, float x2, float y2) {
         return new UvRect(new float[]{x, y, x2, y2}, 0);
      }
   };
  
   /**
    * Subtracting from 16 mirrors a value in the 0..16 UV range. Example: (0, 0, 16, 8) becomes {8,
    * 16, 0, 0}, tagged 270.
    */
   private static final UvTransform ROTATE_270 = new UvTransform() {
      @Override
      UvRect computeRect(float x, float y, float x2, float y2) {
         return new UvRect(new float[]{y2, 16.0F - x, y, 16.0F - x2}, 270);
      }
   };
  
   /**
    * Mirrors both axes: (0, 0, 16, 8) becomes {16, 16, 0, 8}.
    */
   private static final UvTransform FLIP = new UvTransform() {
      @Override
      UvRect computeRect(float x, float y, float x2, float y2) {
         return new UvRect(new float[]{16.0F - x, 16.0F - y, 16.0F - x2, 16.0F - y2}, 0);
      }
   };
   
   /**
    * Example: (0, 0, 16, 8) becomes {16, 16, 8, 0}, tagged 90.
    */
   private static final UvTransform ROTATE_90 = new UvTransform() {
      @Override
      UvRect computeRect(float x, float y, float x2, float y2) {
         return new UvRect(new float[]{16.0F - y, x2, 16.0F - y2, x}, 90);
      }
   };
   
   static {  
      // Static initializers run in source order, so this block must stay below the four transform
      // constants or it would register nulls. A later register for the same pair would overwrite
      // an earlier one.
      register(ModelRotation.X0_Y0, Direction.DOWN, IDENTITY);
      register(ModelRotation.X0_Y0, Direction.EAST, IDENTITY);
      register(ModelRotation.X0_Y0, Direction.NORTH, IDENTITY);
      register(ModelRotation.X0_Y0, Direction.SOUTH, IDENTITY);
      register(ModelRotation.X0_Y0, Direction.UP, IDENTITY);
      register(ModelRotation.X0_Y0, Direction.WEST, IDENTITY);
      register(ModelRotation.X0_Y90, Direction.EAST, IDENTITY);
      register(ModelRotation.X0_Y90, Direction.NORTH, IDENTITY);
      register(ModelRotation.X0_Y90, Direction.SOUTH, IDENTITY);
      register(ModelRotation.X0_Y90, Direction.WEST, IDENTITY);
      register(ModelRotation.X0_Y180, Direction.EAST, IDENTITY);
      register(ModelRotation.X0_Y180, Direction.NORTH, IDENTITY);
      register(ModelRotation.X0_Y180, Direction.SOUTH, IDENTITY);
      register(ModelRotation.X0_Y180, Direction.WEST, IDENTITY);
      register(ModelRotation.X0_Y270, Direction.EAST, IDENTITY);
      register(ModelRotation.X0_Y270, Direction.NORTH, IDENTITY);
      register(ModelRotation.X0_Y270, Direction.SOUTH, IDENTITY);
      register(ModelRotation.X0_Y270, Direction.WEST, IDENTITY);
      register(ModelRotation.X90_Y0, Direction.DOWN, IDENTITY);
      register(ModelRotation.X90_Y0, Direction.SOUTH, IDENTITY);
      register(ModelRotation.X90_Y90, Direction.DOWN, IDENTITY);
      register(ModelRotation.X90_Y180, Direction.DOWN, IDENTITY);
      register(ModelRotation.X90_Y180, Direction.NORTH, IDENTITY);
      register(ModelRotation.X90_Y270, Direction.DOWN, IDENTITY);
      register(ModelRotation.X180_Y0, Direction.DOWN, IDENTITY);
      register(ModelRotation.X180_Y0, Direction.UP, IDENTITY);
      register(ModelRotation.X270_Y0, Direction.SOUTH, IDENTITY);
      register(ModelRotation.X270_Y0, Direction.UP, IDENTITY);
      register(ModelRotation.X270_Y90, Direction.UP, IDENTITY);
      register(ModelRotation.X270_Y180, Direction.NORTH, IDENTITY);
      register(ModelRotation.X270_Y180, Direction.UP, IDENTITY);
      register(ModelRotation.X270_Y270, Direction.UP, IDENTITY);
      register(ModelRotation.X0_Y270, Direction.UP, ROTATE_270);
      register(ModelRotation.X0_Y90, Direction.DOWN, ROTATE_270);
      register(ModelRotation.X90_Y0, Direction.WEST, ROTATE_270);
      register(ModelRotation.X90_Y90, Direction.WEST, ROTATE_270);
      register(ModelRotation.X90_Y180, Direction.WEST, ROTATE_270);
      register(ModelRotation.X90_Y270, Direction.NORTH, ROTATE_270);
      register(ModelRotation.X90_Y270, Direction.SOUTH, ROTATE_270);
      register(ModelRotation.X90_Y270, Direction.WEST, ROTATE_270);
      register(ModelRotation.X180_Y90, Direction.UP, ROTATE_270);
      register(ModelRotation.X180_Y270, Direction.DOWN, ROTATE_270);
      register(ModelRotation.X270_Y0, Direction.EAST, ROTATE_270);
      register(ModelRotation.X270_Y90, Direction.EAST, ROTATE_270);
      register(ModelRotation.X270_Y90, Direction.NORTH, ROTATE_270);
      register(ModelRotation.X270_Y90, Direction.SOUTH, ROTATE_270);
      register(ModelRotation.X270_Y180, Direction.EAST, ROTATE_270);
      register(ModelRotation.X270_Y270, Direction.EAST, ROTATE_270);
      register(ModelRotation.X0_Y180, Direction.DOWN, FLIP);
      register(ModelRotation.X0_Y180, Direction.UP, FLIP);
      register(ModelRotation.X90_Y0, Direction.NORTH, FLIP);
      register(ModelRotation.X90_Y0, Direction.UP, FLIP);
      register(ModelRotation.X90_Y90, Direction.UP, FLIP);
      register(ModelRotation.X90_Y180, Direction.SOUTH, FLIP);
      register(ModelRotation.X90_Y180, Direction.UP, FLIP);
      register(ModelRotation.X90_Y270, Direction.UP, FLIP);
      register(ModelRotation.X180_Y0, Direction.EAST, FLIP);
      register(ModelRotation.X180_Y0, Direction.NORTH, FLIP);
      register(ModelRotation.X180_Y0, Direction.SOUTH, FLIP);
      register(ModelRotation.X180_Y0, Direction.WEST, FLIP);
      register(ModelRotation.X180_Y90, Direction.EAST, FLIP);
      register(ModelRotation.X180_Y90, Direction.NORTH, FLIP);
      register(ModelRotation.X180_Y90, Direction.SOUTH, FLIP);
      register(ModelRotation.X180_Y90, Direction.WEST, FLIP);
      register(ModelRotation.X180_Y180, Direction.DOWN, FLIP);
      register(ModelRotation.X180_Y180, Direction.EAST, FLIP);
      register(ModelRotation.X180_Y180, Direction.NORTH, FLIP);
      register(ModelRotation.X180_Y180, Direction.SOUTH, FLIP);
      register(ModelRotation.X180_Y180, Direction.UP, FLIP);
      register(ModelRotation.X180_Y180, Direction.WEST, FLIP);
      register(ModelRotation.X180_Y270, Direction.EAST, FLIP);
      register(ModelRotation.X180_Y270, Direction.NORTH, FLIP);
      register(ModelRotation.X180_Y270, Direction.SOUTH, FLIP);
      register(ModelRotation.X180_Y270, Direction.WEST, FLIP);
      register(ModelRotation.X270_Y0, Direction.DOWN, FLIP);
      register(ModelRotation.X270_Y0, Direction.NORTH, FLIP);
      register(ModelRotation.X270_Y90, Direction.DOWN, FLIP);
      register(ModelRotation.X270_Y180, Direction.DOWN, FLIP);
      register(ModelRotation.X270_Y180, Direction.SOUTH, FLIP);
      register(ModelRotation.X270_Y270, Direction.DOWN, FLIP);
      register(ModelRotation.X0_Y90, Direction.UP, ROTATE_90);
      register(ModelRotation.X0_Y270, Direction.DOWN, ROTATE_90);
      register(ModelRotation.X90_Y0, Direction.EAST, ROTATE_90);
      register(ModelRotation.X90_Y90, Direction.EAST, ROTATE_90);
      register(ModelRotation.X90_Y90, Direction.NORTH, ROTATE_90);
      register(ModelRotation.X90_Y90, Direction.SOUTH, ROTATE_90);
      register(ModelRotation.X90_Y180, Direction.EAST, ROTATE_90);
      register(ModelRotation.X90_Y270, Direction.EAST, ROTATE_90);
      register(ModelRotation.X270_Y0, Direction.WEST, ROTATE_90);
      register(ModelRotation.X180_Y90, Direction.DOWN, ROTATE_90);
      register(ModelRotation.X180_Y270, Direction.UP, ROTATE_90);
      register(ModelRotation.X270_Y90, Direction.WEST, ROTATE_90);
      register(ModelRotation.X270_Y180, Direction.WEST, ROTATE_90);
      register(ModelRotation.X270_Y270, Direction.NORTH, ROTATE_90);
      register(ModelRotation.X270_Y270, Direction.SOUTH, ROTATE_90);
      register(ModelRotation.X270_Y270, Direction.WEST, ROTATE_90);
   }

   private static void register(ModelRotation rotation, Direction side, UvTransform transformer) {
      transforms[getTransformIndex(rotation, side)] = transformer;
   }

   private static int getTransformIndex(ModelRotation rotation, Direction side) {
      // Side-major layout: with R rotations the index is R × side ordinal + rotation ordinal, so
      // side 2 with rotation 5 gives 2R + 5. Since the rotation ordinal is below R, each pair gets
      // its own slot, and the largest index is one less than the table size.
      return ModelRotation.values().length * side.ordinal() + rotation.ordinal();
   }

}
