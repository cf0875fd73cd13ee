package javax.microedition.midlet;

/** A MIDlet that records its lifecycle calls. */
public class TestMIDlet extends MIDlet {
	public String calls = "";

	protected void startApp() {
		calls += "start ";
	}

	protected void pauseApp() {
		calls += "pause ";
	}

	protected void destroyApp(boolean unconditional) {
		calls += "destroy ";
	}
}
