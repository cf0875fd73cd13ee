/*
 * Plays a started stage through GameTestBase's ticks to check the stage extras. It covers each
 * prop type's effect when eaten, the shark's arrival, bite and defeat, and the mermaid's starfish
 * drops with their achievement. It also covers a star burst that outlives a later one, the
 * goldfish's double score, and combos along with the level-up sound. Props and fish are placed
 * relative to the player's origin, so the next tick decides whether they are eaten.
 */
package com.zalsavel.feedingclientchannelprop_MMruo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import a5game.common.media.XSound;

import android.media.SoundPool;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** Props, the shark, the mermaid and the effects, as the stage files bring them. */
public class ExtrasTest extends GameTestBase {
	@Before
	public void start() {
		startStage();
	}

	/** Stage n's first prop, 6 s in (types 0, 1, 2, 3, 4, 5, 10, 11 open stages 1 to 8), at the mouth. */
	private Props propAtMouth(int stage) {
		game.startStage(stage);
		// The stage must spawn a prop, since this waits with no tick limit.
		while (game.props.isEmpty()) {
			tick(1);
		}
		Props p = game.props.get(0);
		// The prop's mouth offset is 20, -17, not the fish's 23, -5.
		p.mapX = player.mapX + 20;
		p.mapY = player.mapY - 17;
		return p;
	}

	@Test
	public void eachPropDoesWhatItsTypeNames() {
		Props p = propAtMouth(0);
		assertEquals(Props.PROPS_TYPE_00, p.getPropsType());
		int hp = player.getHp(), score = game.score;
		tick(1);
		assertTrue(game.props.isEmpty());
		assertEquals(hp + 30, player.getHp());
		assertEquals(score + 50, game.score);

		propAtMouth(1);
		tick(1);
		assertTrue(player.isbSlow());

		propAtMouth(2);
		// The slow from this prop lands on the last fish added, which was placed out of the
		// player's reach.
		put(0, 300, 100, 10);
		tick(1);
		assertTrue(game.enemies.lastElement().isbSlow());

		propAtMouth(3);
		tick(1);
		assertTrue(player.isbPoison());

		propAtMouth(4);
		tick(1);
		// After prop 4, a fish 60 ahead, with offense evolution 1, ends the next tick closer than
		// 60.
		player.setOffenseEvolution(1);
		Enemy near = put(0, 60, -5, 10);
		tick(1);
		assertTrue(near.mapX < player.mapX + 60);

		p = propAtMouth(5);
		assertEquals(0, p.getState());
		tick(50);
		// After 50 ticks, prop 5 is put back at the mouth before it is eaten.
		p.mapX = player.mapX + 20;
		p.mapY = player.mapY - 17;
		tick(1);
		assertTrue(player.isUnBited());

		propAtMouth(6);
		// A type 6 fish with hp 100 waits away from the player while prop 6 is eaten, and one
		// magic appears.
		put(6, -300, -100, 100);
		tick(1);
		assertEquals(1, game.magics.size());

		propAtMouth(7);
		assertFalse(game.isbLock());
		tick(1);
		assertTrue(game.isbLock());
		// The lock from prop 7 ends within 200 ticks.
		tick(200);
		assertFalse(game.isbLock());
	}

	@Test
	public void theSharkBitesASmallPlayerAndABigOneBeatsIt() {
		game.startStage(1);
		// The shark arrives on this stage's 400th tick and not before.
		tick(399);
		assertNull(game.boss);
		tick(1);
		Boss boss = game.boss;
		assertNotNull(boss);
		player.setHp(150);
		boss.mapX = player.mapX + 100;
		boss.mapY = player.mapY;
		// At hp 150, with the shark 100 ahead, one tick of biting leaves 90, a loss of 60.
		tick(1);
		assertEquals(90, player.getHp());
		// At the top level's max hp, the player beats the shark within 300 ticks: it escapes with
		// 0 hp and sets achievement 2.
		player.setHp(player.hpLocalMax[2]);
		for (int i = 0; i < 300 && !boss.isbEscape(); i++) {
			tick(1);
		}
		assertTrue(boss.isbEscape());
		assertEquals(0, boss.hp);
		assertTrue(NewData.bACH[2]);
	}

	@Test
	public void theMermaidDropsStarfishAndTenEatenAreAnAchievement() {
		// The mermaid shows on tick 360, one tick after she is still counted dead.
		tick(359);
		assertTrue(game.mermaid.isDead());
		tick(1);
		assertFalse(game.mermaid.isDead());
		java.util.Set<Enemy> drops = new java.util.HashSet<Enemy>();
		// Drops are gathered in a set, so a starfish seen on many ticks counts once, and five are
		// seen in 120 ticks.
		for (int i = 0; i < 120; i++) {
			tick(1);
			for (Enemy e : game.enemies) {
				if (e.enemyType == Game.TYPE_STARFISH) {
					drops.add(e);
				}
			}
		}
		assertEquals(5, drops.size());
		// At a count of 9, one more eaten starfish sets achievement 3.
		NewData.cACH[3] = 9;
		Enemy star = null;
		for (Enemy e : game.enemies) {
			if (e.enemyType == Game.TYPE_STARFISH) {
				star = e;
			}
		}
		// The last starfish found is moved to the mouth.
		star.mapX = player.mapX + 23;
		star.mapY = player.mapY - 5;
		tick(1);
		assertTrue(star.bDead);
		assertTrue(NewData.bACH[3]);
		// she comes again, on the stage's next try, for her whole crossing
		game.startStage(0);
		tick(400);
		assertFalse(game.mermaid.isDead());
	}

	@Test
	public void aBiggerBurstLeavesAnEarlierOneWhole() {
		javax.microedition.lcdui.Image img = new javax.microedition.lcdui.Image(
				android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888));
		// The second burst, with the larger 6, 8, does not end the first one on its cycle.
		StarEffect first = new StarEffect(StarEffect.MIDDLE, img, 0, 0, 3, 4);
		new StarEffect(StarEffect.MIDDLE, img, 0, 0, 6, 8);
		first.cycle();
		assertFalse(first.isDead());
	}

	@Test
	public void aGoldfishDoublesTheScoreForAWhile() {
		// Goldfish type 14 with hp 20 scores 20 and turns double score on. A type 0 with hp 20
		// then adds 40, taking the total to 60.
		put(14, 23, -5, 20);
		tick(1);
		assertEquals(20, game.score);
		assertTrue(player.isbDoubleScore());
		put(0, 23, -5, 20);
		tick(1);
		assertEquals(60, game.score);
		for (int i = 0; i < Game.DOUBLE_TICKS; i++) {
			// no more goldfish of the stage's
			game.enemies.removeAllElements();
			tick(1);
		}
		assertFalse(player.isbDoubleScore());
	}

	@Test
	public void eatingFastMakesCombosAndGrowingPlaysTheLevelUpSound() {
		// Three fish eaten on three straight ticks give one combo on the following tick. The
		// growth plays R.raw.levelup through XSound's static pool.
		for (int i = 0; i < 3; i++) {
			put(0, 23, -5, 40);
			tick(1);
		}
		tick(1);
		assertEquals(1, game.combos.size());
		SoundPool pool = ReflectionHelpers.getStaticField(XSound.class, "pool");
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.levelup));
	}
}
