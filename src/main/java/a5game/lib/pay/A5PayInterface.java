/*
 * One operator billing channel; A5Pay picks one by SIM and forwards pay and exit to it.
 */
package a5game.lib.pay;

import android.app.Activity;

public interface A5PayInterface {
	void pay(int feeIndex, A5PayCallback a5PayCallback);

	void exit(Activity activity);
}
