/*
 * The small numeric helpers FaceBakery uses.
 */
package unnamed;

public class MathHelper {
	public static float lerp(float delta, float start, float end) {
		// Delta 0 gives start and 1 gives end; lerp(0.25, 0, 16) gives 4.
		return start + delta * (end - start);
	}
	
	public static int clamp(int value, int min, int max) {
		// If min exceeds max, the result is min.
		return Math.max(min, Math.min(max, value));
	}
	
	public static boolean approximatelyEquals(float a, float b) {
		return Math.abs(b - a) < 1.0E-5F;
	}
}
