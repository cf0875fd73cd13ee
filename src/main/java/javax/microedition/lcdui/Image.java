/*
 * Wraps an Android bitmap as a J2ME image, and its width and height are read straight from that
 * bitmap.
 */
package javax.microedition.lcdui;

import android.graphics.Bitmap;

public class Image {
	public Bitmap bitmap;

	public Image(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}
}
