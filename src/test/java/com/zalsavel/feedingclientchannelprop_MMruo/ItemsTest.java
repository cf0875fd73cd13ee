/*
 * Checks the HUD item buttons and the lock inside a started stage. Eat and the Sea King do nothing
 * at a zero NewData count and spend one when tapped; Magic does nothing at zero, and the spend is
 * read back from NewData or its preferences. The tests then follow each effect's timing, what it
 * eats or changes, and the achievement counts it moves.
 */
package com.zalsavel.feedingclientchannelprop_MMruo;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/** The HUD's item buttons: Eat at 605, Magic at 694, King at 784 (y 430). */
public class ItemsTest extends GameTestBase {
	@Before
	public void start() {
		startStage();
	}

	@Test
	public void gluttonyEatsBiggerFishForASecond() {
		NewData.baoshiNum = 1;
		tap(605, 430);
		tick(1);
		assertTrue(player.isbBaoshi());
		// The spent count is already in preferences on the tick of the tap.
		assertEquals(0, NewData.pre.getInt("baoshiNum", -1));
		// A type 2 fish with hp 40, just ahead of the mouth, is eaten while Eat is on and counts
		// toward achievement 12.
		Enemy big = put(2, 33, 5, 40);
		tick(1);
		assertTrue(big.bDead);
		assertEquals(1, NewData.cACH[12]);
		tick(20);
		assertFalse(player.isbBaoshi());
		// none left: nothing happens
		tap(605, 430);
		tick(1);
		assertFalse(player.isbBaoshi());
	}

	@Test
	public void magicTurnsTheBiggerFishIntoSmallOnes() {
		Enemy big = put(4, -250, -100, 80);
		Enemy small = put(0, 250, 100, 20);
		// With no magic count, the tap adds no magic.
		tap(694, 430);
		tick(1);
		assertTrue(game.magics.isEmpty());
		NewData.mofaNum = 1;
		tap(694, 430);
		tick(1);
		assertEquals(1, game.magics.size());
		for (int i = 0; i < 30; i++) {
			tick(1);
			view.repaint();
		}
		assertTrue(big.bDead);
		assertFalse(small.bDead);
		assertTrue(game.magics.isEmpty());
		// The fish made is the small type, near where the big one was, with hp 15, and it counts
		// toward achievement 15.
		Enemy made = game.enemies.lastElement();
		assertEquals(game.smallType(), made.enemyType);
		assertEquals(big.mapX, made.mapX, 1);
		assertEquals(15, made.hp);
		assertEquals(1, NewData.cACH[15]);
	}

	@Test
	public void theSeaKingEatsAnyFishAndCantBeBittenUntilItEnds() {
		NewData.varyNum = 1;
		tap(784, 430);
		tick(1);
		assertTrue(player.isbVary());
		// The Sea King puts the player at level 3 and sets achievement 21 on the same tick.
		assertEquals(3, player.getLevel());
		assertTrue(NewData.bACH[21]);
		Enemy huge = put(6, 40, 5, 100);
		// a huge one behind it, facing it
		game.addEnemy((byte) 6, player.mapX - 100, player.mapY + 5, 0.001f, 0).setSet(true);
		tick(1);
		assertTrue(huge.bDead);
		assertEquals(200, player.getHp());
		assertFalse(player.isUnbeatable());
		// Two ticks have already run, so after VARY_TICKS - 3 more the form is one tick from its
		// end.
		tick(Game.VARY_TICKS - 3);
		assertTrue(player.isbVary());
		assertFalse(player.isUnbeatable());
		tick(1);
		// back to its size, and bitten at once
		assertFalse(player.isbVary());
		assertTrue(player.getLevel() < 3);
		assertTrue(player.isUnbeatable());
	}

	@Test
	public void theSeaKingRevivesADeadPlayer() {
		// After death, a tap with no King count leaves the game dead; with 2, the player revives
		// at hp 100 and 1 is left.
		player.die();
		tick(1);
		assertEquals(Game.GS_DEAD, game.state);
		tap(784, 430);
		tick(1);
		assertEquals(Game.GS_DEAD, game.state);
		NewData.varyNum = 2;
		tap(784, 430);
		tick(1);
		assertEquals(Game.GS_PLAY, game.state);
		assertFalse(player.bDead);
		assertEquals(100, player.getHp());
		assertEquals(1, NewData.varyNum);
	}

	@Test
	public void theLockKeepsABittenFishItsSize() {
		// At hp 250 the player is level 1. The type 4 fish's bite takes 60, leaving 190, and with
		// the lock the level stays 1.
		player.setHp(250);
		assertEquals(1, player.getLevel());
		NewData.bLock = true;
		put(4, 40, 5, 80);
		tick(1);
		assertEquals(190, player.getHp());
		assertEquals(1, player.getLevel());
	}

	@Test
	public void achievementsComeAtTheirCounts() {
		// At a count of 9, one fish eaten under Eat sets achievement 12, while 13 stays unset.
		NewData.cACH[12] = 9;
		NewData.baoshiNum = 1;
		tap(605, 430);
		tick(1);
		put(0, 23, -5, 10);
		tick(1);
		assertTrue(NewData.bACH[12]);
		assertFalse(NewData.bACH[13]);
		// three stars on every stage of 1-10 but the last
		NewData.cACH[6] = (1 << 9) - 1;
		game.startStage(9);
		// At the top level's max hp, the stage reaches GS_CLEAR after CLEAR_TICKS + 1 ticks.
		player.setHp(player.hpLocalMax[3]);
		tick(Game.CLEAR_TICKS + 1);
		assertEquals(Game.GS_CLEAR, game.state);
		assertTrue(NewData.bACH[6]);
		assertFalse(NewData.bACH[7]);
		assertEquals((1 << 10) - 1, NewData.pre.getInt("cACH6", 0));
	}
}
