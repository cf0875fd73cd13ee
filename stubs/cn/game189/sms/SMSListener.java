/*
 * Stand-in for China Telecom's SMS billing SDK (see SMS): its result listener.
 */
package cn.game189.sms;

public interface SMSListener {
	void smsCancel(String feeName, int errorCode);

	void smsFail(String feeName, int errorCode);

	void smsOK(String feeName);
}
