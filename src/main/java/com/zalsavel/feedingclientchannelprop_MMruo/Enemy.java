/*
 * Moves one creature across the map using frame data from its ActionSet. Each cycle advances the
 * animation timer, builds a per-update velocity from the base speed, type, slow, pause and
 * stage-clear rules, applies it, and flips the facing to match. The collision tests use rectangles
 * from frame 0 of the action set, mirrored by facing. draw also ends a magic-marked enemy after a
 * short flicker.
 */
package com.zalsavel.feedingclientchannelprop_MMruo;

import com.zalsavel.action.ActionSet;
import a5game.common2.Rectangle;
import com.zalsavel.common.Tool;

import javax.microedition.lcdui.Graphics;

public class Enemy extends MapElement {

	public static final byte ENEMY_TYPE_00 = 0;
	public static final byte ENEMY_TYPE_01 = 1;
	public static final byte ENEMY_TYPE_02 = 2;
	public static final byte ENEMY_TYPE_03 = 3;
	public static final byte ENEMY_TYPE_04 = 4;
	public static final byte ENEMY_TYPE_05 = 5;
	public static final byte ENEMY_TYPE_06 = 6;
	public static final byte ENEMY_TYPE_07 = 7;
	public static final byte ENEMY_TYPE_08 = 8;
	public static final byte ENEMY_TYPE_09 = 9;
	public static final byte ENEMY_TYPE_10 = 10;
	public static final byte ENEMY_TYPE_11 = 11;
	public static final byte ENEMY_TYPE_12 = 12;
	public static final byte ENEMY_TYPE_13 = 13;
	public static final byte ENEMY_TYPE_14 = 14;
	public static final byte ENEMY_TYPE_15 = 15;
	public static final byte ENEMY_TYPE_16 = 16;
	public static final byte ENEMY_TYPE_17 = 17;

	public static final byte ACT_STAND = 0;
	public static final byte ACT_TURN = 1;
	public static final byte ACT_EAT = 2;

	private Game ga;
	byte enemyType;
	private int level;
	public float speedX;
	public float speedY;
	public ActionSet enemyAS;
	public byte actID;
	private int enemyIndex;
	private int enemyTime;
	private short enemyToTalTime;
	private boolean bRight;
	public Rectangle bodyRect;
	public Rectangle attackRect;
	public Rectangle edgeRect;
	int hp;
	int hpMax;

	boolean bInScreen;
	boolean bSet;
	boolean bMagic;
	private boolean bSlow;
	private boolean bEnemyAround;
	private int slowCount = 0;
	private int slowTime = 150;
	private int slowAsCount = 0;
	private int turnoverCount = 0;
	private int turnoverTime = 5000;
	private int magicCount;
	private int turnoverIndex;
	private int enemyAroundWidth;

	public Enemy(Game game, byte fType, ActionSet enemyAS, int level,
			float posX, float posY, float speedx, float speedy) {
		ga = game;
		this.enemyType = fType;
		this.level = level;
		this.mapX = posX;
		this.mapY = posY;

		this.speedX = speedx;
		this.speedY = speedy;
		this.enemyAS = enemyAS;

		this.enemyTime = 0;
		// A zero speedX leaves bRight at its default of false.
		if (this.speedX < 0) {
			this.bRight = false;
		} else if (this.speedX > 0) {
			this.bRight = true;
		}

		// These run after bRight is set, so the rectangles match the initial facing. Later facing
		// changes refresh only bodyRect, and edgeRect keeps its constructed value.
		bodyRect = getBodyRect();
		attackRect = getAttackRect();
		edgeRect = getEdgeRect();
		initAct();
		enemyAroundWidth = 100;
		bEnemyAround = false;
	}

	public void initAct() {
		// 根据数据初始化
		this.actID = ACT_STAND;
		this.enemyIndex = 0;

		// Actions stand, turn and eat map to action-data indexes 0, 1 and 2; enemyToTalTime is the
		// frame count of that action.
		this.enemyToTalTime = enemyAS.actionDatas[this.enemyIndex].frameNum;
	}

	public Rectangle getEdgeRect() {
		return enemyAS.getEdgeRect(enemyAS.frameDatas[0], bRight);
	}

	public Rectangle getBodyRect() {
		return enemyAS.getBodyRect(enemyAS.frameDatas[0], bRight);
	}

	public Rectangle getAttackRect() {
		return enemyAS.getAttackRect(enemyAS.frameDatas[0], bRight);
	}

	public void cycle() {
		// 根据动作组 修改逻辑
		float sx = speedX;
		float sy = speedY;

		// On every 50th global tick a random offset from Tool.getNextRnd(-1, 1) is added for this
		// update only; speedY itself is unchanged.
		if (Tool.countTimes % 50 == 0) {
			sy += Tool.getNextRnd(-1, 1);
		}
		if (enemyType == ENEMY_TYPE_12) {
			sx *= 10;
		}
		// Type 13 cuts a fast base speed to a fifth, so speedX 5 becomes 1, and advances its
		// animation only every 6th tick instead of every 2nd.
		if (enemyType == ENEMY_TYPE_13) {
			if (speedX < -2 || speedX > 2) {
				sx = speedX / 5;
			}
			if (Tool.countTimes % 6 == 0) {
				enemyTime++;
			}
		} else {
			if (Tool.countTimes % 2 == 0) {
				enemyTime++;
			}
		}
		// Turn and eat play once and fall back to stand when the timer reaches their frame count;
		// stand loops.
		switch (actID) {
		case ACT_STAND:
			break;
		case ACT_TURN:
		case ACT_EAT:
			if (enemyTime >= enemyToTalTime) {
				changeAct(ACT_STAND);
			}
			break;
		}
		// 减速效果
		if (bSlow) {
			slowCount++;
			if (Tool.countTimes % 2 == 0) {
				setSlowAsCount(getSlowAsCount() + 1);
			}

			// Slow replaces any earlier adjustment with a tenth of the base speed and lasts
			// slowTime (150) updates; slowAsCount grows every second tick while slowed.
			sx = speedX / 10;
			sy = speedY / 10;
			if (slowCount >= slowTime) {
				bSlow = false;
				slowCount = 0;
			}
		}
		// 暂停时候的速度
		if (ga.isbPaused()) {
			// Pause only zeroes movement; the animation and slow counters above still advance.
			sx = 0;
			sy = 0;
		}

		// 过关时的速度
		if (ga.isbStageClear()) {
			// At stage clear the speed is scaled by 16 and its magnitude kept within 16 to 64. So
			// 0.5 becomes 8 and is raised to 16, 5 becomes 80 and is cut to 64, and 0 stays 0.
			sx *= 16;
			if (sx > 0) {
				if (sx >= 64) {
					sx = 64;
				} else if (sx <= 16) {
					sx = 16;
				}
			} else if (sx < 0) {
				if (sx <= -64) {
					sx = -64;
				} else if (sx >= -16) {
					sx = -16;
				}
			}

			if (sx >= 64) {
				sx = 64;
			} else if (sx <= -64) {
				sx = -64;
			}
		} else {
			if (!bSet) {
				turnoverCount++;
				// Every turnoverTime milliseconds' worth of updates, a roll of 1 reverses speedX
				// and 2 doubles it. These changes persist, so repeated doublings compound.
				if (turnoverCount * Game.MILLIS_PER_UPDATE >= turnoverTime) {
					// 随机翻滚
					turnoverIndex = Tool.getNextRnd(0, 2);
					if (turnoverIndex == 1) {
						speedX = -speedX;
					} else if (turnoverIndex == 2) {
						speedX *= 2;
					}
					turnoverCount = 0;
				}
			}
		}
		this.mapX += sx;
		this.mapY += sy;

		// Facing follows the sign of this update's velocity and stays unchanged when it is zero.
		if (sx < 0) {
			if (bRight) {
				this.bRight = false;
				bodyRect = getBodyRect();
			}
		} else if (sx > 0) {
			if (!bRight) {
				this.bRight = true;
				bodyRect = getBodyRect();
			}
		}
	}

	public void changeAct(byte act) {
		if (this.actID != act) {
			this.actID = act;
			// 根据数据改变动作
			switch (actID) {
			case ACT_STAND:
				this.enemyIndex = 0;
				break;
			case ACT_TURN:
				this.enemyIndex = 1;
				break;
			case ACT_EAT:
				this.enemyIndex = 2;
				break;
			}
			this.enemyTime = 0;
			this.enemyToTalTime = enemyAS.actionDatas[this.enemyIndex].frameNum;
		}
	}

	// 绘制
	public void draw(Graphics g, float viewMapX, float viewMapY, float dx,
			float dy) {
		float drawX = mapX + viewMapX + dx;
		float drawY = mapY + viewMapY + dy;
		if (!bDead) {
			// In magic mode every third draw is skipped to flicker, and the 16th draw kills the
			// enemy, so this countdown advances only while draw is called.
			if (bMagic) {
				magicCount++;
				if (magicCount % 3 != 0) {
					if (this.enemyAS != null) {
						enemyAS.drawFrameCycle(g, this.enemyIndex,
								this.enemyTime, drawX, drawY, bRight);
					}
				}
				if (magicCount == 16) {
					die();
				}
			} else {
				if (this.enemyAS != null) {
					enemyAS.drawFrameCycle(g, this.enemyIndex, this.enemyTime,
							drawX, drawY, bRight);
				}
			}
		}
	}

	// 判断是不是在屏幕中
	public boolean isInScreen(float viewMapX, float viewMapY, float viewWidth,
			float viewHeight) {
		// Uses the edge rectangle offset from the position and caches the result in bInScreen.
		bInScreen = Tool.isRectIntersected(mapX + edgeRect.x, mapY + edgeRect.y,
				edgeRect.width, edgeRect.height, viewMapX, viewMapY, viewWidth,
				viewHeight);
		return bInScreen;
	}

	public void die() {
		hp = 0;
		bDead = true;
	}

	// 判断有没有碰到主角
	public boolean isAttackPlayer(Player player) {
		// The attack rectangle is re-read for the current facing before every test.
		attackRect = getAttackRect();
		return Tool.isRectIntersected(mapX + attackRect.x, mapY + attackRect.y,
				attackRect.width, attackRect.height, player.mapX
						+ player.bodyRect.x, player.mapY + player.bodyRect.y,
				player.bodyRect.width, player.bodyRect.height);
	}

	// 判断级别高于主角的本怪物是否在主角附近
	public boolean isAroundPlayer(Player player) {
		// Only enemies of higher level than the player count. Their attack rectangle is grown by
		// enemyAroundWidth on every side, so a 40x20 rectangle becomes 240x220.
		if (getLevel() <= player.getLevel()) {
			return false;
		}
		attackRect = getAttackRect();
		bEnemyAround = Tool.isRectIntersected(mapX + attackRect.x
				- enemyAroundWidth, mapY + attackRect.y - enemyAroundWidth,
				attackRect.width + enemyAroundWidth * 2, attackRect.height
						+ enemyAroundWidth * 2, player.mapX
						+ player.bodyRect.x, player.mapY + player.bodyRect.y,
				player.bodyRect.width, player.bodyRect.height);
		return bEnemyAround;
	}

	public boolean isAttackEnemy(Enemy enemy) {
		attackRect = getAttackRect();
		// Enemies of types 10, 11 and 12 can never be hit by another enemy.
		if (enemy.enemyType > ENEMY_TYPE_09 && enemy.enemyType < ENEMY_TYPE_13) {
			return false;
		}
		return Tool.isRectIntersected(mapX + attackRect.x, mapY + attackRect.y,
				attackRect.width, attackRect.height, enemy.mapX
						+ enemy.bodyRect.x, enemy.mapY + enemy.bodyRect.y,
				enemy.bodyRect.width, enemy.bodyRect.height);
	}

	public float getAttackX() {
		// Returns the leading corner for the current facing: the right/bottom edge when facing
		// right, the left/top edge otherwise. It uses attackRect as it was last refreshed.
		return bRight ? mapX + attackRect.x + attackRect.width : mapX
				+ attackRect.x;
	}

	public float getAttackY() {
		return bRight ? mapY + attackRect.y + attackRect.height : mapY
				+ attackRect.y;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public float getSpeedX() {
		return speedX;
	}

	public void setSpeedX(float speedX) {
		this.speedX = speedX;
	}

	public float getSpeedY() {
		return speedY;
	}

	public void setSpeedY(float speedY) {
		this.speedY = speedY;
	}

	public boolean isbSlow() {
		return bSlow;
	}

	public void setbSlow(boolean bSlow) {
		this.bSlow = bSlow;
	}

	public int getSlowAsCount() {
		return slowAsCount;
	}

	public void setSlowAsCount(int slowAsCount) {
		this.slowAsCount = slowAsCount;
	}

	public boolean isbEnemyAround() {
		return bEnemyAround;
	}

	public void setbEnemyAround(boolean bEnemyAround) {
		this.bEnemyAround = bEnemyAround;
	}

	public boolean isbRight() {
		return bRight;
	}

	public void setbRight(boolean bRight) {
		this.bRight = bRight;
	}

	public void setSet(boolean bSet) {
		this.bSet = bSet;
	}
}
