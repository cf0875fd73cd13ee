/*
 * Event carrying only the object that raised it, fixed at construction.
 */
package a5game.common2;

public class XActionEvent {
	private Object source;
	public XActionEvent(Object src) {
		this.source = src;
	}
	public Object getSource() {
		return source;
	}
}
