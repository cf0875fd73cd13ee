package com.zalsavel.common;

import a5game.common2.XTool;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * XTool for the J2ME-style classes: Graphics and Image in place of Canvas and Bitmap.
 */
public abstract class Tool extends XTool {
	/** Game ticks so far. */
	public static int countTimes;

	public static float getAbs(float f) {
		return Math.abs(f);
	}

	/** An asset's stream, or null when it can't be opened. */
	public static InputStream getResourceAsStream(String path) {
		try {
			return getAssets().open(path);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** The image at Common.preAssets + path, scaled by Common.imageScale when scaled; null if missing. */
	public static Image loadResImage(boolean scaled, String path) {
		String file = Common.preAssets + path;
		Bitmap bitmap = scaled ? createImage(file) : createNormalImage(file);
		return bitmap == null ? null : new Image(bitmap);
	}

	/** (x, y) is the image's top-left corner. */
	public static void drawImage(Graphics g, Image img, float x, float y, int anchor) {
		if (img != null) {
			drawImage(g.adCanvas, img.bitmap, x, y);
		}
	}

	/** (x, y) is the image's top-left corner; zoom and rotation turn about it or the image's centre. */
	public static void drawImage(Graphics g, Image img, float x, float y, float zoomX,
			float zoomY, boolean zoomCentre, float rotate, boolean rotateCentre,
			boolean mirror, float alpha) {
		if (img != null) {
			drawImage(g, img, 0, 0, img.getWidth(), img.getHeight(), x, y, zoomX, zoomY,
					zoomCentre, rotate, rotateCentre, mirror, alpha);
		}
	}

	/** Draws the region (sx, sy, w, h) of the image with its top-left corner at (dx, dy). */
	public static void drawImage(Graphics g, Image img, int sx, int sy, int w, int h,
			float dx, float dy, float zoomX, float zoomY, boolean zoomCentre, float rotate,
			boolean rotateCentre, boolean mirror, float alpha) {
		if (img == null) {
			return;
		}
		Canvas c = g.adCanvas;
		c.save();
		c.translate(dx, dy);
		if (rotate != 0) {
			if (rotateCentre) {
				c.rotate(rotate, w / 2f, h / 2f);
			} else {
				c.rotate(rotate);
			}
		}
		if (zoomCentre) {
			c.scale(zoomX, zoomY, w / 2f, h / 2f);
		} else {
			c.scale(zoomX, zoomY);
		}
		drawImage(c, img.bitmap, sx, sy, w, h, 0, 0, 1, 1, 0, mirror, alpha);
		c.restore();
	}
}
