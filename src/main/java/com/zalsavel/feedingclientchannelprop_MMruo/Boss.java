package com.zalsavel.feedingclientchannelprop_MMruo;

import a5game.common2.Rectangle;

import javax.microedition.lcdui.Graphics;

/**
 * The shark.
 */
public class Boss extends MapElement {
	boolean bInScreen;
	public Rectangle edgeRect = new Rectangle();
	private boolean bEscape;
	private boolean bSigh;

	@Override
	public void cycle() {
	}

	@Override
	public void draw(Graphics g, float x, float y, float dx, float dy) {
	}

	@Override
	public boolean isInScreen(float left, float top, float width, float height) {
		return bInScreen;
	}

	public boolean isbEscape() {
		return bEscape;
	}

	public boolean isbSigh() {
		return bSigh;
	}
}
