/*
 * Checks that each A5UserRecord.reportRun after init adds one to the int "runs" in the
 * "a5userrecord" preferences, so two reports on a fresh store read back as 2.
 */
package a5game.lib.userrecord;

import static org.junit.Assert.*;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class A5UserRecordTest {
	@Test
	public void eachReportCountsARun() {
		Context c = RuntimeEnvironment.getApplication();
		A5UserRecord.init(c);
		A5UserRecord.reportRun();
		A5UserRecord.reportRun();
		assertEquals(2, c.getSharedPreferences("a5userrecord", 0).getInt("runs", 0));
	}
}
