package a5game.motion;

/**
 * A change of a node over time. XNode.runMotion starts it and each visit of the node steps it.
 */
public abstract class XMotion {
	protected XMotionNode target;
	XMotionDelegate delegate;

	public void setDelegate(XMotionDelegate delegate) {
		this.delegate = delegate;
	}

	public void startWithTarget(XMotionNode node) {
		target = node;
	}

	/** Moves the node to the present time; true once the motion is done. */
	public abstract boolean step();
}
