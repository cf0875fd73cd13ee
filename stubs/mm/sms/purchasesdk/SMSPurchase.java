/*
 * Stand-in for China Mobile's Mobile Market SMS purchase SDK, which can't be had here. It starts
 * at once and sells nothing: every order ends with a failure code.
 */
package mm.sms.purchasesdk;

import android.content.Context;

public class SMSPurchase {
	/** Not a success code (1001) nor "already bought" (1214). */
	private static final int ORDER_FAILED = 1002;
	private static SMSPurchase instance = new SMSPurchase();

	public static SMSPurchase getInstance() {
		return instance;
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void smsInit(Context context, OnSMSPurchaseListener listener) {
		listener.onInitFinish(0);
	}

	public void smsOrder(Context context, String payCode, OnSMSPurchaseListener listener) {
		listener.onBillingFinish(ORDER_FAILED, null);
	}
}
