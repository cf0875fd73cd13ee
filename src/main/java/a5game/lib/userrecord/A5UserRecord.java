package a5game.lib.userrecord;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Counts the app's runs in its preferences and logs each report.
 */
public class A5UserRecord {
	private static SharedPreferences pre;

	public static void init(Context context) {
		pre = context.getSharedPreferences("a5userrecord", 0);
	}

	public static void reportRun() {
		int runs = pre.getInt("runs", 0) + 1;
		pre.edit().putInt("runs", runs).commit();
		Log.i("A5UserRecord", "run " + runs);
	}
}
