/*
 * Stand-in for China Mobile's Mobile Market SMS purchase SDK (see SMSPurchase): its listener.
 */
package mm.sms.purchasesdk;

import java.util.HashMap;

public interface OnSMSPurchaseListener {
	void onBillingFinish(int code, HashMap info);

	void onInitFinish(int code);
}
