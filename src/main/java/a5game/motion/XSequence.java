/*
 * The total duration is the sum of the parts. update turns t into elapsed seconds, then walks the
 * parts: each is started on the node only when reached, so it begins where the one before left
 * off. Every part that elapsed has passed gets update(1) before the next is considered.
 */
package a5game.motion;

/**
 * Runs motions one after another; each starts from where the one before left the node.
 */
public class XSequence extends XFiniteTimeMotion {
	private XFiniteTimeMotion[] motions;
	private int current;
	private float currentStart;
	private boolean currentStarted;

	public XSequence(XFiniteTimeMotion[] motions) {
		super(0);
		this.motions = motions;
		for (XFiniteTimeMotion m : motions) {
			duration += m.getDuration();
		}
	}

	@Override
	public void startWithTarget(XMotionNode node) {
		super.startWithTarget(node);
		current = 0;
		// Resetting here lets the same sequence run again from its first part.
		currentStart = 0;
		currentStarted = false;
	}

	@Override
	public void update(float t) {
		float elapsed = t * duration;
		while (current < motions.length) {
			XFiniteTimeMotion m = motions[current];
			if (!currentStarted) {
				m.startWithTarget(target);
				currentStarted = true;
			}
			float local = elapsed - currentStart;
			// With durations 0.1, 1 and 1.2 (2.3 total), t = 0.5 gives 1.15 s; the first two
			// finish and the third gets 0.05 / 1.2. A zero-length part never passes this test, so
			// it is finished at once without dividing by zero, and t = 1 finishes all left.
			if (local < m.getDuration() && t < 1) {
				m.update(local / m.getDuration());
				return;
			}
			m.update(1);
			currentStart += m.getDuration();
			current++;
			currentStarted = false;
		}
	}
}
