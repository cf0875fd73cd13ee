package a5game.lib;

import a5game.common2.XTool;

import android.app.Activity;
import android.os.Handler;

public class A5Lib {
	/** Call on the main thread: XTool takes the activity and that thread's Handler. */
	public static void init(Activity activity) {
		XTool.init(activity, null);
	}

	public static Handler getHandler() {
		return XTool.getHandler();
	}
}
