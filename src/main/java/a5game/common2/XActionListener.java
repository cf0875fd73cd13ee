/*
 * Callback for action events; XButton calls it from cycle after a press has been released.
 */
package a5game.common2;

public interface XActionListener {
	void actionPerformed(XActionEvent event);
}
