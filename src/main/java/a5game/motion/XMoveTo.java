/*
 * Moves a node in a straight line to (x, y) from wherever it stands when the motion starts.
 */
package a5game.motion;

public class XMoveTo extends XFiniteTimeMotion {
	private float endX, endY;
	private float startX, startY;

	public XMoveTo(float duration, float x, float y) {
		super(duration);
		endX = x;
		endY = y;
	}

	@Override
	public void startWithTarget(XMotionNode node) {
		super.startWithTarget(node);
		// Taken at start, not construction, so a reused motion begins from the node's current
		// place.
		startX = node.getPosX();
		startY = node.getPosY();
	}

	@Override
	public void update(float t) {
		// From 0 to 100, t = 0.5 gives 50.
		target.setPosX(startX + (endX - startX) * t);
		target.setPosY(startY + (endY - startY) * t);
	}
}
