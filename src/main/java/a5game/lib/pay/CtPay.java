/*
 * Implements A5PayInterface with the SMS billing class: gameStart runs in the constructor and
 * gameExit runs in exit. pay posts the request to the A5Lib handler. There it picks the fee code,
 * name, tip text, success text and repeat flag for the fee index and calls SMS.checkFee.
 * CtCallBack then reports success, failure and cancel to the A5PayCallback as 1, 2 and 4. Each fee
 * code embeds a default channel id, which the public channelID replaces when it is set.
 */
package a5game.lib.pay;

import a5game.lib.A5Lib;

import android.app.Activity;

import cn.game189.sms.SMS;
import cn.game189.sms.SMSListener;

public class CtPay implements A5PayInterface {
	private Activity activity;
	class CtCallBack implements SMSListener {
		private int feeIndex;
    	private A5PayCallback a5PayCallback;
		public CtCallBack(int feeIndex, A5PayCallback a5PayCallback) {
			this.feeIndex = feeIndex;
			this.a5PayCallback = a5PayCallback;
		}
		@Override
		public void smsCancel(String feeName, int errorCode) {
			a5PayCallback.onPayResult(4, feeIndex);
		}
		@Override
		public void smsFail(String feeName, int errorCode) {
			a5PayCallback.onPayResult(2, feeIndex);
		}
		@Override
		public void smsOK(String feeName) {
			a5PayCallback.onPayResult(1, feeIndex);
		}
	}
    private static final String DEFAULT_CHANNEL_ID = "MC099846";
    /**
     * Read inside each posted run, so a value set before the run takes effect; null keeps the
     * default id.
     */
    public static String channelID;
	/**
	 * The five lookup tables are parallel and indexed by feeIndex, so only indexes 0 to 7 are
	 * valid.
	 */
	private static String[] FeeCodes = new String[]{
		"0411C1114911022200970111022200900601" + DEFAULT_CHANNEL_ID + "000000000000000000000000",//正版激活
		"0211C1114911022200970111022200900201" + DEFAULT_CHANNEL_ID + "000000000000000000000000",//海底霸王
		"0211C1114911022200970111022200900101" + DEFAULT_CHANNEL_ID + "000000000000000000000000",//超级进化1
        "0211C1114911022200970111022200900301" + DEFAULT_CHANNEL_ID + "000000000000000000000000",//超级进化2
        "0211C1114911022200970111022200900401" + DEFAULT_CHANNEL_ID + "000000000000000000000000",//体型锁定 
        "0211C1114911022200970111022200900501" + DEFAULT_CHANNEL_ID + "000000000000000000000000",//超级礼包
        "0211C1114911022200970111022200900201" + DEFAULT_CHANNEL_ID + "000000000000000000000000",//暴食道具
        "0211C1114911022200970111022200900201" + DEFAULT_CHANNEL_ID + "000000000000000000000000",//魔法道具
	};
	private static boolean[] IsRepeateds = new boolean[]{false, true, true, true, true, true, true, true};
	private static String[] FeeNames = new String[]{"正版激活","海底霸王", "超级进化1","超级进化2", "体型锁定", "超级礼包", "暴食道具","魔法道具"};
	private static String[] FeeTips = new String[]{
		"我有个小小的梦想，那就是-称霸全海洋。你能帮我吗？开启全部30个精彩关卡，送海底霸王道具x2！4元/条，需发一条短信。",
		"立即获得2个变身道具！无伤三星过关必备！2元/条，需发一条短信。",
		"每关开始直接以大鱼形态进入游戏，游戏初始阶段即可大展拳脚！附送海底霸王x2。2元/条，需发一条短信。",
		"每关开始直接以巨型鱼形态进入游戏，游戏初始阶段即可大展拳脚！附送海底霸王x2。2元/条，需发一条短信。",
		"被攻击时只损失成长度，体型不会被缩小！2元/条，需发一条短信。",
		"同时获得【双倍成长】+【双倍积分】+【海底霸王x3】！！2元/条，需发一条短信。",
		"立即获得10个暴食道具！赠送2个魔法道具",
		"立即获得10个魔法道具！赠送2个暴食道具"};
	private static String[] FeeOkInfos = new String[]{"游戏激活成功！", "购买“海底霸王”成功！", "购买“超级进化1”成功！", "购买“超级进化2”成功！", "购买“体型锁定”成功！", "购买“超级礼包”成功！", "购买“暴食道具”成功！","购买“魔法道具”成功！"};

	public CtPay(Activity activity) {
		this.activity = activity;
		SMS.gameStart(activity);
	}
	
	@Override
	public void pay(final int feeIndex, final A5PayCallback a5PayCallback) {

		A5Lib.getHandler().post(new Runnable() {

			@Override
			public void run() {
				// The lookup happens when the handler runs the Runnable, not when pay is called,
				// so an out-of-range index fails there.
				String feeCode = FeeCodes[feeIndex];
		        if (channelID != null) {
		            // String.replace swaps every occurrence of the default id.
		            feeCode = feeCode.replace(DEFAULT_CHANNEL_ID, channelID);
		        }
				SMS.checkFee(FeeNames[feeIndex], activity, new CtCallBack(feeIndex, a5PayCallback), feeCode, FeeTips[feeIndex], FeeOkInfos[feeIndex], IsRepeateds[feeIndex]);
			}
		});

	}
	@Override
	public void exit(Activity activity) {
		SMS.gameExit(activity);
	}

}
