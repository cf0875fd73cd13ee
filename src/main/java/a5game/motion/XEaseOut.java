package a5game.motion;

/**
 * Runs a motion fast at first and slowing to its end: t becomes t^(1/rate).
 */
public class XEaseOut extends XFiniteTimeMotion {
	private XFiniteTimeMotion inner;
	private float rate;

	public XEaseOut(XFiniteTimeMotion inner, float rate) {
		super(inner.getDuration());
		this.inner = inner;
		this.rate = rate;
	}

	@Override
	public void startWithTarget(XMotionNode node) {
		super.startWithTarget(node);
		inner.startWithTarget(node);
	}

	@Override
	public void update(float t) {
		inner.update((float) Math.pow(t, 1 / rate));
	}
}
