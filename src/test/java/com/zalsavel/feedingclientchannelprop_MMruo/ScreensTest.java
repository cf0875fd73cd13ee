/*
 * Checks the screens around play: the daily login reward on a new game, the achievements screen,
 * the achievement pop-up and pausing. The reward tests seed loginIndex, and sometimes baoshiNum,
 * through NewData.edit and then call rewardTaken with an offset measured in DAY. newGame then
 * starts from that stored state, and a tap takes the reward.
 */
package com.zalsavel.feedingclientchannelprop_MMruo;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.view.KeyEvent;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

public class ScreensTest extends GameTestBase {
	/**
	 * The login interval; the tests place the last reward half, one and a half, and two and a half
	 * intervals back.
	 */
	private static final long DAY = NewData.LOGINSPACE;

	@Test
	public void theFirstRunsRewardIsTakenThenTheMenuShows() {
		newGame();
		tick(5);
		assertEquals(0, NewData.baoshiNum);
		tap(408, 362);
		tick(2);
		// The reward shows in memory and in the stored preferences alike.
		assertEquals(1, NewData.baoshiNum);
		assertEquals(1, NewData.pre.getInt("baoshiNum", 0));
		assertEquals(1, NewData.loginIndex);
		tap(400, 200);
		tick(2);
		// the first day's login is an achievement
		assertTrue(NewData.bACH[9]);
		assertTrue(Game.bachievement);
		tap(427, 240);
		tick(1);
		assertEquals(Game.GS_PLAY, game.state);
	}

	@Test
	public void theRewardComesADayAfterTheLastAndTwoDaysBreakTheRun() {
		NewData.edit.putInt("loginIndex", 3).commit();
		// Only half an interval has passed, so the tap takes nothing and baoshiNum stays 0.
		rewardTaken(DAY / 2);
		newGame();
		tap(408, 362);
		tick(2);
		assertEquals(0, NewData.baoshiNum);

		NewData.edit.putInt("loginIndex", 3).commit();
		rewardTaken(DAY * 3 / 2);
		newGame();
		tap(408, 362);
		tick(2);
		// day 4 of the run: 2 magic and 2 transform items, and its achievement
		assertEquals(2, NewData.mofaNum);
		assertEquals(4, NewData.loginIndex);
		tap(400, 200);
		tick(2);
		assertTrue(NewData.bACH[10]);

		// baoshiNum is reset so that the single item from a restarted run can be counted.
		NewData.edit.putInt("loginIndex", 3).putInt("baoshiNum", 0).commit();
		// Two and a half intervals break the run, so loginIndex starts again at 1 with that day's
		// one baoshi item.
		rewardTaken(DAY * 5 / 2);
		newGame();
		tap(408, 362);
		tick(2);
		assertEquals(1, NewData.baoshiNum);
		assertEquals(1, NewData.loginIndex);
	}

	@Test
	public void theAchievementsScreenOpensAndItsBackButtonClosesIt() {
		gameOnMenu();
		tap(427, 320);
		tick(1);
		assertNotNull(Game.gs_achievement);
		tap(90, 425);
		tick(1);
		assertNull(Game.gs_achievement);
		assertEquals(Game.GS_MENU, game.state);
	}

	@Test
	public void anAchievementPopsUpUntilItsMotionEnds() {
		gameOnMenu();
		game.showAchievementFloat(5);
		assertTrue(NewData.bACH[5]);
		assertTrue(NewData.pre.getBoolean("bACH5", false));
		assertTrue(Game.bachievement);
		view.repaint();
		// 2400 ms on the clock let the pop-up's motion finish, and the next repaint clears
		// Game.bachievement.
		ShadowSystemClock.advanceBy(Duration.ofMillis(2400));
		view.repaint();
		assertFalse(Game.bachievement);
	}

	@Test
	public void backPausesTheStageAndTheDialogOrATapResumesIt() {
		gameOnMenu();
		tap(427, 240);
		tick(1);
		key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		assertEquals(Game.GS_PAUSE, game.state);
		assertTrue(game.isbPaused());
		int time = game.stageTime;
		tick(5);
		// While paused, the stage timer doesn't move over 5 ticks.
		assertEquals(time, game.stageTime);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(Game.GS_PLAY, game.state);
		// Pausing the activity must also pause the stage; the tap after it resumes play without
		// the dialog.
		controller.pause();
		assertEquals(Game.GS_PAUSE, game.state);
		tap(100, 100);
		assertEquals(Game.GS_PLAY, game.state);
	}
}
