package a5game.motion;

import a5game.common2.XTool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A number drawn from a strip of ten digit images, centred on its position, or starting there
 * with layout 1.
 */
public class XBitmapLabel extends XSprite {
	private int num;
	private Bitmap digits;
	private byte layout;

	public XBitmapLabel(int num, Bitmap digits) {
		this.num = num;
		this.digits = digits;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setLayout(byte layout) {
		this.layout = layout;
	}

	@Override
	public void draw(Canvas c, Paint p) {
		if (layout == 1) {
			XTool.drawImageNum(c, digits, num, 0, -digits.getHeight() / 2, 0);
		} else {
			XTool.drawImageNumCenter(c, digits, num, 0, 0, 0);
		}
	}
}
