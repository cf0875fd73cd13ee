package com.zalsavel.feedingclientchannelprop_MMruo;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.zalsavel.common.Common;

import javax.microedition.midlet.MIDletRunner;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Starts the app as on an 854x480 device, with its statics and saved data as on a first run.
 * game is made as GameView.surfaceCreated makes it, but its loop is left to the test's ticks.
 */
@RunWith(MIDletRunner.class)
@Config(qualifiers = "w854dp-h480dp-land-mdpi")
public abstract class GameTestBase {
	protected ActivityController<FeedingFishMidlet> controller;
	protected FeedingFishMidlet midlet;
	protected GameView view;
	protected Game game;
	protected Player player;

	@Before
	public void launch() {
		GameView.game = null;
		Game.gs_achievement = null;
		Game.bachievement = false;
		Game.bShowMain_go = false;
		FeedingFishMidlet.bRunning = false;
		Common.a3folder = null;
		controller = Robolectric.buildActivity(FeedingFishMidlet.class).setup();
		midlet = controller.get();
		view = FeedingFishMidlet.canvas;
		NewData.edit.clear().commit();
	}

	/** The game as the surface's arrival makes it, without its thread. */
	protected Game newGame() {
		GameView.game = new Game(midlet, view);
		view.surfaceCreated(view.getHolder());
		game = GameView.game;
		return game;
	}

	/** As if the daily reward was taken ago ms before this run. */
	protected void rewardTaken(long ago) {
		NewData.edit.putLong("loginTime", System.currentTimeMillis() - ago).commit();
	}

	/** A game past today's reward, on the menu. */
	protected Game gameOnMenu() {
		rewardTaken(1000);
		return newGame();
	}

	/** Stage 1 started from the menu; the player faces right at (427, 260), its mouth at +23, -5. */
	protected void startStage() {
		gameOnMenu();
		tap(427, 240);
		tick(1);
		player = game.player;
	}

	/** A still fish of the type, placed from the player's origin. */
	protected Enemy put(int type, float dx, float dy, int hp) {
		Enemy e = game.addEnemy((byte) type, player.mapX + dx, player.mapY + dy, 0, 0);
		e.hp = hp;
		return e;
	}

	/** A touch down and up at view coordinates, as the view gets it. */
	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	protected void touch(int action, float x, float y) {
		MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
		view.dispatchTouchEvent(e);
		e.recycle();
	}

	protected void key(int action, int code) {
		midlet.dispatchKeyEvent(new KeyEvent(action, code));
	}

	protected void tick(int n) {
		for (int i = 0; i < n; i++) {
			game.cycle();
		}
	}
}
