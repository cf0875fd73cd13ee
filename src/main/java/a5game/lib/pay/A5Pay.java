package a5game.lib.pay;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Pays through the billing channel of the SIM's operator: China Unicom, China Telecom, China
 * Mobile's game billing, or Mobile Market for any other or no SIM.
 */
public class A5Pay {
	private static A5PayInterface payer;

	public static void init(Activity activity) {
		TelephonyManager tm = (TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		String op = tm.getSimOperator();
		if ("46001".equals(op) || "46006".equals(op) || "46009".equals(op)) {
			payer = new CuPay(activity);
		} else if ("46003".equals(op) || "46005".equals(op) || "46011".equals(op)) {
			payer = new CtPay(activity);
		} else if ("46000".equals(op) || "46002".equals(op) || "46007".equals(op)) {
			payer = new CmPay(activity);
		} else {
			payer = new MmPay(activity);
		}
	}

	public static void pay(int feeIndex, A5PayCallback a5PayCallback) {
		payer.pay(feeIndex, a5PayCallback);
	}

	public static void exit(Activity activity) {
		payer.exit(activity);
	}
}
