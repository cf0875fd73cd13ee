/*
 * Shows a combo image that pops onto the screen. cycle steps a five-state zoom animation once per
 * update, draw renders the image at the current zoom shifted by the view offset, and the element
 * marks itself dead once the zoom shrinks back to zero. The constructor reads the image size
 * before init, because init needs width and height to keep the image inside the view.
 */
package com.zalsavel.feedingclientchannelprop_MMruo;

import com.zalsavel.common.Common;
import com.zalsavel.common.Tool;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ComboLevel extends MapElement {
	public Image image;
	private Game ga;
	public boolean bDead;
	// 图片的宽、高
	private int width, height;

	// 状态机
	public final static int IN = 0, SHOWIN = 1, SHOW = 2, SHOWOUT = 3, OUT = 4;
	private int state;
	private float zoom;
	private final static float ZOOMSPEED = 0.4f;
	private int showCount;
	private final static float SHOWTIME = 1000f;

	public ComboLevel(Game game, Image image, float x, float y) {
		ga = game;
		zoom = 0f;
		initRes(image);
		init(x, y);
	}

	public void initRes(Image image) {
		this.image = image;
		width = image.getWidth();
		height = image.getHeight();
	}

	public void init(float x, float y) {
		// 限制在屏幕范围内
		mapX = x;
		mapY = y;
		if (mapX <= 0) {
			mapX = 0;
		} else if (mapX + width >= Common.viewWidth) {
			mapX = Common.viewWidth - width;
		}
		if (mapY <= 0) {
			mapY = 0;
		} else if (mapY + height >= Common.viewHeight) {
			mapY = Common.viewHeight - height;
		}
		state = IN;// 进入状态
	}

	// 绘制
	public void draw(Graphics g, float viewMapX, float viewMapY, float dx,
			float dy) {
		if (!bDead) {
			float drawX = mapX + viewMapX + dx;
			float drawY = mapY + viewMapY + dy;
			Tool.drawImage(g, image, drawX, drawY, zoom, zoom, true, 0f, false,
					false, 1f);
		}
	}

	// 判断是不是在屏幕中
	public boolean isInScreen(float viewMapX, float viewMapY, float viewWidth,
			float viewHeight) {
		// The overlap test uses the unscaled width and height, so the current zoom plays no part
		// in it.
		return Tool.isRectIntersected(mapX, mapY, width, height, viewMapX,
				viewMapY, viewWidth, viewHeight);
	}

	public void die() {
		bDead = true;
	}

	public boolean isDead() {
		return bDead;
	}

	// 控制缩放动画
	public void cycle() {
		if (!bDead) {
			switch (state) {
			// Zoom rises by 0.4 per update from 0 and is clamped at 1.6 after four updates. SHOWIN
			// then drops it to 1 in two updates, SHOWOUT lifts it back to 1.6 in two, and OUT
			// shrinks it to 0 in about four and then calls die.
			case IN:
				zoom += ZOOMSPEED;
				if (zoom >= 1.6f) {
					zoom = 1.6f;
					state = SHOWIN;
				}
				break;
			case SHOWIN:
				zoom -= ZOOMSPEED;
				if (zoom <= 1f) {
					zoom = 1f;
					state = SHOW;
				}
				break;
			case SHOW:
				// The hold lasts SHOWTIME milliseconds, counted in updates; at 50 ms per update it
				// ends after 20 updates.
				showCount++;
				if (showCount * Game.MILLIS_PER_UPDATE >= SHOWTIME) {
					state = SHOWOUT;
				}
				break;
			case SHOWOUT:
				zoom += ZOOMSPEED;
				if (zoom >= 1.6f) {
					zoom = 1.6f;
					state = OUT;
				}
				break;
			case OUT:
				zoom -= ZOOMSPEED;
				if (zoom <= 0f) {
					zoom = 0f;
					die();
				}
				break;
			}
		}
	}
}
