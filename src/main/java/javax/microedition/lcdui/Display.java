package javax.microedition.lcdui;

import javax.microedition.midlet.MIDlet;

public class Display {
	private MIDlet midlet;

	private Display(MIDlet midlet) {
		this.midlet = midlet;
	}

	public static Display getDisplay(MIDlet midlet) {
		return new Display(midlet);
	}

	/** Shows the canvas as the activity's content; a canvas already shown stays as it is. */
	public void setCurrent(Canvas canvas) {
		if (canvas.getParent() == null) {
			midlet.setContentView(canvas);
		}
		canvas.setFocusableInTouchMode(true);
		canvas.requestFocus();
	}
}
