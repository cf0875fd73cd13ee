package javax.microedition.midlet;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

/**
 * A J2ME MIDlet on an Android activity: the activity's resume, pause and destroy drive
 * startApp, pauseApp and destroyApp.
 */
public abstract class MIDlet extends ActivityMIDletBridge {

	protected abstract void startApp();

	protected abstract void pauseApp();

	protected abstract void destroyApp(boolean unconditional)
			throws MIDletStateChangeException;

	@Override
	protected void onResume() {
		super.onResume();
		startApp();
	}

	@Override
	protected void onPause() {
		super.onPause();
		pauseApp();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			destroyApp(true);
		} catch (MIDletStateChangeException e) {
			e.printStackTrace();
		}
	}

	/** The MIDlet has ended: the activity finishes, from whatever thread asks. */
	public final void notifyDestroyed() {
		runOnUiThread(new Runnable() {
			public void run() {
				finish();
			}
		});
	}

	/** Opens the URL in the app that handles it. */
	public final boolean platformRequest(String url) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		return false;
	}

	public MIDlet getInstance() {
		return this;
	}

	public static Resources getResourceManager() {
		return s_instance.getResources();
	}
}
