/*
 * Checks that XFont.drawString, given a width of 1 that is narrower than any character, still
 * finishes and wraps. The draw runs on a daemon thread and gets ten seconds, and ink must show
 * below the first line's height.
 */
package a5game.common2;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import javax.microedition.midlet.MIDletRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(MIDletRunner.class)
public class XFontTest {
	@Test
	public void aWidthNarrowerThanACharacterWrapsOneCharacterALine() throws InterruptedException {
		final XFont font = new XFont(20);
		final Bitmap bmp = Bitmap.createBitmap(40, 200, Bitmap.Config.ARGB_8888);
		Thread draw = new Thread(new Runnable() {
			public void run() {
				font.drawString(new Canvas(bmp), "WWW", 0, 0, 1, 0xFF000000, XFont.LEFT | XFont.TOP);
			}
		});
		// As a daemon, a draw that never ends cannot hold the JVM open after the test.
		draw.setDaemon(true);
		draw.start();
		draw.join(10000);
		assertFalse(draw.isAlive());
		boolean inkBelow = false;
		// Anything drawn from font.getHeight() down can only come from a wrapped line.
		for (int y = font.getHeight(); y < 200; y++) {
			for (int x = 0; x < 40; x++) {
				inkBelow |= bmp.getPixel(x, y) != 0;
			}
		}
		assertTrue(inkBelow);
	}
}
