/*
 * Integer rectangle from its corner and size; the centre uses integer division, so width 5 adds 2.
 */
package a5game.common2;

public class Rectangle {
	public int x, y, width, height;
	public int getCenterX() {
		return x + width / 2;
	}
	public int getCenterY() {
		return y + height / 2;
	}
}
