/*
 * Float rectangle from its corner and size; the centre adds exactly half, so width 5 adds 2.5.
 */
package a5game.common2;

public class RectangleF {
	public float x, y, width, height;
	public float getCenterX() {
		return x + width / 2;
	}
	public float getCenterY() {
		return y + height / 2;
	}
}
