/*
 * Scales a node to one uniform scale from its scales at start.
 */
package a5game.motion;

public class XScaleTo extends XFiniteTimeMotion {
	private float endScale;
	private float startX, startY;

	public XScaleTo(float duration, float s) {
		super(duration);
		endScale = s;
	}

	@Override
	public void startWithTarget(XMotionNode node) {
		super.startWithTarget(node);
		// Each axis keeps its own start; a mirrored X of -1 heading for 1 passes 0 at t = 0.5.
		startX = node.getScaleX();
		startY = node.getScaleY();
	}

	@Override
	public void update(float t) {
		target.setScaleX(startX + (endScale - startX) * t);
		target.setScaleY(startY + (endScale - startY) * t);
	}
}
