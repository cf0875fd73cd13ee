package a5game.lib.pay;

public interface A5PayCallback {
	/** result: 1 paid, 2 failed, 3 unknown, 4 cancelled. */
	void onPayResult(int result, int feeIndex);
}
