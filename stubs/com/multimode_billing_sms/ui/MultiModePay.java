/*
 * Stand-in for China Unicom's multi-mode SMS billing SDK, which can't be had here. It sends no
 * SMS: every payment ends as cancelled (result 4).
 */
package com.multimode_billing_sms.ui;

import android.app.Activity;

public class MultiModePay {
	public interface SMSCallBack {
		void ButtonCLick(int buttonId);

		void SmsResult(int result, String desc);
	}

	private static MultiModePay instance = new MultiModePay();

	public static MultiModePay getInstance() {
		return instance;
	}

	public void setEnableSend(boolean enable) {
	}

	public void sms(Activity activity, String company, String phone, String gameName,
			String feeName, String money, String feeCode, SMSCallBack callBack) {
		callBack.SmsResult(4, "cancelled");
	}

	public void DismissProgressDialog() {
	}
}
