/*
 * Checks the MIDlet bridge under Robolectric. Activity lifecycle steps must reach startApp,
 * pauseApp and destroyApp in order. notifyDestroyed, even from another thread, must finish the
 * activity, and platformRequest must start a view intent for the URL. A Canvas set as current must
 * become the content view and paint its dirty rect into a bitmap of that size.
 */
package javax.microedition.midlet;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.Bitmap;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

@RunWith(MIDletRunner.class)
public class MIDletTest {
	@Test
	public void activityLifecycleDrivesTheMidlet() {
		ActivityController<TestMIDlet> c = Robolectric.buildActivity(TestMIDlet.class).setup();
		TestMIDlet m = c.get();
		assertSame(m, ActivityMIDletBridge.s_instance);
		c.pause().resume().pause().stop().destroy();
		// setup resumes once, so the test sees two starts and two pauses; stop adds no call.
		assertEquals("start pause start pause destroy ", m.calls);
	}

	@Test
	public void notifyDestroyedFinishesAndPlatformRequestOpensTheUrl() throws Exception {
		TestMIDlet m = Robolectric.buildActivity(TestMIDlet.class).setup().get();
		m.platformRequest("http://example.com/x");
		Intent i = shadowOf(m).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("http://example.com/x", i.getDataString());
		// Called off the main thread; the looper is idled before the check in case the finish is
		// posted there.
		Thread t = new Thread(m::notifyDestroyed);
		t.start();
		t.join();
		ShadowLooper.idleMainLooper();
		assertTrue(m.isFinishing());
	}

	@Test
	public void canvasPaintsItsDirtyRectIntoTheBitmap() {
		TestMIDlet m = Robolectric.buildActivity(TestMIDlet.class).setup().get();
		Canvas canvas = new Canvas() {
			{
				// The 40x30 dirty rect sets the bitmap's size, checked below.
				dirtyRect.set(0, 0, 40, 30);
			}

			protected void paint(Graphics g) {
				g.translate(10, 0);
				android.graphics.Paint p = new android.graphics.Paint();
				p.setColor(0xFF00FF00);
				g.adCanvas.drawRect(0, 0, 5, 5, p);
			}
		};
		Display.getDisplay(m).setCurrent(canvas);
		assertSame(canvas, ((android.view.ViewGroup) m.findViewById(android.R.id.content)).getChildAt(0));
		canvas.repaint();
		Bitmap b = canvas.bitmap;
		assertEquals(40, b.getWidth());
		assertEquals(30, b.getHeight());
		// The translate by 10 moves the 5x5 green square to x 10 to 15, so (12, 2) is green and
		// (2, 2) keeps the black fill.
		assertEquals(0xFF000000, b.getPixel(2, 2));
		assertEquals(0xFF00FF00, b.getPixel(12, 2));
	}
}
