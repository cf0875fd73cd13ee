/*
 * Shows an achievement toast. init builds a sprite tree with stateSprite1 as root, holding a
 * window with two mirrored background halves, a light animation, a label and an icon.
 * setMotionShow prepares a motion that slides the window up from below the screen, holds it, and
 * slides it back down. showAchString fills in the text and icon and starts that motion; when it
 * ends, Game.bachievement is cleared. init must run before setMotionShow, because the motion
 * targets depend on the background image height.
 */
package com.zalsavel.feedingclientchannelprop_MMruo;

import a5game.client.A5GameState;
import a5game.common2.XActionEvent;
import a5game.common2.XActionListener;
import a5game.common2.XTool;
import a5game.lucidanimation2.AnimationDelegate;
import a5game.lucidanimation2.AnimationElement;
import a5game.motion.XAnimationSprite;
import a5game.motion.XDelayTime;
import a5game.motion.XFiniteTimeMotion;
import a5game.motion.XLabel;
import a5game.motion.XMotion;
import a5game.motion.XMotionDelegate;
import a5game.motion.XMotionNode;
import a5game.motion.XMoveTo;
import a5game.motion.XSequence;
import a5game.motion.XSprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;

import com.zalsavel.common.Common;
import com.zalsavel.common.XMotionEvent;

public class FloatPop implements A5GameState, XActionListener, XMotionDelegate,
		AnimationDelegate {
	public final static int AST1 = 1;
	public final static int AST2 = 2;
	public final static int AST3 = 3;
	public final static int AST4 = 4;
	public final static int AAST5 = 5;
	public final static int AAST6 = 6;
	public final static int AST7 = 7;
	/**
	 * Astate and state are static, so every FloatPop shares them, and the static setState changes
	 * both.
	 */
	private static int Astate;
	public final static int ST1 = 1;
	public final static int ST2 = 2;
	public final static int ST3 = 3;
	public final static int ST4 = 4;
	public final static int ST5 = 5;
	public final static int ST6 = 6;
	public final static int ST7 = 7;

	private static int state;

	/**
	 * Sets the shared screen state and the A-state together. The instance setState accepts only
	 * ST1 and ST2 and ignores any other value.
	 */
	public static void setState(int st, int Ast) {
		state = st;
		Astate = Ast;
	}

	private void preState() {
		switch (state) {
		case ST1:
			break;
		case ST2:
			break;
		case ST3:
			break;
		}
		switch (Astate) {
		case AST2:
			break;
		case AST3:
			break;
		case AST4:
			break;
		case AAST5:
			break;
		case AAST6:
			break;
		case AST7:
			break;
		}
	}

	private Bitmap iconImg;
	private XSprite iconSpr;
	private Bitmap floatbgImg;
	private XSprite floatbgSpr1;
	private XSprite floatbgSpr2;
	private XSprite windowSpr;
	private XSprite layerSprite1;
	private XLabel labelSpr;
	private Bitmap achLightImg;
	private XAnimationSprite achLightASpr;

	private XSprite stateSprite1;

	private XFiniteTimeMotion windowSprMotions1[];
	private XFiniteTimeMotion windowSprMotions2[];
	private XSequence windowSprSequence1;
	private XSequence windowSprSequence2;

	public FloatPop() {
		// Because state is static, constructing any FloatPop resets every instance to ST1.
		state = ST1;
		init();
		setMotionShow();
	}

	public void setState(int st) {
		switch (st) {
		case ST1:
			state = ST1;
			break;
		case ST2:
			state = ST2;
			break;
		}
	}

	/**
	 * Called as the sequence's delegate once the slide-out finishes.
	 */
	public void onMotionFinish(XMotion motion, XMotionNode node) {
		Game.bachievement = false;
	}

	void setMotionShow() {
		windowSprMotions1 = new XFiniteTimeMotion[5];
		float wordDelay = 0f;
		windowSprMotions1[0] = new XDelayTime(wordDelay);
		// With viewHeight 480 and a background height of 60, the window moves in 0.1 s to y = 450,
		// waits 1 s, then takes 1.2 s to move to y = 540.
		windowSprMotions1[1] = new XMoveTo(0.1f, Common.viewWidth / 2, Common.viewHeight -floatbgImg.getHeight()/2);
		windowSprMotions1[2] = new XDelayTime(1.0f);
		windowSprMotions1[3] = new XMoveTo( 1.2f,Common.viewWidth / 2,Common.viewHeight +floatbgImg.getHeight());
		windowSprMotions1[4] = new XDelayTime(wordDelay);
		windowSprSequence1 = new XSequence(windowSprMotions1);
	}

	void runMotionShow() {
		// The start position is reset before every run so each toast begins off-screen at the same
		// place the slide-out ends.
		windowSpr.setPos(Common.viewWidth / 2, Common.viewHeight
				+ floatbgImg.getHeight());
		windowSprSequence1.setDelegate(this);
		windowSpr.runMotion(windowSprSequence1);
	}

	@Override
	public void actionPerformed(XActionEvent e) {
		e.getSource();
	}

	public boolean handleKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	public boolean handleEvent(XMotionEvent event) {
		return false;
	}

	public void init() {
		iconImg = XTool.createImage(Common.preAssets + "ui/" + "icon"+"1" + "_chievement.png");
		floatbgImg = XTool.createImage(Common.preAssets + "ui/" + "floatbg_chievement.png");
		achLightImg = XTool.createImage(Common.preAssets + "ui/" + "achLight_chievement.png");
		labelSpr = new XLabel("获得成就：\"海神波塞冬的庇佑!\"", (int) (20 * Common.imageScale));
		achLightASpr = new XAnimationSprite(Common.preAssets
				+ "ui/" + "achLight_chievement.am", new Bitmap[] { achLightImg });
		floatbgSpr1 = new XSprite(floatbgImg);
		floatbgSpr2 = new XSprite(floatbgImg);
		iconSpr = new XSprite(iconImg);
		iconSpr.setScale(0.4f);
		windowSpr = new XSprite();
		layerSprite1 = new XSprite();

		// This starting position is replaced by runMotionShow before any toast is shown.
		windowSpr.setPos(400 * Common.imageScale, 200 * Common.imageScale);
		layerSprite1.addChild(windowSpr);

		// The halves sit 93 scaled units either side of centre, and the right half is flipped by
		// setScaleX(-1) so the two form a mirrored panel.
		floatbgSpr2.setPos(93f * Common.imageScale, 0f * Common.imageScale);// 缩进尺寸
		windowSpr.addChild(floatbgSpr2);

		floatbgSpr1.setPos(-93f * Common.imageScale, 0f);
		windowSpr.addChild(floatbgSpr1);

		achLightASpr.setPos(0, 0);
		windowSpr.addChild(achLightASpr);

		labelSpr.setPos(0, 0);
		windowSpr.addChild(labelSpr);

		floatbgSpr2.setScaleX(-1f);

		stateSprite1 = new XSprite();
		stateSprite1.addChild(layerSprite1);

		// The label is shifted by half the icon width and the icon placed one icon width left of
		// it. For example, icon 40 and label 200 put the label at -80 and the icon at -120.
		labelSpr.setPos(iconSpr.getWidth() / 2 - labelSpr.getWidth() / 2,
				-labelSpr.getHeight() / 2);
		iconSpr.setPos(labelSpr.getPosX() - iconSpr.getWidth(), 0);

		windowSpr.addChild(iconSpr);
	}

	void showAchString(int index) {
		// index selects the text from NewData.sACH and the icon file numbered index + 1, so index
		// 0 loads icon1.
		labelSpr.setString(NewData.sACH[index]);
		labelSpr.setPos(iconSpr.getWidth() / 2 - labelSpr.getWidth() / 2,
				-labelSpr.getHeight() / 2);
		achLightASpr.getAnimationElement().startAnimation(0, false);
		iconSpr.setPos(labelSpr.getPosX() - iconSpr.getWidth(), 0);
		iconImg = XTool.createImage(Common.preAssets
				+ "ui/" + "icon"
				+ (index + 1) + "_chievement.png");
		iconSpr.setTexture(iconImg);
		runMotionShow();
	}

	public void onAnimationFinish(AnimationElement anim) {
	}

	public void draw(Canvas c, Paint p) {
		// Only ST1 draws, by visiting the root sprite; in any other state nothing is drawn.
		switch (state) {
		case ST1:
			if (stateSprite1 != null)
				stateSprite1.visit(c, p);
			break;
		}
	}

	public void cycle() {
		// Only the light animation is stepped here.
		achLightASpr.cycle();
	}

	public void cleanup() {
	}
}
