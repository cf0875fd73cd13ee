/*
 * Stand-in for android.util.FloatMath, which left the SDK after API 22: the one member the game
 * calls.
 */
package android.util;

public class FloatMath {
	public static float sqrt(float value) {
		return (float) Math.sqrt(value);
	}
}
