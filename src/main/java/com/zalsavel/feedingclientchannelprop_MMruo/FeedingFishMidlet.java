/*
 * Entry point that builds the game view and starts the platform libraries once per run, using the
 * static bRunning flag as a guard; each startApp call then puts the canvas on the display. The
 * back key pauses a running game and asks for confirmation before exiting.
 */
package com.zalsavel.feedingclientchannelprop_MMruo;

import a5game.lib.A5Lib;
import a5game.lib.pay.A5Pay;
import a5game.lib.userrecord.A5UserRecord;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class FeedingFishMidlet extends MIDlet {

	public static FeedingFishMidlet instance;
	public static GameView canvas;
	public static boolean bRunning;

	public FeedingFishMidlet() {
		super();
		instance = this;
	}

	protected void startApp() {
		// startApp can be called again on resume; the guard stops the canvas and libraries from
		// being created twice.
		if (bRunning == false) {
			bRunning = true;
			canvas = new GameView(this);
			A5Lib.init(this);
			A5Pay.init(this);
			A5UserRecord.init(getInstance());
			A5UserRecord.reportRun();
		}
		Display.getDisplay(this).setCurrent(canvas);
	}

	protected void pauseApp() {
		canvas.hideNotify();
	}

	protected void destroyApp(boolean unconditional)
			throws MIDletStateChangeException {
		// Clearing the flag lets the next startApp build a fresh canvas.
		bRunning = false;
		canvas = null;
	}

	public void exit() {
		try {
			instance.destroyApp(true);
			// instance is cleared after notifyDestroyed. A later gotoURL then throws on the null
			// instance, and that exception is caught and printed.
			instance.notifyDestroyed();
			instance = null;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static void gotoURL(String url) {
		try {
			instance.platformRequest(url);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 游戏中按返回键时先暂停
			if (GameView.game.state == Game.GS_PLAY) {
				GameView.game.state = Game.GS_PAUSE;
			}
			new AlertDialog.Builder(this)
					.setTitle("游戏提示")
					.setMessage("确定退出游戏？")
					.setNegativeButton("返回",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// Play resumes whenever the state is still pause, including
									// when the game was already paused before back was pressed.
									if (GameView.game.state == Game.GS_PAUSE) {
										GameView.game.state = Game.GS_PLAY;
									}
								}
							})
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// Confirming only clears bRunning; nothing else is shut down
									// here.
									bRunning = false;
								}
							}).show();
			// Returning true keeps the back key from reaching the default handler.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
