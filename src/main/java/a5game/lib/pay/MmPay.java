/*
 * Wraps an SMS purchase SDK behind A5PayInterface. The constructor registers the app info and
 * starts asynchronous initialisation, and the init listener sets a static ready flag. Until that
 * flag is set, pay answers 2 at once. After that, pay posts an order for the pay code at feeIndex
 * and passes the SDK's billing code back to the caller as 1 or 2, together with the same feeIndex.
 */
package a5game.lib.pay;

import a5game.lib.A5Lib;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

public class MmPay implements A5PayInterface
{
	private Activity activity;
	private ProgressDialog mProgressDialog;
	
	/**
	 * Static, so every MmPay instance shares it; each new constructor replaces the SDK instance
	 * and clears the ready flag until its own init callback fires.
	 */
	private static SMSPurchase purchase;
    private static boolean bInitFinished = false;
	private static final String APP_ID = "YOUR_APP_ID";
	private static final String APP_KEY = "YOUR_APP_KEY";
	
	/**
	 * Indexed directly by feeIndex in pay, so valid indexes are 0 to 7.
	 */
	private static String [] PayCodes = new String[]{"YOUR_PAY_CODE_1","YOUR_PAY_CODE_2","YOUR_PAY_CODE_3","YOUR_PAY_CODE_4",
													   "YOUR_PAY_CODE_5","YOUR_PAY_CODE_6","YOUR_PAY_CODE_7","YOUR_PAY_CODE_8"};
	
	
	/**
	 * Used in two ways: the no-arg form (feeIndex -1, no callback) serves as the init listener,
	 * and the two-arg form serves each order and carries the index and callback to report to.
	 */
	class MmCallBack implements OnSMSPurchaseListener{
		private int feeIndex;
		private A5PayCallback a5PayCallback;
		public MmCallBack()
		{
			feeIndex = -1;
			a5PayCallback = null;
		}
		public MmCallBack( int feeIndex, A5PayCallback a5PayCallback )
		{
			this.feeIndex = feeIndex;
			this.a5PayCallback = a5PayCallback;
		}
		
		@Override
		public void onBillingFinish(int code, HashMap arg1) {	// 计费结束,返回交易代码
			// Only the two listed codes map to result 1; every other code maps to 2, the same
			// value pay reports before init has finished.
			switch (code){
			case 1001:	// 购买道具成功
			case 1214:	// 已经购买该道具
				a5PayCallback.onPayResult( 1, feeIndex );
				break;
			default:
				a5PayCallback.onPayResult( 2, feeIndex );
			}
		}

		@Override
		public void onInitFinish(int code) {	// 初始化结束
			Log.e( "", "初始化这！！！！！！！！！！！！！！！！！！！！");
			// Set whatever init code arrives, since the code is not checked.
			bInitFinished = true;
		}
	}

	
	
	public MmPay( Activity activity )
	{
		this.activity = activity;
		// Cleared before smsInit, so pay answers 2 until this instance's init callback arrives.
		bInitFinished = false;
		
		purchase = SMSPurchase.getInstance();

		purchase.setAppInfo(APP_ID, APP_KEY);
		purchase.smsInit(this.activity, new MmCallBack() );
	}
	
	
	@Override
	public void exit(Activity activity) { 
	}
	
	
	
	
	@Override
	public void pay( final int feeIndex, final A5PayCallback a5PayCallback )
	{
		// Answers right away without contacting the SDK.
		if( !bInitFinished )
		{
			a5PayCallback.onPayResult( 2, feeIndex );
			return;
		}
		
		// The order runs later on the handler from A5Lib.getHandler, so pay returns before any
		// result arrives; a feeIndex outside 0 to 7 throws inside that runnable.
		A5Lib.getHandler().post(new Runnable() {			
			@Override
			public void run() {
				purchase.smsOrder( activity, PayCodes[feeIndex], new MmCallBack( feeIndex, a5PayCallback ) );
			}
		});
	}
}
