/*
 * Stand-in for China Mobile's game billing SDK, which can't be had here. It bills nothing: every
 * billing ends as cancelled by the user.
 */
package cn.cmgame.billing.api;

import android.app.Activity;

public class GameInterface {
	public interface BillingCallback {
		void onBillingFail(String billingIndex);

		void onBillingSuccess(String billingIndex);

		void onUserOperCancel(String billingIndex);
	}

	public static void initializeApp(Activity activity) {
	}

	public static void doBilling(Activity activity, boolean useSms, boolean isRepeated,
			String billingIndex, BillingCallback callback) {
		callback.onUserOperCancel(billingIndex);
	}
}
