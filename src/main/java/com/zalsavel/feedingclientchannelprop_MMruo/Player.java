/*
 * Models the player-controlled creature: its hit points, size stage, timed status effects,
 * movement, animation and collision tests against enemies, bosses and props. Hit points map onto
 * size bands through the per-stage thresholds in hpMax; setHp clamps the value and calls
 * changeSize, which swaps the active ActionSet and starts the blink transition that cycle and draw
 * play out. The owning Game drives it: initAS loads the animation sets and must run before
 * initAll, then cycle runs once per tick for timers and bounds, moveTo or moveTo2 steer it, and
 * draw renders it with its effect overlays. resAS drops the loaded assets, so initAS has to run
 * again before reuse.
 */
package com.zalsavel.feedingclientchannelprop_MMruo;

import a5game.common.media.XSound;

import android.graphics.Paint;
import android.graphics.RectF;
import android.util.FloatMath;

import com.zalsavel.action.ActionSet;
import com.zalsavel.common.Common;
import a5game.common2.Rectangle;
import com.zalsavel.common.Tool;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Player extends MapElement {

	/**
	 * Action ids double as row indexes into the active ActionSet's actionDatas; changeAct maps
	 * each one to the row with the same number.
	 */
	public static final byte ACT_STAND = 0;
	public static final byte ACT_TURN = 1;
	public static final byte ACT_EAT = 2;
	public static final byte ACT_WINK = 3;

	/**
	 * Set currently drawn; playerOldAs holds the set shown during the blink of a size change and
	 * the one restored when the bBaoshi state ends.
	 */
	public ActionSet playerAS;
	public ActionSet playerOldAs;
	/**
	 * One set per size band 0..2, rebuilt by loadPlayerASs with overlay layers chosen by
	 * evolution.
	 */
	private ActionSet[] playerASs;
	public ActionSet playerVaryAS;
	private ActionSet baoshiAS;
	private ActionSet unBitedAS;
	private ActionSet poisonAS;
	private ActionSet levelupAS;
	private Image doubleScoreImg;

	private int stage;
	/**
	 * Path of the current size's action file; changeSize and vary compare it against a size's path
	 * to tell which set is active.
	 */
	String actionFile;
	String[] imageFiles = new String[5];
	String[] varyImageFiles = new String[2];
	String[] unBitedimageFiles = new String[1];

	private int level;

	private boolean isUnbeatable;
	/**
	 * Four hp thresholds for the current stage: below [1] is size 0, below [2] is size 1, up to
	 * [3] is size 2, and [3] is also the hp cap.
	 */
	public int[] hpLocalMax = new int[4];
	public int hp;
	/**
	 * Indexed by stage: 30 rows of four rising thresholds, each row starting at 100. initAll
	 * assigns a row by reference, so writes through hpLocalMax change this shared table.
	 */
	public static int[][]hpMax = new int[][]{{100, 200, 400, 860},
			{100, 240, 480, 900}, {100, 500, 1000, 1500},
			{100, 250, 550, 950}, {100, 400, 820, 1360},
			{100, 400, 780, 1240}, {100, 440, 860, 1360},
			{100, 460, 960, 1520}, {100, 480, 960, 1520},
			{100, 520, 1060, 1760}, {100, 600, 1260, 2060},
			{100, 650, 1330, 2150}, {100, 700, 1400, 2240},
			{100, 750, 1480, 2340}, {100, 760, 1510, 2410},
			{100, 800, 1560, 2480}, {100, 820, 1600, 2540},
			{100, 840, 1640, 2600}, {100, 860, 1680, 2660},
			{100, 880, 1720, 2710}, {100, 900, 1760, 2760},
			{100, 920, 1800, 2800}, {100, 940, 1840, 2840},
			{100, 960, 1880, 2880}, {100, 980, 1930, 2980},
			{100, 1000, 1950, 2950}, {100, 1000, 1950, 3050},
			{100, 1000, 1950, 3150}, {100, 1050, 2050, 3350},
			{100, 1100, 2300, 3800}};
	/**
	 * The timers below count cycle ticks against their limits unless noted; the bSlow timer
	 * advances per moveTo2 call instead.
	 */
	private int unbeatableCount = 0;
	private int unbeatableTime = 50;

	private boolean isUnBited;
	private int unBitedCount = 0;
	private int unBitedTime = 10000;
	private int unBitedASTime;

	private boolean bBaoshi;
	private int bBaoshiCount;
	private int bBaoshiTime = 1000;

	private boolean isSizeChanged;
	private int sizeLevel;
	private int sizeChangedCount = 0;
	private int sizeChangedTime = 25;

	private boolean bPoison;
	private int poisonCount = 0;
	private int poisonTime = 300;
	private int poisonASTime;

	private boolean bSlow;
	private int slowCount = 0;
	private int slowTime = 150;
	private int slowAsCount = 0;

	private boolean bVary;
	private boolean bDoubleScore;
	private boolean bAttractEnemy;

	private float speedX;
	private float speedY;

	public byte actID;
	private int playerTime;
	private short playerToTalTime;
	private int playerIndex;
	private Rectangle attackRect;
	public Rectangle bodyRect;
	private boolean bRight;
	public Rectangle edgeRect;

	private Game ga;
	/**
	 * Spawn position given to initAll.
	 */
	int mapInitX;
	int mapInitY;
	private int uiWidth;
	private int uiHeight;
	/**
	 * Height reserved at the top of the view, not assigned in this class; cycle keeps the body box
	 * below it.
	 */
	public static int uiTopHeight;
	/**
	 * Marks the player dead without going through setHp, so size and action sets stay as they
	 * were; draw skips everything while bDead holds.
	 */
	public void die() {
		hp = 0;
		bDead = true;
	}
	/**
	 * Brings hp back to at least the stage's base threshold, then enters the vary state. Rebirths
	 * are counted in NewData.cACH[21]; only the first unearned of achievements 21, 22 and 23 is
	 * checked, at counts 1, 15 and 30, so a count that passes 15 before 21 is earned does not show
	 * 22.
	 */
	public void reborn() {

		if (hp <= hpLocalMax[0]) {
			setHp(hpLocalMax[0]);
		}
		bDead = false;
		vary();
		NewData.cACH[21]++;
		if (!NewData.bACH[21]) {
			if (NewData.cACH[21] == 1) {
				ga.showAchievementFloat(21);
			}
		} else if (!NewData.bACH[22]) {
			if (NewData.cACH[21] == 15) {
				ga.showAchievementFloat(22);
			}
		} else if (!NewData.bACH[23]) {
			if (NewData.cACH[21] == 30) {
				ga.showAchievementFloat(23);
			}
		}
	}
	private int levelDownNum;
	/**
	 * Starts dead until initAll. The half-transparent Paint draws the unBited circle. Map size and
	 * the moveTo2 divisors in rate depend on whether the view is 320 pixels high; a larger rate
	 * entry means a slower approach.
	 */
	public Player(Game ga) {
		this.ga = ga;
		bDead = true;
		paint = new Paint();
		paint.setAlpha(125);
		uiWidth = Common.viewWidth;
		uiHeight = Common.viewHeight;
		if (Common.viewHeight == 320) {
			mapWidth = 787;
			mapHeight = 427;
			rate = new float[5];
			rate[4] = 3;
			rate[3] = 8;
			rate[2] = 10;
			rate[1] = 12;
			rate[0] = 14;
			rateMin = 1;
		} else {
			mapWidth = 1180;
			mapHeight = 640;
			rate = new float[5];
			rate[4] = 2;
			rate[3] = 6;
			rate[2] = 8;
			rate[1] = 10;
			rate[0] = 12;
			rateMin = 1;
		}
		sdLevelUp = new XSound(R.raw.levelup);
	}

	/**
	 * Must run before initAll, which indexes playerASs. The three evolution parts are summed first
	 * because loadPlayerASs switches on evolution.
	 */
	public void initAS() {

		doubleScoreImg = Tool.loadResImage(true, "other/doubleScore.png");

		evolution = speedEvolution + offenseEvolution + defenseEvolution;
		loadPlayerASs(evolution);
		actionFile = "other/player7.a3";
		String[] imageFile = new String[1];
		imageFile[0] = "other/player7.png";
		baoshiAS = ActionSet.createActionSet(actionFile, imageFile);

		unBitedPlayerAS = new ActionSet[3];
		for (int i = 0; i < 3; i++) {
			actionFile = "other/player" + i + ".a3";
			imageFiles[0] = "other/player" + i + ".png";
			// Only slots 0 and 4 get image paths here; slots 1..3 receive the string "null", so
			// these sets carry just the body and eye images.
			imageFiles[1] = "null";
			imageFiles[2] = "null";
			imageFiles[3] = "null";
			imageFiles[4] = "other/player" + i + "_eye.png";
			unBitedPlayerAS[i] = ActionSet.createActionSet(actionFile,
					imageFiles);
		}
		actionFile = "other/player" + 3 + ".a3";
		varyImageFiles[0] = "other/player" + 3 + "_0.png";
		varyImageFiles[1] = "other/player" + 3 + "_1.png";
		playerVaryAS = ActionSet.createActionSet(actionFile, varyImageFiles);

		actionFile = "other/unBited.a3";
		unBitedimageFiles[0] = "other/props_starEffect.png";
		unBitedAS = ActionSet.createActionSet(actionFile, unBitedimageFiles);
		actionFile = "other/poison.a3";
		unBitedimageFiles[0] = "other/poison.png";
		poisonAS = ActionSet.createActionSet(actionFile, unBitedimageFiles);

		actionFile = "other/levelup.a3";
		unBitedimageFiles[0] = "other/props_starEffect.png";
		levelupAS = ActionSet.createActionSet(actionFile, unBitedimageFiles);

		// Frame count of the level-up effect; cycle ends bLevelUp when levelupASTime reaches it.
		levelupToTalTime = levelupAS.actionDatas[0].frameNum;

		playerBgImg = Tool.loadResImage(true, "other/playerBg.png");
		playerBgWidth = playerBgImg.getWidth();
		playerBgHeight = playerBgImg.getHeight();
		playerBgDx = -playerBgWidth / 2;
		// Vertical offsets of the glow image for levels 0..3, read in draw as playerBgDys[level].
		playerBgDys = new float[4];
		if (Common.viewHeight == 320) {
			playerBgDys[0] = -55;
			playerBgDys[1] = -60;
			playerBgDys[2] = -70;
			playerBgDys[3] = -53;
		} else {
			playerBgDys[0] = -80;
			playerBgDys[1] = -100;
			playerBgDys[2] = -100;
			playerBgDys[3] = -90;
		}
	}

	/**
	 * Builds the three size sets: slot 0 is the body, slot 4 the eyes, and slots 1..3 hold overlay
	 * layers that grow with evolution 0..6, e.g. evolution 3 fills _0, _1, _2 and evolution 4
	 * swaps slot 1 to _3. The switch reads the evolution field; for a value outside 0..6 every
	 * entry stays null.
	 */
	private void loadPlayerASs(int evolutionValue) {
		playerASs = new ActionSet[3];
		switch (evolution) {
		case 0:
			for (int i = 0; i < 3; i++) {
				actionFile = "other/player" + i + ".a3";
				imageFiles[0] = "other/player" + i + ".png";
				imageFiles[1] = "null";
				imageFiles[2] = "null";
				imageFiles[3] = "null";
				imageFiles[4] = "other/player" + i + "_eye.png";
				playerASs[i] = ActionSet
						.createActionSet(actionFile, imageFiles);
			}
			break;
		case 1:
			for (int i = 0; i < 3; i++) {
				actionFile = "other/player" + i + ".a3";
				imageFiles[0] = "other/player" + i + ".png";
				imageFiles[1] = "other/player" + i + "_0.png";
				imageFiles[2] = "null";
				imageFiles[3] = "null";
				imageFiles[4] = "other/player" + i + "_eye.png";
				playerASs[i] = ActionSet
						.createActionSet(actionFile, imageFiles);
			}
			break;
		case 2:
			for (int i = 0; i < 3; i++) {
				actionFile = "other/player" + i + ".a3";
				imageFiles[0] = "other/player" + i + ".png";
				imageFiles[1] = "other/player" + i + "_0.png";
				imageFiles[2] = "other/player" + i + "_1.png";
				imageFiles[3] = "null";
				imageFiles[4] = "other/player" + i + "_eye.png";
				playerASs[i] = ActionSet
						.createActionSet(actionFile, imageFiles);
			}
			break;
		case 3:
			for (int i = 0; i < 3; i++) {
				actionFile = "other/player" + i + ".a3";
				imageFiles[0] = "other/player" + i + ".png";
				imageFiles[1] = "other/player" + i + "_0.png";
				imageFiles[2] = "other/player" + i + "_1.png";
				imageFiles[3] = "other/player" + i + "_2.png";
				imageFiles[4] = "other/player" + i + "_eye.png";
				playerASs[i] = ActionSet
						.createActionSet(actionFile, imageFiles);
			}
			break;
		case 4:
			for (int i = 0; i < 3; i++) {
				actionFile = "other/player" + i + ".a3";
				imageFiles[0] = "other/player" + i + ".png";
				imageFiles[1] = "other/player" + i + "_3.png";
				imageFiles[2] = "other/player" + i + "_1.png";
				imageFiles[3] = "other/player" + i + "_2.png";
				imageFiles[4] = "other/player" + i + "_eye.png";
				playerASs[i] = ActionSet
						.createActionSet(actionFile, imageFiles);
			}
			break;
		case 5:
			for (int i = 0; i < 3; i++) {
				actionFile = "other/player" + i + ".a3";
				imageFiles[0] = "other/player" + i + ".png";
				imageFiles[1] = "other/player" + i + "_3.png";
				imageFiles[2] = "other/player" + i + "_4.png";
				imageFiles[3] = "other/player" + i + "_2.png";
				imageFiles[4] = "other/player" + i + "_eye.png";
				playerASs[i] = ActionSet
						.createActionSet(actionFile, imageFiles);
			}
			break;
		case 6:
			for (int i = 0; i < 3; i++) {
				actionFile = "other/player" + i + ".a3";
				imageFiles[0] = "other/player" + i + ".png";
				imageFiles[1] = "other/player" + i + "_3.png";
				imageFiles[2] = "other/player" + i + "_4.png";
				imageFiles[3] = "other/player" + i + "_5.png";
				imageFiles[4] = "other/player" + i + "_eye.png";
				playerASs[i] = ActionSet
						.createActionSet(actionFile, imageFiles);
			}
			break;

		}
	}

	/**
	 * Drops references to loaded images and sets; initAS must run again before initAll.
	 */
	public void resAS() {
		doubleScoreImg = null;
		playerAS = null;
		playerOldAs = null;
		playerASs = null;
		playerVaryAS = null;
		baoshiAS = null;
		unBitedAS = null;
		poisonAS = null;
		levelupAS = null;
		playerBgImg = null;
	}

	/**
	 * Resets the player for a stage at map position (mx, my); hp starts at the stage's base
	 * threshold. With speedX just zeroed, the facing check always leaves bRight true.
	 */
	public void initAll(int stage, int mx, int my) {
		bDead = false;
		setLevel(0);
		this.stage = stage;
		this.hpLocalMax = hpMax[stage];
		hp = hpLocalMax[0];
		bDead = false;
		isUnbeatable = false;
		unbeatableCount = 0;
		isUnBited = false;
		unBitedCount = 0;
		isSizeChanged = false;
		sizeChangedCount = 0;
		bPoison = false;
		poisonCount = 0;
		bSlow = false;
		slowCount = 0;
		bVary = false;
		winkCount = 0;
		winkTime = Tool.getNextRnd(30, 60);

		speedX = 0;
		speedY = 0;
		if (speedX < 0) {
			bRight = false;
		} else {
			bRight = true;
		}

		// The starting size is evolution / 3: evolution 3..5 starts at size 1, 6 at size 2. For a
		// nonzero start, setSizeChanged runs before setLevel, so sizeLevel records level 0 and
		// cycle treats the change as growth and plays the level-up sound.
		actionFile = "other/player" + getEvolution() / 3 + ".a3";
		imageFiles[0] = "/player" + getEvolution() / 3 + ".png";
		playerAS = playerASs[getEvolution() / 3];
		// bodyRect and edgeRect are cached for the current set and facing; every change of
		// playerAS or bRight has to refresh them.
		bodyRect = getBodyRect();
		initAct();
		edgeRect = getEdgeRect();
		if (getEvolution() / 3 != 0) {
			playerOldAs = playerASs[0];
			setSizeChanged(true);
			setLevel(getEvolution() / 3);
		}
		bDoubleScore = false;

		mapInitX = mx;
		mapX = mapInitX;
		mapInitY = my;
		mapY = mapInitY;
		setLevelDownNum(0);


	}

	/**
	 * Needs playerAS set; playerTime is left as it was.
	 */
	public void initAct() {
		actID = ACT_STAND;
		playerIndex = 0;
		playerToTalTime = playerAS.actionDatas[playerIndex].frameNum;
	}

	/**
	 * Does nothing when act is already current, so repeated calls don't restart the animation;
	 * otherwise playerTime restarts at 0 and the length comes from the new row.
	 */
	public void changeAct(byte act) {
		if (actID != act) {
			actID = act;
			switch (actID) {
			case ACT_STAND:
				playerIndex = 0;
				break;
			case ACT_TURN:
				playerIndex = 1;
				break;
			case ACT_EAT:
				playerIndex = 2;
				break;
			case ACT_WINK:
				playerIndex = 3;
				break;
			}
			playerTime = 0;
			playerToTalTime = playerAS.actionDatas[playerIndex].frameNum;
		}
	}

	/**
	 * Uses frame 0 of the current set, mirrored by facing, so the box stays fixed through the
	 * animation.
	 */
	public Rectangle getEdgeRect() {
		return playerAS.getEdgeRect(playerAS.frameDatas[0], bRight);
	}

	public Rectangle getBodyRect() {
		return playerAS.getBodyRect(playerAS.frameDatas[0], bRight);
	}

	public Rectangle getAttackRect() {
		return playerAS.getAttackRect(playerAS.frameDatas[0], bRight);
	}

	/**
	 * Reads the attackRect cached by the last isAttackEnemy, isAttractEnemy, isAttackBoss or
	 * isAttackProps call, so one of those must run first.
	 */
	public float getAttackX() {
		return bRight ? mapX + attackRect.x + attackRect.width : mapX
				+ attackRect.x;
	}

	public float getAttackY() {
		return bRight ? mapY + attackRect.y + attackRect.height : mapY
				+ attackRect.y;
	}

	@Override
	public void cycle() {
		// Clamps the body box into a mapWidth by mapHeight area centred in the view, with the top
		// bound pushed down by uiTopHeight. Example with a 320-high view and uiTopHeight 0: the
		// top bound is (320 - 427) / 2 = -53 in integer math.
		if (mapY + bodyRect.y <= (uiHeight - mapHeight) / 2 + uiTopHeight) {
			mapY = (uiHeight - mapHeight) / 2 + uiTopHeight - bodyRect.y;
		}
		if (mapY + bodyRect.y + bodyRect.height >= (uiHeight + mapHeight) / 2) {
			mapY = (uiHeight + mapHeight) / 2 - (bodyRect.y + bodyRect.height);
		}
		if (mapX + bodyRect.x <= (uiWidth - mapWidth) / 2) {
			mapX = (uiWidth - mapWidth) / 2 - bodyRect.x;
		}
		if (mapX + bodyRect.x + bodyRect.width >= (uiWidth + mapWidth) / 2) {
			mapX = (uiWidth + mapWidth) / 2
					- (bodyRect.x + bodyRect.width);
		}

		// Turns advance one frame every third tick, other actions every second tick.
		if (actID == ACT_TURN) {
			if (Tool.countTimes % 3 == 0) {
				playerTime++;
			}
		} else {
			if (Tool.countTimes % 2 == 0) {
				playerTime++;
			}
		}
		if (Tool.countTimes % 2 == 0) {
			unBitedASTime++;
			poisonASTime++;
		}
		// The level-up overlay runs at half the tick rate for levelupToTalTime frames, then
		// switches itself off.
		if (bLevelUp && Tool.countTimes % 2 == 0) {
			levelupASTime++;
			if (levelupASTime >= levelupToTalTime) {
				levelupASTime = 0;
				bLevelUp = false;
			}
		}
		// Glow behind the player: zoom starts at 0.5 when a size change is about to end, grows by
		// 0.1 per tick up to 1.4, then alpha falls by 0.1 per tick; when alpha reaches 0 the zoom
		// is reset to 0, which stops this block.
		if (playerBgZoom > 0) {
			playerBgZoom += 0.1f;
			if (playerBgZoom >= 1.4f) {
				playerBgZoom = 1.4f;
				playerBgAlpha -= 0.1f;
				if (playerBgAlpha <= 0) {
					playerBgZoom = 0;
					playerBgAlpha = 0;
				}
			}
		}
		// Standing counts toward a random wink delay from Tool.getNextRnd(30, 60); the other
		// actions play once and return to standing when playerTime reaches their frame count.
		switch (actID) {
		case ACT_STAND:
			winkCount++;
			if (winkCount >= winkTime) {
				winkCount = 0;
				winkTime = Tool.getNextRnd(30, 60);
				if(!isbVary()){
					changeAct(ACT_WINK);
				}
			}
			break;
		case ACT_TURN:
		case ACT_EAT:
		case ACT_WINK:
			if (playerTime >= playerToTalTime) {
				changeAct(ACT_STAND);
			}
			break;
		}
		// Invulnerability lasts unbeatableTime ticks (50); draw blinks the player meanwhile.
		if (isUnbeatable) {
			unbeatableCount++;
			if (unbeatableCount >= unbeatableTime) {
				isUnbeatable = false;
				unbeatableCount = 0;
			}
		}
		if (isUnBited) {
			unBitedCount++;
			// Ticks times Game.MILLIS_PER_UPDATE gives elapsed milliseconds, compared with 10000
			// ms here and 1000 ms for bBaoshi below.
			if (unBitedCount * Game.MILLIS_PER_UPDATE >= unBitedTime) {
				isUnBited = false;
				unBitedCount = 0;
			}
		}
		// After 1000 ms the game's moveTo2 is called with the player's position plus the view
		// offset, then the state ends and setSizeBaoshi restores the saved set.
		if (bBaoshi) {
			bBaoshiCount++;
			if (bBaoshiCount * Game.MILLIS_PER_UPDATE >= bBaoshiTime) {
				ga.moveTo2(mapX + ga.viewMapX, mapY + ga.viewMapY);
				setbBaoshi(false);
				bBaoshiCount = 0;
			}
		}
		// On the first tick, sizeLevel (the level captured by setSizeChanged) is compared with the
		// current level: growth plays the level-up sound when sound is on, shrinking increments
		// levelDownNum. At tick 24 of 25 the level-up overlay and glow start, and the transition
		// ends at 25.
		if (isSizeChanged) {
			if (sizeChangedCount == 0) {
				if (sizeLevel < getLevel()) {
					if (Game.soundOn == 1) {
						sdLevelUp.play(0.5f, 0.5f);
					}
				} else if (sizeLevel > getLevel()) {
					setLevelDownNum(getLevelDownNum() + 1);
				}
			}
			sizeChangedCount++;
			if (sizeChangedCount == sizeChangedTime - 1) {
				bLevelUp = true;
				playerBgZoom = 0.5f;
				playerBgAlpha = 1.0f;
			}
			if (sizeChangedCount >= sizeChangedTime) {
				isSizeChanged = false;
				sizeChangedCount = 0;
			}
		}
		// Every 30th poisoned tick cuts hp by a tenth with integer math while level is below 3,
		// e.g. 400 -> 360 -> 324; ten cuts fit in the 300-tick duration. Each cut goes through
		// setHp, so it can shrink the player.
		if (bPoison) {
			ga.setbUiPlayerHp(true);
			poisonCount++;
			if (poisonCount % 30 == 0) {
				if (level < 3) {
					setHp(getHp() * 9 / 10);
				}
			}
			if (poisonCount >= poisonTime) {
				bPoison = false;
				poisonCount = 0;
			}
		}
		if (bDoubleScore) {
			// shakeTime runs 0..79, so shakeTime / 5 stays within the 16 entries of shakeValue.
			// Every fifth tick is skipped, so each entry is added 4 times. The pattern sums to
			// zero, so shakeY returns to its start after each 80-tick cycle.
			if (shakeTime % 5 != 0) {
				shakeY += shakeValue[shakeTime / 5];
			}
			shakeTime++;
			if (shakeTime >= 80) {
				shakeTime = 0;
			}
		}
	}
	public static int[] shakeValue = new int[]{2, 2, -2, -2, 2, 2, -2, -2, 2, 2, -2,
			-2, 2, 2, -2, -2};
	/**
	 * Ticks spent standing, and the random limit at which a wink starts.
	 */
	private int winkCount;
	private int winkTime;
	public int shakeY;
	private int shakeTime;
	/**
	 * Enters the vary state: while bVary holds, changeSize ignores hp and setbSlow has no effect.
	 * Level becomes 3 and the vary set is shown unless it is already active; poison is cleared on
	 * entry. Within this class only setbVary and initAll clear bVary.
	 */
	public void vary() {
		if (!ga.isbUiShowTime()) {
			ga.setbUiShowTime(true);
			ga.setUiStageAlpha(1f);
		}
		bVary = true;

		if (!actionFile.equals("other/player3.a3")) {
			setSize(3);
		}
		setLevel(3);
		if (bPoison) {
			bPoison = false;
			poisonCount = 0;
		}
	}

	/**
	 * Treats x and y as a requested per-tick velocity. Horizontal speed is capped at 25 times the
	 * speed factor and moves toward x by 2 times the factor per call; vertical uses 15 and 1.2.
	 * The locals rate and rateMin shadow the fields of the same names that moveTo2 uses. Example
	 * with factor 1 and x = 7: speedX goes 0, 2, 4, 6, then is held at 7.
	 */
	public void moveTo(final float x, final float y) {

		float rate = evolutionRate[speedEvolution] * 25;
		float rateMin = evolutionRate[speedEvolution] * 15;
		float rate2 = evolutionRate[speedEvolution] * 2;
		float rate3 = evolutionRate[speedEvolution] * 1.2f;

		if (x <= -rate) {
			speedX = -rate;
		} else {
			if (x > -rate && x < 0) {
				speedX -= rate2;
				if (speedX <= x) {
					speedX = x;
				}
			} else {
				// Zero input brakes by rate2 per call and snaps to 0 once within one step, e.g. 5
				// -> 3 -> 1 -> 0.
				if (x == 0) {
					if (speedX < -rate2) {
						speedX = speedX + rate2;
					} else if (speedX > rate2) {
						speedX = speedX - rate2;
					} else {
						speedX = 0;
					}
				} else {
					if (x > 0 && x < rate) {
						speedX += rate2;
						if (speedX >= x) {
							speedX = x;
						}
					} else {
						if (x >= rate) {
							speedX = rate;
						}
					}

				}
			}
		}
		mapX += speedX;

		if (y <= -rateMin) {
			speedY = -rateMin;
		} else {
			if (y > -rateMin && y < 0) {
				speedY -= rate3;
				if (speedY <= y) {
					speedY = y;
				}
			} else {
				if (y == 0) {
					if (speedY < -rate3) {
						speedY = speedY + rate3;
					} else if (speedY > rate3) {
						speedY = speedY - rate3;
					} else {
						speedY = 0;
					}
				} else {
					if (y > 0 && y < rateMin) {
						speedY += rate3;
						if (speedY >= y) {
							speedY = y;
						}
					} else {
						if (y >= rateMin) {
							speedY = rateMin;
						}
					}

				}
			}
		}
		mapY += speedY;

		// Reversing direction plays the turn animation unless eating and rebuilds the body box for
		// the new facing; zero speed keeps the old facing.
		if (speedX < 0) {
			if (bRight) {
				if (actID != ACT_EAT) {
					changeAct(ACT_TURN);
				}
				bRight = false;
				bodyRect = getBodyRect();
			}

		} else {
			if (speedX > 0) {
				if (!bRight) {
					if (actID != ACT_EAT) {
						changeAct(ACT_TURN);
					}
					bRight = true;
					bodyRect = getBodyRect();
				}
			}
		}
	}
	private float[] rate;
	private float rateMin;
	XSound sdLevelUp;
	/**
	 * Steers toward the target point (x, y) in map coordinates. Each call covers the remaining
	 * distance divided by rate2L, but at least rate1L along the unit direction. Example with
	 * rate2L 14 and rate1L 1, target 140 to the right: a step of 10, then 130 / 14 = 9.29 and so
	 * on, until within 14 pixels the minimum step of 1 takes over.
	 */
	public void moveTo2(final float x, final float y) {
		float rate2L = rate[speedEvolution];
		float rate1L = rateMin;
		if (bVary) {
			rate2L = rate[3];
		}
		// bBaoshi is checked after bVary, so its divisor wins when both are set.
		if (bBaoshi) {
			rate2L = rate[4];
		}
		// While slowed, the divisor is multiplied by 5 and the minimum step divided by 5, so both
		// movement modes get slower; the slow timer and slowAsCount advance only when this method
		// is called.
		if (bSlow) {
			slowCount++;
			if (Tool.countTimes % 2 == 0) {
				slowAsCount++;
			}
			rate2L = rate2L * 5;
			rate1L = rate1L / 5;
			if (slowCount >= slowTime) {
				bSlow = false;
				slowCount = 0;
			}
		}

		float rSx = x - mapX;
		float rSy = y - mapY;
		// rst is measured before axes within rate1L are zeroed; a zeroed axis gets a speed of 0
		// and a step of 0, so an axis already within rate1L of the target stays put on that axis.
		float rst = FloatMath.sqrt(rSx * rSx + rSy * rSy);
		if (Tool.getAbs(x - mapX) < rate1L) {
			rSx = 0;
		}
		if (Tool.getAbs(y - mapY) < rate1L) {
			rSy = 0;
		}
		if (rst != 0) {
			speedX = rate1L * rSx / rst;
			speedY = rate1L * rSy / rst;
		}

		float speedTmpX = rSx / rate2L;
		float speedTmpY = rSy / rate2L;
		if (Tool.getAbs(speedTmpX) <= Tool.getAbs(speedX)) {
			speedTmpX = speedX;
		}
		if (Tool.getAbs(speedTmpY) <= Tool.getAbs(speedY)) {
			speedTmpY = speedY;
		}
		mapX += speedTmpX;
		mapY += speedTmpY;

		if (speedX < 0) {
			if (bRight) {
				if (actID != ACT_EAT) {
					changeAct(ACT_TURN);
				}
				bRight = false;
				bodyRect = getBodyRect();
			}

		} else if (speedX > 0) {
			if (!bRight) {
				if (actID != ACT_EAT) {
					changeAct(ACT_TURN);
				}
				bRight = true;
				bodyRect = getBodyRect();
			}
		}
	}

	/**
	 * Draws at the map position plus the camera offsets; nothing is drawn while bDead holds. The
	 * double-score icon floats above the head and moves with shakeY; for the normal sets its x
	 * offset follows the edge width and level.
	 */
	@Override
	public void draw(Graphics g, final float mapXAll, final float mapYAll,
			final float xModChange, final float yModChange) {

		float bgScrX = 0;
		float bgScrY = 0;
		float srX = mapX + mapXAll + xModChange;
		float srY = mapY + mapYAll + yModChange;
		if (!bDead ) {
			if(playerAS != null){
			
				if(bDoubleScore&&!ga.isbBuyDouble()){
					if (playerAS == baoshiAS) {
						Tool.drawImage(g, doubleScoreImg, 
						srX - doubleScoreImg.getWidth() / 2, 
						srY - getEdgeRect().height - doubleScoreImg.getHeight() - shakeY, 0);
					}
					else{
						Tool.drawImage(g, doubleScoreImg, 
						srX - edgeRect.width * (4 - level)/5,
						srY - bodyRect.height- doubleScoreImg.getHeight() - shakeY, 0);
					}
					
					
				}
				// Invulnerable: the frame is skipped on every fourth tick, giving a blink. A size
				// change shows the previous set three ticks in four and the new set every fourth
				// tick.
				if (isUnbeatable) {
				if (unbeatableCount % 4 != 0) {
					playerAS.drawFrameCycle(g, playerIndex , playerTime , srX , srY , bRight)
					;

				}
			} else if (isSizeChanged) {

				if (sizeChangedCount % 4 != 0) {
					playerOldAs.drawFrameCycle(g, playerIndex, playerTime, srX,
							srY, bRight);
				} else {
					playerAS.drawFrameCycle(g, playerIndex, playerTime, srX,
							srY, bRight);
				}

			}

			else {
				playerAS.drawFrameCycle(g, playerIndex, playerTime, srX, srY,
						bRight);
			}
					// The glow uses playerBgDys[level], so level must stay within 0..3.
					if(playerBgImg!=null){
						bgScrX = srX + playerBgDx;
						bgScrY = srY + playerBgDys[level];
						Tool.drawImage(g , playerBgImg, bgScrX , bgScrY , playerBgZoom, playerBgZoom,
								true, 0, false, false, playerBgAlpha);
					}

				// Shield effect: a translucent circle whose radius is the mean of edge height and
				// width, centred half an edge height above the anchor, plus two rows of the star
				// effect, shifted left by an eighth of the edge width when facing left.
				if (isUnBited) {
					radius = (getEdgeRect().height + getEdgeRect().width) / 2;

					g.adCanvas.drawOval(new RectF(srX - radius, srY - radius
							- (getEdgeRect().height) / 2,
							(srX + radius), (srY + radius)
							- (getEdgeRect().height) / 2),
							paint);
					if (!bRight) {
						unBitedAS.drawFrameCycle(g, 0, unBitedASTime, srX
								- edgeRect.width / 8, srY - edgeRect.height / 4,
								false);
						unBitedAS.drawFrameCycle(g, 1, unBitedASTime, srX
								- edgeRect.width / 8, srY - edgeRect.height / 4,
								false);

					} else {
						unBitedAS.drawFrameCycle(g, 0, unBitedASTime, srX + 0,
								srY - edgeRect.height / 4, false);
						unBitedAS.drawFrameCycle(g, 1, unBitedASTime, srX + 0,
								srY - edgeRect.height / 4, false);
					}
				}
				// The poison effect is hidden while bBaoshi holds.
				if (bPoison) {
					if (!isbBaoshi()) {
						if (!bRight) {
							poisonAS.drawFrameCycle(g, 0, poisonASTime, srX
									- edgeRect.width / 8, srY - edgeRect.height / 4,
									false);
						} else {
							poisonAS.drawFrameCycle(g, 0, poisonASTime, srX + 0,
									srY - edgeRect.height / 4, false);
						}
					}
				}
				if (bLevelUp) {
					levelupAS.drawFrameCycle(g, 0, levelupASTime, srX, srY
							- edgeRect.height / 4, false);
				}
			}
		}
			
	}

	private Paint paint;
	private float radius = 60;
	/**
	 * Always reports true, so the player is never culled by screen bounds.
	 */
	@Override
	public boolean isInScreen(float left, float top, float right, float bottom) {
		return true;
	}

	/**
	 * Compares the attack box with the enemy's body box, both moved into map coordinates, and
	 * caches attackRect for getAttackX and getAttackY.
	 */
	public boolean isAttackEnemy(Enemy en) {
		attackRect = getAttackRect();
		int bxp = en.bodyRect.x;
		int byp = en.bodyRect.y;
		int bwp = en.bodyRect.width;
		int bhp = en.bodyRect.height;
		return Tool.isRectIntersected(mapX + attackRect.x,
				mapY + attackRect.y, attackRect.width, attackRect.height,
				en.mapX + bxp, en.mapY + byp, bwp, bhp);
	}

	/**
	 * Grows the attack box by evolutionAttract[offenseEvolution] (0, 20 or 40) on every side and,
	 * when the enemy's body box overlaps it, moves the enemy's origin an eighth of the way toward
	 * the attack box centre. Example: an enemy origin 80 pixels left of that centre moves 10
	 * pixels. Called per tick, this gives an easing pull.
	 */
	public boolean isAttractEnemy(Enemy en) {
		attackRect = getAttackRect();
		int bxp = en.bodyRect.x;
		int byp = en.bodyRect.y;
		int bwp = en.bodyRect.width;
		int bhp = en.bodyRect.height;
		int addt = evolutionAttract[offenseEvolution];
		bAttractEnemy = Tool.isRectIntersected(mapX + attackRect.x - addt,
				mapY + attackRect.y - addt, attackRect.width + addt * 2,
				attackRect.height + addt * 2, en.mapX + bxp, en.mapY + byp, bwp,
				bhp);
		if (bAttractEnemy) {
			en.mapX += ((mapX + attackRect.x + attackRect.width / 2) - en.mapX) / 8.0f;
			en.mapY += ((mapY + attackRect.y + attackRect.height / 2) - en.mapY) / 8.0f;
		}
		return bAttractEnemy;
	}

	/**
	 * Bosses count only while on screen and neither escaping nor in the sigh state; the test uses
	 * the boss's edge box rather than a body box.
	 */
	public boolean isAttackBoss(Boss boss) {
		if (boss.bInScreen) {

			if (!boss.isbEscape() && !boss.isbSigh()) {
				attackRect = getAttackRect();
				int bxp = boss.edgeRect.x;
				int byp = boss.edgeRect.y;
				int bwp = boss.edgeRect.width;
				int bhp = boss.edgeRect.height;
				return Tool.isRectIntersected(mapX + attackRect.x,
						mapY + attackRect.y, attackRect.width, attackRect.height,
						boss.mapX + bxp, boss.mapY + byp, bwp, bhp);
			}
			return false;
		}
		return false;
	}

	/**
	 * For PROPS_TYPE_05 in a nonzero state, a zone three attack widths beyond the prop box starts
	 * its pull toward the attack centre through setbPull and getPosV; the hit itself still needs
	 * overlap with the plain prop box. Other props use a box half the body width wide, centred on
	 * props.mapX and starting a quarter of the body height above props.mapY.
	 */
	public boolean isAttackProps(Props props) {
		attackRect = getAttackRect();
		if (props.getPropsType() == Props.PROPS_TYPE_05) {
			if (props.getState() == 0) {
				return false;
			} else {
				int addt = attackRect.width * 3;
				boolean bPull = Tool.isRectIntersected(mapX + attackRect.x,
						mapY + attackRect.y, attackRect.width,
						attackRect.height, props.mapX + props.propsRect.x
								- addt, props.mapY + props.propsRect.y - addt,
						props.propsRect.width + addt * 2,
						props.propsRect.height + addt * 2);
				if (bPull) {
					if (!props.isbPull()) {
						props.setbPull(true);
					}
					props.getPosV(mapX + attackRect.x + attackRect.width / 2,
							mapY + attackRect.y + attackRect.height / 2);
				}
				return Tool.isRectIntersected(mapX + attackRect.x,
						mapY + attackRect.y, attackRect.width,
						attackRect.height, props.mapX + props.propsRect.x,
						props.mapY + props.propsRect.y, props.propsRect.width,
						props.propsRect.height);
			}
		} else {
			return Tool.isRectIntersected(mapX + attackRect.x, mapY
					+ attackRect.y, attackRect.width, attackRect.height,
					props.mapX - props.bodyWidth / 4, props.mapY
							- props.bodyHeight / 4, props.bodyWidth / 2,
					props.bodyHeight);
		}
	}


	/**
	 * Drops hp just under the highest threshold it has reached, pushing the player into the band
	 * below. Example with {100, 200, 400, 860}: hp 450 becomes 390 (size 1), hp 120 becomes 90
	 * (size 0), and hp below 100 means death. At hp 860 the result is 850, still size 2.
	 */
	public void lvDown() {
		if (hp >= hpLocalMax[0]) {
			for (int i = hpLocalMax.length - 1; i >= 0; i--) {
				if (hp >= hpLocalMax[i]) {
					setHp(hpLocalMax[i] - 10);
					break;
				}
			}
		} else {
			die();
		}
	}

	/**
	 * Raises hp to the first threshold above it. Example with {100, 200, 400, 860}: hp 250 becomes
	 * 400, which is size 2 because size 1 needs hp below 400; hp 860 has no higher threshold and
	 * is unchanged.
	 */
	public void lvUp() {
		for (int i = 0; i < hpLocalMax.length; i++) {
			if (hp < hpLocalMax[i]) {
				setHp(hpLocalMax[i]);
				break;
			}
		}
	}

	public int getHp() {
		return hp;
	}

	/**
	 * bup is decided before the assignment so changeSize knows whether hp went up. A value of 0 or
	 * less calls die, leaving hp at 0, but the size update still runs; values above hpLocalMax[3]
	 * are capped.
	 */
	public void setHp(final int hp) {
		boolean bup = hp >= this.hp;
		this.hp = hp;
		if (this.hp <= 0) {
			die();
		}
		if (this.hp >= hpLocalMax[3]) {
			this.hp = hpLocalMax[3];
		}
		changeSize(bup);
	}

	/**
	 * Maps hp to a size band and switches sets only when that band's action file is not already
	 * current. A rise switches only when the level is below the band or is 3; a fall switches at
	 * once. A locked game or hp below the evolution's starting threshold forces bup, e.g. level 2
	 * with hp dropping under hpLocalMax[2] goes to size 1, but with the lock on stays at size 2.
	 * While bBaoshi holds only playerOldAs is replaced, so the new size shows when that state
	 * ends.
	 */
	private void changeSize(boolean bup) {
		if (!bVary) {
			if (ga.isbLock()) {
				bup = true;
			}
			if (hp < hpLocalMax[getEvolution() / 3]) {
				bup = true;
			}
			if (hp < hpLocalMax[1]) {
				if (!actionFile.equals("other/player0.a3")) {
					if (bup) {
						if (getLevel() < 0 || getLevel() == 3) {
							if (!bBaoshi) {
								// setSize runs before setLevel so setSizeChanged records the old
								// level for cycle's grow or shrink check.
								setSize(0);
							} else {
								setplayerOldAs(0);
							}
							setLevel(0);
						}
					} else {
						if (!bBaoshi) {
							setSize(0);
						} else {
							setplayerOldAs(0);
						}
						setLevel(0);
					}
				}
			} else if (hp < hpLocalMax[2]) {
				// Each hp update landing in this band calls showAchievementFloat(0) while
				// NewData.bACH[0] is false.
				if (!NewData.bACH[0]) {
					ga.showAchievementFloat(0);
				}
				if (!actionFile.equals("other/player1.a3")) {
					if (bup) {
						if (getLevel() < 1 || getLevel() == 3) {
							if (!bBaoshi) {
								setSize(1);
							} else {
								setplayerOldAs(1);
							}
							setLevel(1);
						}
					} else {
						if (!bBaoshi) {
							setSize(1);
						} else {
							setplayerOldAs(1);
						}
						setLevel(1);
					}
				}
			} else if (hp <= hpLocalMax[3]) {
				if (!actionFile.equals("other/player2.a3")) {
					if (bup) {
						if (getLevel() < 2 || getLevel() == 3) {
							if (!bBaoshi) {
								setSize(2);
							} else {
								setplayerOldAs(2);
							}
							setLevel(2);
						}
					} else {
						if (!bBaoshi) {
							setSize(2);
						} else {
							setplayerOldAs(2);
						}
						setLevel(2);
					}
				}
			}
		}
	}

	/**
	 * Saves the current set as playerOldAs for the transition blink, with 3 selecting the vary
	 * set, and refreshes the cached boxes.
	 */
	private void setSize(int i) {
		playerOldAs = playerAS;
		actionFile = "other/player" + i + ".a3";
		imageFiles[0] = "/player" + i + ".png";
		if(i==3){
			playerAS = playerVaryAS;
		}else{
			playerAS = playerASs[i];
		}
		bodyRect = getBodyRect();
		edgeRect = getEdgeRect();
		setSizeChanged(true);
	}

	/**
	 * changeSize calls this only while bBaoshi holds: just the set to restore is replaced, and
	 * playerAS and the boxes are left alone.
	 */
	private void setplayerOldAs(int i) {
		if (i == 3) {
			playerOldAs = playerVaryAS;
		} else {
			playerOldAs = playerASs[i];
		}
		setSizeChanged(true);
	}

	/**
	 * Entering bBaoshi saves the current set, unless the bBaoshi set is already active so a
	 * repeated call can't save it over itself, and shows the bBaoshi set, or the vary set while
	 * bVary holds; leaving restores playerOldAs.
	 */
	private void setSizeBaoshi() {
		if (playerAS != baoshiAS) {
			playerOldAs = playerAS;
		}
		if (bBaoshi) {
			if(bVary){
				playerAS = playerVaryAS;
			}
			else{
				playerAS = baoshiAS;
			}
			
		} else {
				playerAS = playerOldAs;
		}
		bodyRect = getBodyRect();
		edgeRect = getEdgeRect();
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public boolean isUnbeatable() {
		return isUnbeatable;
	}

	public void setUnbeatable(boolean isUnbeatable) {
		this.isUnbeatable = isUnbeatable;
	}

	public int[] getHpLocalMax() {
		return hpLocalMax;
	}

	public void setHpLocalMax(int[] hpLocalMax) {

		this.hpLocalMax = hpLocalMax;
	}

	public int getSpeedEvolution() {
		return speedEvolution;
	}

	/**
	 * Each part setter recomputes evolution as the sum of all three parts; setEvolution writes the
	 * total directly without touching the parts.
	 */
	public void setSpeedEvolution(int speedEvolution) {
		this.speedEvolution = speedEvolution;
		evolution = offenseEvolution + speedEvolution + defenseEvolution;
	}

	public boolean isUnBited() {
		return isUnBited;
	}

	public void setUnBited(boolean isUnBited) {
		this.isUnBited = isUnBited;
	}

	public int getUnBitedCount() {
		return unBitedCount;
	}

	public void setUnBitedCount(int unBitedCount) {
		this.unBitedCount = unBitedCount;
	}

	public boolean isbPoison() {
		return bPoison;
	}

	public void setbPoison(boolean bPoison) {
		this.bPoison = bPoison;
	}

	public int getPoisonCount() {
		return poisonCount;
	}

	public void setPoisonCount(int poisonCount) {
		this.poisonCount = poisonCount;
	}

	public boolean isbSlow() {
		return bSlow;
	}

	public void setbSlow(boolean bSlow) {
		if (!bVary) {
			this.bSlow = bSlow;
		}
	}

	public int getSlowCount() {
		return slowCount;
	}

	public void setSlowCount(int slowCount) {
		this.slowCount = slowCount;
	}

	public int getOffenseEvolution() {
		return offenseEvolution;
	}

	public void setOffenseEvolution(int offenseEvolution) {
		this.offenseEvolution = offenseEvolution;
		evolution = speedEvolution + offenseEvolution + defenseEvolution;
	}

	public int getDefenseEvolution() {
		return defenseEvolution;
	}

	public void setDefenseEvolution(int defenseEvolution) {
		this.defenseEvolution = defenseEvolution;
		evolution = speedEvolution + offenseEvolution + defenseEvolution;
	}

	public int getEvolution() {
		return evolution;
	}

	public void setEvolution(int evolution) {
		this.evolution = evolution;
	}
	/**
	 * Sets every evolution part to 1 (total 3), reloads the size sets for that total and raises
	 * the level to at least 1 with a transition from the old size; the shown set then follows
	 * bVary, bBaoshi or the current level, in that order.
	 */
	public void setHalfEvolution() {
		setSpeedEvolution(1);
		setOffenseEvolution(1);
		setDefenseEvolution(1);
		evolution = speedEvolution + offenseEvolution + defenseEvolution;
		playerASs = null;
		loadPlayerASs(evolution);

		if (getLevel() < evolution / 3) {
			playerOldAs = playerASs[getLevel()];
			setSizeChanged(true);
			setLevel(evolution / 3);
			actionFile = "other/player" + evolution / 3 + ".a3";
		}
		if (bVary) {
			playerAS = playerVaryAS;
		} else if (bBaoshi) {
			playerAS = baoshiAS;
		} else {
			playerAS = playerASs[getLevel()];
		}
		bodyRect = getBodyRect();
		edgeRect = getEdgeRect();
	}
	/**
	 * Works like setHalfEvolution with every part at 2 (total 6), raising the level to at least 2.
	 */
	public void setFullEvolution() {
		setSpeedEvolution(2);
		setOffenseEvolution(2);
		setDefenseEvolution(2);
		evolution = speedEvolution + offenseEvolution + defenseEvolution;
		playerASs = null;
		loadPlayerASs(evolution);
		if (getLevel() < evolution / 3) {
			playerOldAs = playerASs[getLevel()];
			setSizeChanged(true);
			setLevel(evolution / 3);
			actionFile = "other/player" + evolution / 3 + ".a3";
		}
		if (bVary) {
			playerAS = playerVaryAS;
		} else if (bBaoshi) {
			playerAS = baoshiAS;
		} else {
			playerAS = playerASs[getLevel()];
		}
		bodyRect = getBodyRect();
		edgeRect = getEdgeRect();
	}

	public boolean isbDoubleScore() {
		return bDoubleScore;
	}

	public void setbDoubleScore(boolean bDoubleScore) {
		this.bDoubleScore = bDoubleScore;
	}

	public int getSlowAsCount() {
		return slowAsCount;
	}

	public void setSlowAsCount(int slowAsCount) {
		this.slowAsCount = slowAsCount;
	}

	public boolean isbVary() {
		return bVary;
	}

	public void setbVary(boolean bVary) {
		this.bVary = bVary;
	}

	public int getLevelDownNum() {
		return levelDownNum;
	}

	public void setLevelDownNum(int levelDownNum) {
		this.levelDownNum = levelDownNum;
	}

	public boolean isSizeChanged() {
		return isSizeChanged;
	}

	/**
	 * Captures the current level as sizeLevel, so callers set the new level afterwards for cycle
	 * to detect growth or shrinking.
	 */
	public void setSizeChanged(boolean isSizeChanged) {
		this.isSizeChanged = isSizeChanged;
		sizeLevel = getLevel();
	}
	public boolean isbBaoshi() {
		return bBaoshi;
	}
	
	/**
	 * Swaps the displayed set at once through setSizeBaoshi; cycle ends the state after
	 * bBaoshiTime.
	 */
	public void setbBaoshi(boolean bBaoshi) {
		this.bBaoshi = bBaoshi;
		setSizeBaoshi();
	}

	private ActionSet[] unBitedPlayerAS;
	public static int mapWidth;
	public static int mapHeight;

	private Image playerBgImg;
	private int playerBgWidth;
	private int playerBgHeight;
	private float playerBgDx;
	private float[] playerBgDys;

	private int defenseEvolution;
	private int speedEvolution;
	private int offenseEvolution;
	private int evolution;
	/**
	 * Extra margin in pixels for isAttractEnemy, indexed by offense evolution 0..2.
	 */
	private int[] evolutionAttract = new int[]{0, 20, 40};

	/**
	 * Speed factor for moveTo, indexed by speed evolution 0..2.
	 */
	private float[] evolutionRate = new float[]{1, 1.2f, 1.5f};

	/**
	 * Fade and scale of the glow, driven by cycle; a zoom of 0 means the glow is idle.
	 */
	private float playerBgAlpha;

	private float playerBgZoom;
	private boolean bLevelUp;
	private int levelupASTime;
	private int levelupToTalTime;
}
