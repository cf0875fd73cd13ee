/*
 * Starts the real game loop from the surface and then quits it through the back dialog. After
 * surfaceCreated it waits up to 2 s for a bitmap and three more counts of Tool.countTimes, then
 * checks a menu pixel. It then confirms the quit dialog and waits for GameView.game to be cleared.
 * The activity must be finishing and baoshiNum stored.
 */
package com.zalsavel.feedingclientchannelprop_MMruo;

import static org.junit.Assert.*;

import android.app.AlertDialog;

import com.zalsavel.common.Tool;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class StartTest extends GameTestBase {
	@Test
	public void theSurfaceStartsTheLoopAndBackQuitsIt() throws Exception {
		// The reward is marked as just taken, so the game opens on the menu instead of the reward
		// screen.
		rewardTaken(1000);
		view.surfaceCreated(view.getHolder());
		game = GameView.game;
		assertNotNull(game);
		int ticks = Tool.countTimes;
		for (int i = 0; i < 100 && (view.bitmap == null || Tool.countTimes < ticks + 3); i++) {
			Thread.sleep(20);
		}
		assertTrue(Tool.countTimes >= ticks + 3);
		assertEquals(Game.GS_MENU, game.state);
		// the menu's background fills the frame
		int pixel;
		synchronized (view) {
			assertEquals(854, view.bitmap.getWidth());
			pixel = view.bitmap.getPixel(5, 5);
		}
		// The low byte is blue and bits 16 to 23 are red: blue above 0x80 with red below 0x40
		// means a bluish pixel.
		assertTrue((pixel & 0xFF) > 0x80 && (pixel >> 16 & 0xFF) < 0x40);

		// Set in memory only, without a commit, so the stored value of 4 shows that quitting saved
		// it.
		NewData.baoshiNum = 4;
		key(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		for (int i = 0; i < 100 && GameView.game != null; i++) {
			Thread.sleep(20);
		}
		ShadowLooper.idleMainLooper();
		assertNull(GameView.game);
		assertTrue(midlet.isFinishing());
		assertEquals(4, NewData.pre.getInt("baoshiNum", 0));
	}
}
