package javax.microedition.midlet;

import android.app.Activity;
import android.os.Bundle;

/**
 * The Android side of the bridge: the running activity, kept where code without a Context can
 * reach it (NewData reads its preferences through s_instance).
 */
public abstract class ActivityMIDletBridge extends Activity {
	public static ActivityMIDletBridge s_instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		s_instance = this;
		super.onCreate(savedInstanceState);
	}
}
