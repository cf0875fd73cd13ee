/*
 * Checks XButton both through an XButtonGroup and on its own. A press and release inside a
 * no-image button is reported as handled, but its listener fires only on the group's next cycle,
 * and only once. Pressing, dragging off and then releasing fires nothing. A one-tile button draws
 * that tile while released.
 */
package a5game.common2;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.zalsavel.common.XMotionEvent;

import javax.microedition.midlet.MIDletRunner;
import javax.microedition.midlet.TestMIDlet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(MIDletRunner.class)
public class XButtonTest {
	private int fired;

	@Test
	public void pressAndReleaseFireTheListenerOnceOnCycle() {
		Robolectric.buildActivity(TestMIDlet.class).setup();
		XButton btn = XButton.createNoImgButton(10, 10, 50, 30);
		btn.setActionListener(new XActionListener() {
			public void actionPerformed(XActionEvent event) {
				fired++;
			}
		});
		XButtonGroup group = new XButtonGroup();
		group.addButton(btn);
		// The down (0) and up (1) at (20, 20) both fall inside the button made at 10, 10 with 50,
		// 30, so the group reports each as handled.
		assertTrue(group.handleEvent(new XMotionEvent(20, 20, 0)));
		assertTrue(group.handleEvent(new XMotionEvent(20, 20, 1)));
		assertEquals(0, fired);
		// The click waits for the cycle, and a second cycle finds nothing left to fire.
		group.cycle();
		assertEquals(1, fired);
		group.cycle();
		assertEquals(1, fired);
		// dragged off before the release: no click
		group.handleEvent(new XMotionEvent(20, 20, 0));
		// The move (2) to x 200 lies outside the button, so the group returns false and the later
		// release is not a click.
		assertFalse(group.handleEvent(new XMotionEvent(200, 20, 2)));
		group.handleEvent(new XMotionEvent(20, 20, 1));
		group.cycle();
		assertEquals(1, fired);
	}

	@Test
	public void aOneTileButtonShowsItsTileWhenReleased() {
		Bitmap tile = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		tile.eraseColor(Color.RED);
		XButton btn = new XButton(tile, 1);
		btn.handleEvent(new XMotionEvent(5, 5, 0));
		btn.handleEvent(new XMotionEvent(5, 5, 1));
		assertEquals(XButton.S_RELEASED, btn.getStatus());
		Bitmap screen = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		btn.draw(new Canvas(screen), null);
		// The 20x20 tile fills the 20x20 screen, so its centre pixel is the tile's red.
		assertEquals(Color.RED, screen.getPixel(10, 10));
	}
}
