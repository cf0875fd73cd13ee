/*
 * Checks play on the first stage: the enemy timeline, steering by touch and arrow keys, eating and
 * being bitten, bigger fish eating smaller ones, clearing with stars, and retrying or leaving
 * after a death. @Before starts the stage for every test, so each begins at stage 0 with the
 * player at 100 HP. Each test places enemies with put and then steps the game with tick.
 */
package com.zalsavel.feedingclientchannelprop_MMruo;

import static org.junit.Assert.*;

import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;

public class StageTest extends GameTestBase {
	@Before
	public void startStageOne() {
		startStage();
	}

	@Test
	public void enemiesComeOnTheStagesTimeline() {
		assertEquals(0, game.stage);
		tick(19);
		assertEquals(0, game.enemies.size());
		// The school arrives on the 20th tick; with the comment's 1 s, that makes a tick 50 ms.
		tick(1);
		// stage 1 opens with a school of four small fish at 1 s, 70 apart, swimming left
		assertEquals(4, game.enemies.size());
		Enemy a = game.enemies.get(0), b = game.enemies.get(1);
		assertEquals(70, b.mapX - a.mapX, 0.01);
		assertEquals(-4, a.speedX, 0.01);
		assertEquals(20, a.hp);
		assertEquals(0, a.getLevel());
	}

	@Test
	public void thePlayerSteersToTheTouchAndWithTheArrowKeys() {
		tap(627, 260);
		tick(150);
		// Adding viewMapX turns the player's map x into the screen x that the tap aimed at, within
		// 2.
		assertEquals(627, player.mapX + game.viewMapX, 2);
		key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
		tick(10);
		float y = player.mapY;
		tick(1);
		// Ten ticks pass before each one-tick measure, so only the settled motion is compared: 12
		// per tick while the key is held and 0 once it is released.
		assertEquals(12, player.mapY - y, 0.01);
		key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN);
		tick(10);
		y = player.mapY;
		tick(1);
		assertEquals(y, player.mapY, 0.01);
	}

	@Test
	public void thePlayerEatsFishNoBiggerAndBiggerOnesBiteIt() {
		put(0, 23, -5, 30);
		tick(1);
		// 100 + 30: eating a 30 HP fish adds its HP to both HP and score, and removes it.
		assertEquals(130, player.getHp());
		assertEquals(30, game.score);
		assertEquals(0, game.enemies.size());

		Enemy big = put(2, 33, 5, 40);
		tick(1);
		// bitten: back under the first band, and unbeatable for a while
		assertEquals(90, player.getHp());
		assertTrue(player.isUnbeatable());
		assertFalse(big.bDead);
		tick(10);
		assertEquals(90, player.getHp());
		// HP stays at 90 while the player is unbeatable; 50 ticks after the bite the player is
		// dead, and one tick later the state is GS_DEAD.
		tick(40);
		assertTrue(player.bDead);
		tick(1);
		assertEquals(Game.GS_DEAD, game.state);
	}

	@Test
	public void biggerFishEatSmallerOnes() {
		Enemy small = put(0, -300, 100, 20);
		// The two fish are 28 apart on x and 10 on y, and the one put with 2 eats the one put with
		// 0.
		Enemy big = put(2, -300 + 28, 110, 40);
		tick(1);
		assertTrue(small.bDead);
		assertFalse(big.bDead);
	}

	@Test
	public void theStageIsClearedAtTheTopBandWithStarsForTheBites() {
		// 10 below the top band, so the 30 HP fish below takes the player past it and starts the
		// clear.
		player.setHp(player.hpLocalMax[3] - 10);
		put(0, 23, -5, 30);
		tick(1);
		assertTrue(game.isbStageClear());
		tick(Game.CLEAR_TICKS);
		assertEquals(Game.GS_CLEAR, game.state);
		// A clear with no bites gives 3 stars; after setLevelDownNum(2) it gives 2.
		assertEquals(3, game.stars);
		assertTrue(NewData.bACH[1]);
		// 517, 320 goes on to the next stage, while 337, 320 returns to the menu, on this screen
		// and on the death screen alike.
		tap(517, 320);
		tick(1);
		assertEquals(Game.GS_PLAY, game.state);
		assertEquals(1, game.stage);
		assertFalse(game.isbStageClear());

		player.setLevelDownNum(2);
		player.setHp(player.hpLocalMax[3]);
		tick(Game.CLEAR_TICKS + 1);
		assertEquals(2, game.stars);
		player.setLevelDownNum(3);
		tap(337, 320);
		tick(1);
		assertEquals(Game.GS_MENU, game.state);
	}

	@Test
	public void afterADeathTheStageIsRetriedOrLeft() {
		player.die();
		tick(1);
		assertEquals(Game.GS_DEAD, game.state);
		tap(517, 320);
		tick(1);
		assertEquals(Game.GS_PLAY, game.state);
		assertFalse(player.bDead);
		assertEquals(100, player.getHp());
		player.die();
		tick(1);
		tap(337, 320);
		tick(1);
		assertEquals(Game.GS_MENU, game.state);
	}
}
