/*
 * Each cycle either holds still while sighing, flees at three times speed, or chases the player
 * with steps capped at speed across and half speed down. bossTime counts up on every other game
 * tick and picks the frame of the current action. Facing follows horizontal movement, and edgeRect
 * is rebuilt on each turn for the on-screen test. Edge and attack boxes always come from the first
 * frame, whatever action plays.
 */
package com.zalsavel.feedingclientchannelprop_MMruo;

import a5game.common2.Rectangle;

import com.zalsavel.action.ActionSet;
import com.zalsavel.common.Tool;

import javax.microedition.lcdui.Graphics;

/**
 * The shark. It chases the player and bites it while the player is smaller than LEVEL; a bite of
 * the player's sets it sighing and costs it hp, and at none it escapes.
 */
public class Boss extends MapElement {
	public static final byte ACT_SWIM = 0;
	public static final byte ACT_SIGH = 1;
	public static final byte ACT_BITE = 2;
	/** The player's size from which it bites the shark instead. */
	public static final int LEVEL = 2;
	/** Ticks a bite keeps it sighing. */
	private static final int SIGH_TICKS = 30;

	private Game ga;
	private ActionSet bossAS;
	boolean bInScreen;
	public Rectangle edgeRect;
	int hp;
	private float speed;
	private boolean bRight;
	private boolean bEscape;
	private boolean bSigh;
	private int sighCount;
	private byte actID;
	private int bossTime;

	public Boss(Game ga, ActionSet bossAS, float x, float y, int hp, float speed) {
		this.ga = ga;
		this.bossAS = bossAS;
		mapX = x;
		mapY = y;
		this.hp = hp;
		this.speed = speed;
		// Spawned left of the player, it faces right.
		bRight = x < ga.player.mapX;
		edgeRect = bossAS.getEdgeRect(bossAS.frameDatas[0], bRight);
	}

	private void changeAct(byte act) {
		actID = act;
		bossTime = 0;
	}

	@Override
	public void cycle() {
		// Only on even countTimes, so actions play at half the tick rate.
		if (Tool.countTimes % 2 == 0) {
			bossTime++;
		}
		// Checked before the sigh test, so a finished bite returns to swimming even while sighing.
		if (actID == ACT_BITE && bossTime >= bossAS.actionDatas[ACT_BITE].frameNum) {
			changeAct(ACT_SWIM);
		}
		if (bSigh) {
			if (++sighCount >= SIGH_TICKS) {
				bSigh = false;
				changeAct(ACT_SWIM);
			}
			// Sighing stops movement, though bossTime still advances above.
			return;
		}
		float dx, dy = 0;
		if (bEscape) {
			// Fleeing keeps the current facing and has no vertical part, since dy stays 0.
			dx = bRight ? speed * 3 : -speed * 3;
		} else {
			float gapX = ga.player.mapX - mapX;
			float gapY = ga.player.mapY - mapY;
			// With speed 4, a gap of -10 gives dx -4 and a gap of 3 gives dx 3, landing on the
			// player; dy is capped at 2.
			dx = Math.abs(gapX) < speed ? gapX : Math.signum(gapX) * speed;
			dy = Math.abs(gapY) < speed / 2 ? gapY : Math.signum(gapY) * speed / 2;
		}
		mapX += dx;
		mapY += dy;
		// A zero dx keeps the facing, so pure vertical moves never turn it.
		if (dx > 0 != bRight && dx != 0) {
			bRight = dx > 0;
			edgeRect = bossAS.getEdgeRect(bossAS.frameDatas[0], bRight);
		}
	}

	/** The player bit it. */
	public void hit() {
		hp--;
		bSigh = true;
		sighCount = 0;
		changeAct(ACT_SIGH);
		// At zero hp it still sighs first; fleeing begins when the sigh ends.
		if (hp <= 0) {
			bEscape = true;
		}
	}

	public boolean isAttackPlayer(Player player) {
		if (bSigh || bEscape) {
			return false;
		}
		Rectangle a = bossAS.getAttackRect(bossAS.frameDatas[0], bRight);
		boolean bite = Tool.isRectIntersected(mapX + a.x, mapY + a.y, a.width, a.height,
				player.mapX + player.bodyRect.x, player.mapY + player.bodyRect.y,
				player.bodyRect.width, player.bodyRect.height);
		if (bite) {
			// Each call that finds contact restarts the bite at its first frame.
			changeAct(ACT_BITE);
		}
		return bite;
	}

	@Override
	public void draw(Graphics g, float x, float y, float dx, float dy) {
		bossAS.drawFrameCycle(g, actID, bossTime, mapX + x + dx, mapY + y + dy, bRight);
	}

	@Override
	public boolean isInScreen(float left, float top, float width, float height) {
		// The result is also kept in bInScreen for other code.
		bInScreen = Tool.isRectIntersected(mapX + edgeRect.x, mapY + edgeRect.y, edgeRect.width,
				edgeRect.height, left, top, width, height);
		return bInScreen;
	}

	public boolean isbEscape() {
		return bEscape;
	}

	public boolean isbSigh() {
		return bSigh;
	}
}
