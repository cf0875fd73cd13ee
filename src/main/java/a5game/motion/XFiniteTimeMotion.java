package a5game.motion;

import android.os.SystemClock;

/**
 * A motion of a fixed duration in seconds; update(t) sets the node for t from 0 to 1.
 */
public abstract class XFiniteTimeMotion extends XMotion {
	protected float duration;
	private long startTime;

	public XFiniteTimeMotion(float duration) {
		this.duration = duration;
	}

	public float getDuration() {
		return duration;
	}

	@Override
	public void startWithTarget(XMotionNode node) {
		super.startWithTarget(node);
		startTime = SystemClock.uptimeMillis();
	}

	@Override
	public boolean step() {
		float t = 1;
		if (duration > 0) {
			t = Math.min(1, (SystemClock.uptimeMillis() - startTime) / 1000f / duration);
		}
		update(t);
		return t >= 1;
	}

	public abstract void update(float t);
}
