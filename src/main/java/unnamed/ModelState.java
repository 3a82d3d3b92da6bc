/*
 * The whole-model rotation a face is baked with, and whether UVs stay locked to the world under it.
 */
package unnamed;

public class ModelState {
	private final ModelRotation rotation;
	private final boolean uvLocked;
	
	public ModelState(ModelRotation rotation, boolean uvLocked) {
		this.rotation = rotation;
		this.uvLocked = uvLocked;
	}
	
	public ModelRotation getRotation() {
		return this.rotation;
	}
	
	public boolean isUvLocked() {
		return this.uvLocked;
	}
}
