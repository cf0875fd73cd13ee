/*
 * Runs the same pay call under five SIM operator codes, the last one empty. For each code,
 * A5Pay.init must choose the payer class listed at the same index. A5Pay.pay(5) must then report
 * results[i], with fee index 5, through its callback.
 */
package a5game.lib.pay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import a5game.lib.A5Lib;

import android.content.Context;
import android.telephony.TelephonyManager;

import javax.microedition.midlet.MIDletRunner;
import javax.microedition.midlet.TestMIDlet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(MIDletRunner.class)
public class A5PayTest {
	private int result, fee;

	@Test
	public void eachOperatorsPayerReportsUnpaid() {
		TestMIDlet m = Robolectric.buildActivity(TestMIDlet.class).setup().get();
		A5Lib.init(m);
		TelephonyManager tm = (TelephonyManager) m.getSystemService(Context.TELEPHONY_SERVICE);
		String[] ops = { "46001", "46003", "46002", "46020", "" };
		Class<?>[] payers = { CuPay.class, CtPay.class, CmPay.class, MmPay.class, MmPay.class };
		int[] results = { 4, 4, 4, 2, 2 };
		for (int i = 0; i < ops.length; i++) {
			shadowOf(tm).setSimOperator(ops[i]);
			A5Pay.init(m);
			// payer is a private static field of A5Pay, so it is read by reflection.
			assertEquals(payers[i], ReflectionHelpers.getStaticField(A5Pay.class, "payer").getClass());
			result = 0;
			A5Pay.pay(5, new A5PayCallback() {
				public void onPayResult(int r, int feeIndex) {
					result = r;
					fee = feeIndex;
				}
			});
			// Runs the work posted to the main looper before the result is read, since result is
			// reset to 0 on each pass.
			ShadowLooper.idleMainLooper();
			assertEquals(ops[i], results[i], result);
			assertEquals(5, fee);
			// Each pass ends with exit, so the next init starts from the next operator code.
			A5Pay.exit(m);
		}
	}
}
