/*
 * Implements A5PayInterface with the MultiModePay SMS singleton. pay posts to the A5Lib handler,
 * enables sending, and calls sms with the fixed company, phone and game name plus the fee index's
 * name, amount and code. CuCallBack passes results 1 to 4 (success, failure, unknown, cancel) on
 * to the A5PayCallback. The constructor and exit make no SDK calls.
 */
package a5game.lib.pay;

import a5game.lib.A5Lib;

import android.app.Activity;

import com.multimode_billing_sms.ui.MultiModePay;

public class CuPay implements A5PayInterface {
	private Activity activity;
	class CuCallBack implements MultiModePay.SMSCallBack {
		private int feeIndex;
    	private A5PayCallback a5PayCallback;
		public CuCallBack(int feeIndex, A5PayCallback a5PayCallback) {
			this.feeIndex = feeIndex;
			this.a5PayCallback = a5PayCallback;
		}
		/**
		 * Button clicks are ignored; only SmsResult reports to the caller.
		 */
		@Override
		public void ButtonCLick(int buttonId) {
		}

		@Override
		public void SmsResult(int result, String desc) {
			//1 成功 2 失败 3 未知 4 取消
			if(result == 1)
				a5PayCallback.onPayResult(1, feeIndex);
			else if(result == 2)
				a5PayCallback.onPayResult(2, feeIndex);
			else if(result == 3)
				a5PayCallback.onPayResult(3, feeIndex);
			else if(result == 4)
				a5PayCallback.onPayResult(4, feeIndex);
			// Runs for every result, including codes outside 1 to 4, which report nothing to the
			// caller.
			MultiModePay.getInstance().DismissProgressDialog();
		}
		
	}
	private static final String STR_COMPANY = "示例公司";		// 公司名称
	
	private static final String STR_PHONE = "400-000-0000";		// 客户电话
	
	private static final String STR_GAME_NAME = "大鱼吃小鱼-超级进化";	// 游戏名称
	

	/////////////////////////////////////////////////
	// 计费项
	
	private static final String[] FeeNames = new String[] {
		"正版激活",			// 游戏激活
		"海底霸王",			// 计费项1
		"超级进化1",		// 计费项2
		"超级进化2",		// 计费项3
		"体型锁定",			// 计费项4
		"超级礼包",			// 计费项5
		"暴食道具",         // 计费项6
		"魔法道具",			// 计费项7
	};
	
	/**
	 * FeeNames, FeeMoneys and FeeCodes are parallel and indexed by feeIndex, so pay needs an index
	 * from 0 to 7. Amounts are kept as strings, and indexes 6 and 7 reuse index 1's code.
	 */
	private static final String[] FeeMoneys = new String[] {
		"4",				// 计费项1
		"2",				// 计费项2
		"2",				// 计费项3
		"2",				// 计费项4
		"2",				// 计费项5
		"2",             //计费项6
		"2",				// 计费项7
		"2",				// 计费项8
	};
	
	private static final String[] FeeCodes = new String[] {
		"130221085328",		// 计费项1
		"130221085456",		// 计费项2
		"130221085552",		// 计费项3
		"130221085735",		// 计费项4
		"130221085830",		// 计费项5
		"130221085916",		// 计费项6
		"130221085456",     // 计费项7
		"130221085456",     // 计费项8
	};

	public CuPay(Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void pay(final int feeIndex, final A5PayCallback a5PayCallback) {
		A5Lib.getHandler().post(new Runnable() {
			@Override
			public void run() {
				MultiModePay.getInstance().setEnableSend(true);
				MultiModePay.getInstance().sms(activity, STR_COMPANY, STR_PHONE, STR_GAME_NAME, FeeNames[feeIndex], FeeMoneys[feeIndex], FeeCodes[feeIndex], new CuCallBack(feeIndex, a5PayCallback));
			}
		});
	}

	@Override
	public void exit(Activity activity) {
	}

}
