/*
 * Stand-in for China Telecom's SMS billing SDK, which can't be had here. It sends no SMS: every
 * fee check ends as cancelled.
 */
package cn.game189.sms;

import android.app.Activity;

public class SMS {
	public static void gameStart(Activity activity) {
	}

	public static void gameExit(Activity activity) {
	}

	public static boolean checkFee(String feeName, Activity activity, SMSListener listener,
			String feeCode, String tip, String okInfo, boolean isRepeated) {
		listener.smsCancel(feeName, 0);
		return false;
	}
}
