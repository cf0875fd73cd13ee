/*
 * Implements A5PayInterface with the GameInterface billing API. The constructor initializes the
 * API, and pay starts billing for a fee index. CmCallBack then reports success, failure and user
 * cancel to the caller's A5PayCallback as result codes 1, 2 and 4. exit does nothing.
 */
package a5game.lib.pay;

import android.app.Activity;

import cn.cmgame.billing.api.GameInterface;

public class CmPay implements A5PayInterface {
	private Activity activity;
	class CmCallBack implements GameInterface.BillingCallback {
		private int feeIndex;
    	private A5PayCallback a5PayCallback;
		public CmCallBack(int feeIndex, A5PayCallback a5PayCallback) {
			this.feeIndex = feeIndex;
			this.a5PayCallback = a5PayCallback;
		}
		@Override
		public void onBillingFail(String billingIndex) {
			a5PayCallback.onPayResult(2, feeIndex);
		}
		@Override
		public void onBillingSuccess(String billingIndex) {
			a5PayCallback.onPayResult(1, feeIndex);
		}
		@Override
		public void onUserOperCancel(String billingIndex) {
			a5PayCallback.onPayResult(4, feeIndex);
		}
		
	}
	/**
	 * Parallel tables indexed by feeIndex, so pay needs an index from 0 to 7; indexes 6 and 7
	 * reuse index 1's billing code.
	 */
	private static boolean[] IsRepeateds = new boolean[]{false, true, false, false, false, false, true, true};
	private static String[] BillingIndexes = new String[]{"000", "001", "002", "003", "004", "005", "001", "001"};
    
	public CmPay(Activity activity) {
		this.activity = activity;
		GameInterface.initializeApp(activity);
	}
	
	@Override
	public void pay(int feeIndex, A5PayCallback a5PayCallback) {
		GameInterface.doBilling(activity, true, IsRepeateds[feeIndex], BillingIndexes[feeIndex], new CmCallBack(feeIndex, a5PayCallback));
	}

	@Override
	public void exit(Activity activity) {
	}

}
