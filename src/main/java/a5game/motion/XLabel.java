/*
 * Its size comes from its text: width is the widest line, height is the line count times the font
 * height. XSprite's left() and top() use that size with the anchor, and draw writes line i at i
 * font heights below top().
 */
package a5game.motion;

import a5game.common2.XFont;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A text sprite; \n breaks lines. Its anchor starts at the top-left.
 */
public class XLabel extends XSprite {
	private String text;
	private XFont font;
	private int color = 0xFF000000;

	public XLabel(String text, int size) {
		this.text = text;
		font = new XFont(size);
		// Anchor (0, 1) makes left() and top() both 0, so the position is the text's top-left
		// corner.
		setAnchorPoint(0, 1);
	}

	public void setString(String text) {
		this.text = text;
	}

	/** 0xRRGGBB; the label is always opaque. */
	public void setColor(int rgb) {
		color = 0xFF000000 | rgb;
	}

	@Override
	public int getWidth() {
		int w = 0;
		// For example "ab\nc" is as wide as "ab".
		for (String line : text.split("\n")) {
			w = Math.max(w, font.stringWidth(line));
		}
		return w;
	}

	@Override
	public int getHeight() {
		// String.split drops trailing empty strings, so "a\n" counts one line while "a\n\nb"
		// counts three.
		return text.split("\n").length * font.getHeight();
	}

	@Override
	public void draw(Canvas c, Paint p) {
		String[] lines = text.split("\n");
		for (int i = 0; i < lines.length; i++) {
			font.drawString(c, lines[i], (int) left(), (int) top() + i * font.getHeight(),
					color, XFont.LEFT | XFont.TOP);
		}
	}
}
