package com.zalsavel.action;

import a5game.common2.Rectangle;
import a5game.lucidanimation.AnimationFile;
import a5game.lucidanimation.FrameData;
import a5game.lucidanimation.FrameRect;

import com.zalsavel.common.Common;
import com.zalsavel.common.Tool;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A character's actions: an .a3 file (lucidanimation data, one animation per action) and the
 * images its frames cut from. The art faces left; facing right mirrors it about the origin.
 */
public class ActionSet {
	public static class ActionData {
		/** Frames in the action; a time counts frames. */
		public short frameNum;
	}

	public ActionData[] actionDatas;
	public FrameData[] frameDatas;
	private AnimationFile animationFile;
	private Image[] images;

	/**
	 * Reads actionFile from Common.a3folder when GameView set one (a 320-high view), else from
	 * Common.preAssets. An image named "null" is a layer left empty.
	 */
	public static ActionSet createActionSet(String actionFile, String[] imageFiles) {
		ActionSet as = new ActionSet();
		as.animationFile = new AnimationFile();
		if (Common.a3folder != null) {
			as.animationFile.load320(actionFile);
		} else {
			as.animationFile.load(actionFile);
		}
		as.images = new Image[imageFiles.length];
		for (int i = 0; i < imageFiles.length; i++) {
			if (!"null".equals(imageFiles[i])) {
				as.images[i] = Tool.loadResImage(true, imageFiles[i]);
			}
		}
		int num = as.animationFile.getAnimationSet().size();
		as.actionDatas = new ActionData[num];
		for (int i = 0; i < num; i++) {
			as.actionDatas[i] = new ActionData();
			as.actionDatas[i].frameNum = (short) as.animationFile.getAnimationFrameNum(i);
		}
		as.frameDatas = as.animationFile.getFrameSet().toArray(new FrameData[0]);
		return as;
	}

	/** The box the frame's pieces cover. */
	public Rectangle getEdgeRect(FrameData frameData, boolean right) {
		int left = 0, top = 0, r = 0, bottom = 0;
		for (int i = 0; i < frameData.getFrameRectSet().size(); i++) {
			FrameRect fr = frameData.getFrameRect(i);
			int w = Math.round(fr.imageRect.width * fr.scaleX);
			int h = Math.round(fr.imageRect.height * fr.scaleY);
			if (i == 0 || fr.x < left) left = fr.x;
			if (i == 0 || fr.y < top) top = fr.y;
			if (i == 0 || fr.x + w > r) r = fr.x + w;
			if (i == 0 || fr.y + h > bottom) bottom = fr.y + h;
		}
		Rectangle rect = new Rectangle();
		rect.x = left;
		rect.y = top;
		rect.width = r - left;
		rect.height = bottom - top;
		return mirror(rect, right);
	}

	public Rectangle getBodyRect(FrameData frameData, boolean right) {
		return mirror(copy(frameData.bodyRect), right);
	}

	public Rectangle getAttackRect(FrameData frameData, boolean right) {
		return mirror(copy(frameData.attackRect), right);
	}

	private static Rectangle copy(Rectangle r) {
		Rectangle c = new Rectangle();
		c.x = r.x;
		c.y = r.y;
		c.width = r.width;
		c.height = r.height;
		return c;
	}

	private static Rectangle mirror(Rectangle r, boolean right) {
		if (right) {
			r.x = -(r.x + r.width);
		}
		return r;
	}

	/** Draws frame time % frameNum of the action with its origin at (x, y). */
	public void drawFrameCycle(Graphics g, int action, int time, float x, float y,
			boolean mirror) {
		int num = actionDatas[action].frameNum;
		if (num > 0) {
			FrameData fd = animationFile.getAnimation(action).getAnimationFrame(time % num)
					.getFrameData();
			fd.draw(g, images, x, y, 1, 1, 0, mirror, 1);
		}
	}
}
