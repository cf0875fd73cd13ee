/*
 * Checks where Tool.drawImage's zoom is anchored, and that a null image or a missing resource
 * gives nothing.
 */
package com.zalsavel.common;

import static org.junit.Assert.*;

import android.graphics.Bitmap;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDletRunner;
import javax.microedition.midlet.TestMIDlet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(MIDletRunner.class)
public class ToolTest {
	@Test
	public void drawImageZoomsAboutTheCentreOrTheCorner() {
		Robolectric.buildActivity(TestMIDlet.class).setup();
		Bitmap red = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		red.eraseColor(0xFFFF0000);
		Image img = new Image(red);
		Bitmap b = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		Graphics g = new Graphics(new android.graphics.Canvas(b));
		// With true, the 20x20 image placed at (50, 50) shrinks to half about its own centre (60,
		// 60), covering 55 to 64. So 52 stays clear and 57 is red.
		Tool.drawImage(g, img, 50, 50, 0.5f, 0.5f, true, 0, false, false, 1);
		assertEquals(0, b.getPixel(52, 52));
		assertEquals(0xFFFF0000, b.getPixel(57, 57));
		b.eraseColor(0);
		// With false, it shrinks about its top-left corner instead, covering 50 to 59.
		Tool.drawImage(g, img, 50, 50, 0.5f, 0.5f, false, 0, false, false, 1);
		assertEquals(0xFFFF0000, b.getPixel(52, 52));
		assertEquals(0, b.getPixel(62, 62));
		// a missing image draws nothing
		Tool.drawImage(g, null, 0, 0, 0);
		// A resource that cannot be found loads as null.
		assertNull(Tool.loadResImage(true, "other/none.png"));
	}
}
