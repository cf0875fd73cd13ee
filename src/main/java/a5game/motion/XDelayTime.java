/*
 * A motion that changes nothing and only uses up its duration, as a pause in an XSequence.
 */
package a5game.motion;

public class XDelayTime extends XFiniteTimeMotion {
	public XDelayTime(float duration) {
		super(duration);
	}

	@Override
	public void update(float t) {
	}
}
