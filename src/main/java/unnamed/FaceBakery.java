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
    * angle magnitude is exactly 22.5, and by one plus normalize2 for every other angle. Each value
    * is the reciprocal of a cosine minus one, so both are small positive numbers.
    */
   private static final float normalize = 1.0F / (float)Math.cos(0.39269909262657166D) - 1.0F;
   private static final float normalize2 = 1.0F / (float)Math.cos(0.7853981852531433D) - 1.0F;
   /**
    * One UvTransform slot for each pair of model rotation and face, addressed by
    * getTransformIndex. The static block fills it once and applyUvTransform only reads it. A pair
    * that is never registered keeps a null slot.
    */
   private static final UvTransform[] transforms = new UvTransform[ModelRotation.values().length * Direction.values().length];

   public BakedQuad bakeQuad(Vector3f posFrom, Vector3f posTo, BlockElement face, TextureAtlasSprite sprite, Direction side, ModelState transform, @Nullable BlockPartRotation blockPartRotation, boolean shade) {
      UvRect facequad = face.uvs;
      UvRect facequad2;
      // With UV lock the rect is a new one computed by the transform registered for this rotation
      // and side. Otherwise facequad2 is the element's own rect, which is why the in-place shrink
      // below has to be undone.
      if (transform.isUvLocked()) {
         facequad2 = this.applyUvTransform(face.uvs, side, transform.getRotation());
      } else {
         facequad2 = facequad;
      }

      // Saves the UVs because the next lines edit facequad2.values in place, and that array may be
      // face.uvs itself. The copy is written back once the vertices are built, so repeated bakes
      // don't compound the shrink.
      float[] old = new float[facequad2.values.length];
      System.arraycopy(facequad2.values, 0, old, 0, old.length);
      // f1 and f are the sprite's pixel size divided by its span in atlas coordinates, giving
      // pixels per whole atlas unit along U and V. f3 is 4 over the larger of the two.
      float f1 = sprite.getIconWidth() / (sprite.getMaxU() - sprite.getMinU());
      float f = sprite.getIconHeight() / (sprite.getMaxV() - sprite.getMinV());
      float f3 = 4.0F / Math.max(f, f1);
      // Adding each value twice and dividing by 4 is just the midpoint of u0 and u2 (and below, of
      // v1 and v3).
      float f2 = (facequad2.values[0] + facequad2.values[0] + facequad2.values[2] + facequad2.values[2]) / 4.0F;
      float f4 = (facequad2.values[1] + facequad2.values[1] + facequad2.values[3] + facequad2.values[3]) / 4.0F;
      // Each edge moves toward the center by fraction f3. Example: a 16-pixel sprite spanning
      // 16/1024 of the atlas both ways gives f1 = f = 1024 and f3 = 4/1024. With u0 = 0 and u2 =
      // 16 the center is 8, so u0 becomes 0.03125 and u2 becomes 15.96875.
      facequad2.values[0] = MathHelper.lerp(f3, facequad2.values[0], f2);
      facequad2.values[2] = MathHelper.lerp(f3, facequad2.values[2], f2);
      facequad2.values[1] = MathHelper.lerp(f3, facequad2.values[1], f4);
      facequad2.values[3] = MathHelper.lerp(f3, facequad2.values[3], f4);
      // The vertices read the shrunk UVs, so this call must come before the saved values are
      // restored.
      int[] aint = this.buildVertices(facequad2, sprite, side, this.getCornerFractions(posFrom, posTo), transform.getRotation(), blockPartRotation, shade);
      // The facing comes from the final rotated positions, not from side.
      Direction direction = getFacingFromVertices(aint);
      System.arraycopy(old, 0, facequad2.values, 0, old.length);
      // Only unrotated elements get their vertices snapped and reordered to the facing's corner
      // order.
      if (blockPartRotation == null) {
         this.fitUvToFace(aint, direction);
      }

      return new BakedQuad(aint, face.tintIndex, direction, sprite);
   }

   /**
    * Builds a new rect from the registered transform; the input rect's values are only read.
    */
   private UvRect applyUvTransform(UvRect facequad, Direction face, ModelRotation modelDirection) {
      return transforms[getTransformIndex(modelDirection, face)].transform(facequad);
   }

   /**
    * The array holds 4 vertices of 7 ints each. Corner i always takes UV corner i, but fillVertex
    * chooses which slot it lands in.
    */
   private int[] buildVertices(UvRect facequad, TextureAtlasSprite sprite, Direction side, float[] corners, ModelRotation modelDirection, @Nullable BlockPartRotation blockPartRotation, boolean shade) {
      int[] aint = new int[28];

      for(int i = 0; i < 4; ++i) {
         this.fillVertex(aint, i, side, facequad, corners, sprite, modelDirection, blockPartRotation, shade);
      }

      return aint;
   }

   /**
    * Packs the brightness as an opaque grey: alpha 0xFF and the same byte in red, green and blue.
    * Example: NORTH gives 0.8, and (int)(0.8 × 255) = 204, so the color is 0xFFCCCCCC.
    */
   private int getShadeColor(Direction face) {
      float f = this.getFaceBrightness( face);
      int i = MathHelper.clamp((int)(f * 255.0F), 0, 255);
      return -16777216 | i << 16 | i << 8 | i;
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
      float[] afloat = new float[Direction.values().length];
      afloat[FaceInfo.BoundsIndex.MIN_X] = posFrom.getX() / 16.0F;
      afloat[FaceInfo.BoundsIndex.MIN_Y] = posFrom.getY() / 16.0F;
      afloat[FaceInfo.BoundsIndex.MIN_Z] = posFrom.getZ() / 16.0F;
      afloat[FaceInfo.BoundsIndex.MAX_X] = posTo.getX() / 16.0F;
      afloat[FaceInfo.BoundsIndex.MAX_Y] = posTo.getY() / 16.0F;
      afloat[FaceInfo.BoundsIndex.MAX_Z] = posTo.getZ() / 16.0F;
      return afloat;
   }

   private void fillVertex(int[] aint, int i, Direction side, UvRect facequad, float[] corners, TextureAtlasSprite sprite, ModelRotation modelDirection, @Nullable BlockPartRotation blockPartRotation, boolean shade) {
      // Shading uses the side after model rotation, so a face is lit by where it ends up. With
      // shading off the color is -1, all bits set, which is opaque white.
      Direction direction = modelDirection.rotateFace(side);
      int j = shade ? getShadeColor(direction) : -1;
      // The position comes from the unrotated side's corner mapping; both rotations are applied
      // afterwards.
      FaceInfo.VertexMapping vertexLayer = FaceInfo.get(side).getVertexMapping(i);
      Vector3f pos = new Vector3f(corners[vertexLayer.xIndex], corners[vertexLayer.yIndex], corners[vertexLayer.zIndex]);
       // The element rotation must come first, because remapVertexIndex then rotates the same pos
       // in place about the block center.
       applyShapeRotation(pos, blockPartRotation);
      int k = remapVertexIndex(pos, side, i, modelDirection);
      // k is the output slot while i still selects the UV corner, so the texture stays with the
      // same corner of the face after rotation.
      writeVertex(aint, k, i, pos, j, sprite, facequad);
   }

   /**
    * vertexIndex picks the slot and j picks the UV corner. The seventh int of each slot is not
    * written, so it keeps its earlier value, zero in a fresh array from buildVertices.
    */
   private void writeVertex(int[] target, int vertexIndex, int j, Vector3f vec3, int shadeColor, TextureAtlasSprite sprite, UvRect facequad) {
      // Each vertex occupies 7 ints, starting with x, y, z, color, u and v.
      int i = vertexIndex * 7;
      target[i] = Float.floatToRawIntBits(vec3.getX());
      target[i + 1] = Float.floatToRawIntBits(vec3.getY());
      target[i + 2] = Float.floatToRawIntBits(vec3.getZ());
      target[i + 3] = shadeColor;
      target[i + 4] = Float.floatToRawIntBits(sprite.getInterpolatedU((double)facequad.getU(j)));
      target[i + 4 + 1] = Float.floatToRawIntBits(sprite.getInterpolatedV((double)facequad.getV(j)));
   }

   private void  applyShapeRotation(Vector3f pos, @Nullable BlockPartRotation blockPartRotation) {
      if (blockPartRotation == null) {
          return;
      }

       Vector3f vector3f;
       Vector3f vector3f2;
      // The first vector is the rotation axis. The second is the scale pattern: zero along that
      // axis and one on the other two.
      switch(blockPartRotation.axis) {
      case X:
    	   vector3f = new Vector3f(1.0F, 0.0F, 0.0F);
    	   vector3f2 = new Vector3f(0.0F, 1.0F, 1.0F);
          break;
      case Y:
    	   vector3f = new Vector3f(0.0F, 1.0F, 0.0F);
    	   vector3f2 = new Vector3f(1.0F, 0.0F, 1.0F);
          break;
      case Z:
    	   vector3f = new Vector3f(0.0F, 0.0F, 1.0F);
    	   vector3f2 = new Vector3f(1.0F, 1.0F, 0.0F);
          break;
      default:
         throw new IllegalArgumentException("There are only 3 axes");
      }
      Quaternion quaternion = new Quaternion(vector3f, blockPartRotation.angle, true);
      if (blockPartRotation.rescale) {
         // The angle is compared exactly, so only 22.5 or -22.5 selects normalize; any other
         // angle, such as 45 or -45, selects normalize2.
         if (Math.abs(blockPartRotation.angle) == 22.5F) {
        	 vector3f2.scale(normalize);
         } else {
        	 vector3f2.scale(normalize2);
         }

    	 vector3f2.add(new Vector3f(1.0F, 1.0F, 1.0F));
      } else {
    	  // Without rescale the scale is one on every axis.
    	  vector3f2.set(1.0F, 1.0F, 1.0F);
      }

      rotateAround(pos, new Vector3f(blockPartRotation.origin), quaternion, vector3f2);
   }

   /**
    * For X0_Y0 the index comes back unchanged and pos is left as is. Otherwise pos is rotated in
    * place about (0.5, 0.5, 0.5), the center of the unit block the fractions live in, with no
    * scaling. The rotation then reports which slot the corner moves to.
    */
   public int remapVertexIndex(Vector3f pos,Direction side, int index, ModelRotation modelDirection) {
      if (modelDirection == ModelRotation.X0_Y0) {
         return index;
      } else {
         this.rotateAround(pos,new Vector3f(0.5F, 0.5F, 0.5F), modelDirection.getQuaternion(), new Vector3f(1.0F, 1.0F, 1.0F));
         return modelDirection.getVertexIndex(side, index);
      }
   }

   /**
    * Shifts pos so the pivot sits at the origin, passes the offset through the quaternion and then
    * the scale vector, and shifts back. Only pos is written. Example: pos (1, 0.5, 0.5) about
    * (0.5, 0.5, 0.5) has offset (0.5, 0, 0), which a quarter turn about Y moves to a z offset of
    * plus or minus 0.5 before the pivot is added back.
    */
   private void rotateAround(Vector3f pos, Vector3f vector3f, Quaternion axisangle4f, Vector3f vector3f2) {
	   Matrix4f matrix4f = new Matrix4f(pos.getX() - vector3f.getX(), pos.getY() - vector3f.getY(), pos.getZ() - vector3f.getZ(), 1.0F);
      matrix4f.multiply(axisangle4f);
      matrix4f.multiply(vector3f2);
      pos.set(matrix4f.getX() + vector3f.getX(), matrix4f.getY() + vector3f.getY(), matrix4f.getZ() + vector3f.getZ());
   }

   /**
    * Reads the positions of the first three vertices (ints 0–2, 7–9 and 14–16) and builds (v2 -
    * v1) × (v0 - v1), normalized. It returns the direction whose unit normal has the largest
    * positive dot product with that vector.
    */
   public static Direction getFacingFromVertices(int[] aint) {
	   Vector3f vector3f = new Vector3f(Float.intBitsToFloat(aint[0]), Float.intBitsToFloat(aint[1]), Float.intBitsToFloat(aint[2]));
	   Vector3f vector3f2 = new Vector3f(Float.intBitsToFloat(aint[7]), Float.intBitsToFloat(aint[8]), Float.intBitsToFloat(aint[9]));
	   Vector3f vector3f3 = new Vector3f(Float.intBitsToFloat(aint[14]), Float.intBitsToFloat(aint[15]), Float.intBitsToFloat(aint[16]));
	   Vector3f vector3f4 = new Vector3f(vector3f);
      vector3f4.sub(vector3f2);
	   Vector3f vector3f5 = new Vector3f(vector3f3);
      vector3f5.sub(vector3f2);
      vector3f5.cross(vector3f4);
      vector3f5.normalize();
      Direction direction = null;
      float f = 0.0F;

      for(Direction direction2 : Direction.values()) {
         Vec3i vec3i = direction2.getNormal();
    	  Vector3f vector3f6 = new Vector3f(vec3i.getX(), vec3i.getY(), vec3i.getZ());
         float f1 = vector3f5.dot(vector3f6);

         // f starts at 0, so only a positive dot product can win. On a tie the earlier direction
         // in Direction.values() order is kept.
         if (f1 >= 0.0F && f1 > f) {
            f = f1;
            direction = direction2;
         }
      }

      // When no dot product exceeds zero the result falls back to UP rather than null.
      if (direction == null) {
         return Direction.UP;
      } else {
         return direction;
      }
   }

   /**
    * Snaps the four vertices onto the corners of their axis-aligned bounding box, in the order
    * FaceInfo gives for face, then re-attaches UVs by matching positions. It works from a copy
    * because slots are overwritten while the old positions and UVs are still being searched.
    */
   private void fitUvToFace(int[] aint, Direction face) {
      int[] old = new int[aint.length];
      System.arraycopy(aint, 0, old, 0, aint.length);
      float[] afloat = new float[Direction.values().length];
      // The ±999 starting values are replaced by the first real coordinate, provided coordinates
      // stay inside that range.
      afloat[FaceInfo.BoundsIndex.MIN_X] = 999.0F;
      afloat[FaceInfo.BoundsIndex.MIN_Y] = 999.0F;
      afloat[FaceInfo.BoundsIndex.MIN_Z] = 999.0F;
      afloat[FaceInfo.BoundsIndex.MAX_X] = -999.0F;
      afloat[FaceInfo.BoundsIndex.MAX_Y] = -999.0F;
      afloat[FaceInfo.BoundsIndex.MAX_Z] = -999.0F;

      for(int i = 0; i < 4; ++i) {
         int j = 7 * i;
         float f = Float.intBitsToFloat(old[j]);
         float f1 = Float.intBitsToFloat(old[j + 1]);
         float f2 = Float.intBitsToFloat(old[j + 2]);
         if (f < afloat[FaceInfo.BoundsIndex.MIN_X]) {
            afloat[FaceInfo.BoundsIndex.MIN_X] = f;
         }

         if (f1 < afloat[FaceInfo.BoundsIndex.MIN_Y]) {
            afloat[FaceInfo.BoundsIndex.MIN_Y] = f1;
         }

         if (f2 < afloat[FaceInfo.BoundsIndex.MIN_Z]) {
            afloat[FaceInfo.BoundsIndex.MIN_Z] = f2;
         }

         if (f > afloat[FaceInfo.BoundsIndex.MAX_X]) {
            afloat[FaceInfo.BoundsIndex.MAX_X] = f;
         }

         if (f1 > afloat[FaceInfo.BoundsIndex.MAX_Y]) {
            afloat[FaceInfo.BoundsIndex.MAX_Y] = f1;
         }

         if (f2 > afloat[FaceInfo.BoundsIndex.MAX_Z]) {
            afloat[FaceInfo.BoundsIndex.MAX_Z] = f2;
         }
      }

      FaceInfo facedirection = FaceInfo.get(face);

      // After a model rotation, remapVertexIndex may have placed corners in other slots; this loop
      // puts slot i1 at FaceInfo's i1-th corner regardless.
      for(int i1 = 0; i1 < 4; ++i1) {
         int j1 = 7 * i1;
         FaceInfo.VertexMapping fvo = facedirection.getVertexMapping(i1);
         float f5 = afloat[fvo.xIndex];
         float f6 = afloat[fvo.yIndex];
         float f3 = afloat[fvo.zIndex];
         aint[j1] = Float.floatToRawIntBits(f5);
         aint[j1 + 1] = Float.floatToRawIntBits(f6);
         aint[j1 + 2] = Float.floatToRawIntBits(f3);

         // Searches every old vertex for an approximate position match. If several match the last
         // one wins; if none match, the slot keeps the UV already in aint from the same old slot.
         // The color int at offset 3 is never changed.
         for(int k = 0; k < 4; ++k) {
            int l = 7 * k;
            float f4 = Float.intBitsToFloat(old[l]);
            float f2 = Float.intBitsToFloat(old[l + 1]);
            float f8 = Float.intBitsToFloat(old[l + 2]);
            if (MathHelper.approximatelyEquals(f5, f4) && MathHelper.approximatelyEquals(f6, f2) && MathHelper.approximatelyEquals(f3, f8)) {
               aint[j1 + 4] = old[l + 4];
               aint[j1 + 4 + 1] = old[l + 4 + 1];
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
         float f = uvs.getU(uvs.getVertexRotation(0));
         float f1 = uvs.getV(uvs.getVertexRotation(0));
         float f2 = uvs.getU(uvs.getVertexRotation(2));
         float f3 = uvs.getV(uvs.getVertexRotation(2));
         return this.computeRect(f, f1, f2, f3);
      }

      abstract UvRect computeRect(float x, float y, float x2, float y2);
   }

   private static final UvTransform IDENTITY = new UvTransform() {
      @Override
      UvRect computeRect(float f, float f1, float f2, float f3) {
         return new UvRect(new float[]{f, f1, f2, f3}, 0);
      }
   };
  
   /**
    * Subtracting from 16 mirrors a value in the 0..16 UV range. Example: (0, 0, 16, 8) becomes {8,
    * 16, 0, 0}, tagged 270.
    */
   private static final UvTransform ROTATE_270 = new UvTransform() {
      @Override
      UvRect computeRect(float f, float f1, float f2, float f3) {
         return new UvRect(new float[]{f3, 16.0F - f, f1, 16.0F - f2}, 270);
      }
   };
  
   /**
    * Mirrors both axes: (0, 0, 16, 8) becomes {16, 16, 0, 8}.
    */
   private static final UvTransform FLIP = new UvTransform() {
      @Override
      UvRect computeRect(float f, float f1, float f2, float f3) {
         return new UvRect(new float[]{16.0F - f, 16.0F - f1, 16.0F - f2, 16.0F - f3}, 0);
      }
   };
   
   /**
    * Example: (0, 0, 16, 8) becomes {16, 16, 8, 0}, tagged 90.
    */
   private static final UvTransform ROTATE_90 = new UvTransform() {
      @Override
      UvRect computeRect(float f, float f1, float f2, float f3) {
         return new UvRect(new float[]{16.0F - f1, f2, 16.0F - f3, f}, 90);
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

   private static void register(ModelRotation direction, Direction side, UvTransform transformer) {
      transforms[getTransformIndex(direction, side)] = transformer;
   }

   private static int getTransformIndex(ModelRotation direction, Direction side) {
      // Side-major layout: with R rotations the index is R × side ordinal + rotation ordinal, so
      // side 2 with rotation 5 gives 2R + 5. Since the rotation ordinal is below R, each pair gets
      // its own slot, and the largest index is one less than the table size.
      return ModelRotation.values().length * side.ordinal() + direction.ordinal();
   }

}
