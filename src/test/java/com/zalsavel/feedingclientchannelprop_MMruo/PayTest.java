/*
 * Checks the game's paid items through its payment code. Shop and in-stage item purchases, tried
 * with different SIM operators, must end with a toast and no reward, since the billing classes on
 * the test classpath end every order unpaid. Calling Game.onPayResult directly with result 1 must
 * grant what each fee promises. useSim sets the operator on the shadow TelephonyManager before
 * calling A5Pay.init, so init sees the new operator. tapAndSettle runs one game tick and then
 * idles the main looper, so toasts and callbacks posted there have landed before the asserts.
 */
package com.zalsavel.feedingclientchannelprop_MMruo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import a5game.lib.pay.A5Pay;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class PayTest extends GameTestBase {
	private void useSim(String operator) {
		TelephonyManager tm = (TelephonyManager) midlet.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setSimOperator(operator);
		A5Pay.init(midlet);
	}

	private void tapAndSettle(float x, float y) {
		tap(x, y);
		tick(1);
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void shopPurchasesEndUnpaidWithEachOperatorsPayer() {
		gameOnMenu();
		tapAndSettle(427, 410);
		assertEquals(Game.GS_SHOP, game.state);
		// The empty operator comes last, so the loop also covers a SIM that reports no operator.
		String[] ops = { "46001", "46003", "46000", "" };
		for (String op : ops) {
			useSim(op);
			tapAndSettle(297, 130);
			// Only the start of the message is matched, because its ending differs by outcome, as
			// the failed and cancelled texts in the next test show.
			assertTrue(op, ShadowToast.getTextOfLatestToast().startsWith("“超级进化2”购买"));
			assertEquals(0, game.player.getEvolution());
			assertEquals(0, NewData.varyNum);
			assertFalse(NewData.bACH[5]);
		}
		tapAndSettle(90, 425);
		assertEquals(Game.GS_MENU, game.state);
	}

	@Test
	public void anEmptyItemOffersItsPurchase() {
		startStage();
		// With a count of zero (baoshiNum is 0), the item button starts a purchase instead of
		// using the item.
		tapAndSettle(605, 430);
		assertEquals("“暴食道具”购买失败", ShadowToast.getTextOfLatestToast());
		assertEquals(0, NewData.baoshiNum);
		assertFalse(player.isbBaoshi());
		useSim("46001");
		tapAndSettle(784, 430);
		assertEquals("“海底霸王”购买已取消", ShadowToast.getTextOfLatestToast());
		assertFalse(player.isbVary());
	}

	@Test
	public void aStagePastTheFreeOnesStaysClosedUntilActivated() {
		startStage();
		game.startStage(Game.FREE_STAGES - 1);
		player.setHp(player.hpLocalMax[3]);
		tick(Game.CLEAR_TICKS + 1);
		tapAndSettle(517, 320);
		assertEquals(Game.GS_MENU, game.state);
		assertEquals("“正版激活”购买失败", ShadowToast.getTextOfLatestToast());
		// paid, from here alone: the stage opens
		game.onPayResult(1, 0);
		assertEquals(Game.GS_PLAY, game.state);
		assertEquals(Game.FREE_STAGES, game.stage);
		assertEquals(2, NewData.varyNum);
	}

	@Test
	public void eachFeePaidGivesWhatItsTextPromises() {
		startStage();
		game.onPayResult(1, 1);
		assertEquals(2, NewData.pre.getInt("varyNum", 0));
		game.onPayResult(1, 2);
		assertEquals(3, player.getEvolution());
		assertEquals(1, player.getLevel());
		assertTrue(NewData.bACH[4]);
		game.onPayResult(1, 3);
		assertEquals(6, player.getEvolution());
		assertTrue(NewData.bACH[5]);
		game.onPayResult(1, 4);
		assertTrue(NewData.pre.getBoolean("bLock", false));
		assertTrue(game.isbLock());
		game.onPayResult(1, 6);
		assertEquals(10, NewData.baoshiNum);
		assertEquals(2, NewData.mofaNum);
		// Fee 7 adds to what fee 6 left: baoshiNum 10 to 12, mofaNum 2 to 12 and varyNum 2 to 6.
		game.onPayResult(1, 7);
		assertEquals(12, NewData.baoshiNum);
		assertEquals(12, NewData.pre.getInt("mofaNum", 0));
		assertEquals(6, NewData.varyNum);
		// Fee 5 is applied last so that the doubling it switches on shows in the feed below; it
		// also adds 3 to varyNum, taking it from 6 to 9.
		game.onPayResult(1, 5);
		assertTrue(game.isbBuyDouble());
		assertEquals(9, NewData.varyNum);
		// double growth and score
		int hp = player.getHp();
		// A 20 HP fish at the player's side is eaten and counts double: 40 HP and 40 score.
		put(0, 23, -5, 20);
		tick(1);
		assertEquals(hp + 40, player.getHp());
		assertEquals(40, game.score);
	}
}
