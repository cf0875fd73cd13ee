package com.zalsavel.feedingclientchannelprop_MMruo;

import javax.microedition.lcdui.Graphics;

/**
 * Something placed on the stage's map. The view shows the map offset by Game.viewMapX/Y.
 */
public abstract class MapElement {
	public float mapX, mapY;
	public boolean bDead;

	public abstract void cycle();

	/** Draws at the map position plus the view offset (x, y) and a further shift (dx, dy). */
	public abstract void draw(Graphics g, float x, float y, float dx, float dy);

	/** Whether it shows in the map rect (left, top, width, height). */
	public abstract boolean isInScreen(float left, float top, float width, float height);
}
