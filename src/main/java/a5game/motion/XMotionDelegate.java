package a5game.motion;

public interface XMotionDelegate {
	/** Called once when a motion run on a node has finished. */
	void onMotionFinish(XMotion motion, XMotionNode node);
}
