package com.zalsavel.feedingclientchannelprop_MMruo;

import a5game.common2.XActionEvent;
import a5game.common2.XActionListener;
import a5game.common2.XButton;
import a5game.common2.XButtonGroup;
import a5game.common2.XFont;
import a5game.common2.XTool;
import a5game.lib.pay.A5Pay;
import a5game.lib.pay.A5PayCallback;
import a5game.lucidanimation.AnimationFile;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.zalsavel.action.ActionSet;
import com.zalsavel.common.Common;
import com.zalsavel.common.Tool;
import com.zalsavel.common.XMotionEvent;
import com.zalsavel.data.DevourFishData;
import com.zalsavel.data.StageAction;
import com.zalsavel.data.StageData;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Runs the game: one tick every MILLIS_PER_UPDATE ms on its own thread, then a paint. Touches and
 * keys come from the GameView on the main thread; both sides lock the game.
 */
public class Game implements Runnable, View.OnTouchListener, View.OnKeyListener,
		XActionListener, A5PayCallback {
	public static final int MILLIS_PER_UPDATE = 50;
	/** 1 = sound on. */
	public static int soundOn = 1;
	/** Set by GS_Reward when the reward is taken. */
	public static boolean bShowMain_go;
	/** An achievement popup is showing; FloatPop clears it. */
	public static boolean bachievement;
	/** The achievements screen while it is open; its back button nulls it. */
	public static GS_Achievement gs_achievement;

	static final int GS_MENU = 1;
	static final int GS_PLAY = 5;
	static final int GS_CLEAR = 6;
	static final int GS_DEAD = 7;
	static final int GS_SHOP = 8;
	static final int GS_PAUSE = 25;

	static final int STAGE_NUM = 30;
	/** Stages past these need the game activated (fee 0). */
	static final int FREE_STAGES = 5;
	/** The pay classes' fee items. */
	static final String[] FEE_NAMES = { "正版激活", "海底霸王", "超级进化1", "超级进化2", "体型锁定",
			"超级礼包", "暴食道具", "魔法道具" };
	/** The fees that sell an item: gluttony, magic, transform. */
	static final int FEE_BAOSHI = 6, FEE_MOFA = 7, FEE_VARY = 1;
	/** Ticks from the clear to its result, while the fish rush off. */
	static final int CLEAR_TICKS = 40;
	/** Per-tick offset asked of the player while an arrow key is held. */
	static final int KEY_SPEED = 12;
	/** Stage files give positions on a 1180 x 640 map; the player starts at its middle. */
	static final float MAP_W = 1180, START_X = 590, START_Y = 340;
	/** Fish further than this outside the map and swimming away are dropped. */
	static final int MAP_MARGIN = 100;
	/** Ticks a transform, and the double score of a goldfish, last. */
	static final int VARY_TICKS = 200, DOUBLE_TICKS = 200;
	/** Fish eaten less than this many ticks apart make a combo; these combos show. */
	static final int COMBO_TICKS = 20;
	static final int[] COMBOS = { 3, 5, 8 };
	/** The goldfish doubles the score; the starfish is the mermaid's (an action of it brings her). */
	static final byte TYPE_GOLDFISH = Enemy.ENEMY_TYPE_14, TYPE_STARFISH = Enemy.ENEMY_TYPE_15;

	public int state = GS_MENU;
	private Activity activity;
	private GameView gameView;

	private GS_Reward gs_reward;
	private FloatPop floatPop;
	private XFont font;
	private Paint paint = new Paint();

	private XButtonGroup menuButtons = new XButtonGroup();
	private XButtonGroup clearButtons = new XButtonGroup();
	private XButtonGroup deadButtons = new XButtonGroup();
	private XButtonGroup itemButtons = new XButtonGroup();
	private XButtonGroup shopButtons = new XButtonGroup();
	private XButton startBtn, achBtn, shopBtn, shopBackBtn, nextBtn, retryBtn, menuBtn, menuBtn2;
	private XButton[] feeBtns = new XButton[FEE_NAMES.length];
	private XButton baoshiBtn, mofaBtn, varyBtn;
	private Bitmap menuBg;
	private Image starImg, starGreyImg;

	public Player player;
	public float viewMapX, viewMapY;
	int stage;
	int stageTime;
	private StageAction[] actions;
	private int actionIndex;
	Vector<Enemy> enemies = new Vector<Enemy>();
	/** Per enemy type: its art and its level (enemyImageType table). */
	private byte[][] enemyTypes;
	private ActionSet[] enemyASs;
	private int[] imagebg;
	private Image bgImg;
	/**
	 * Tables: per prop type its hp (column 3) and seconds of effect (column 4), the score of
	 * types 0 to 5; per stage the shark (kind, speed, second it comes), its hp, the fish hinted
	 * at the start; per enemy type the hp it is made with (magic's small fish).
	 */
	private int[][] propsData;
	private int[] propStage;
	private int[][] bossTypes, hpMaxs, messageIndex;
	private byte[][] enemyAdd;
	Vector<Props> props = new Vector<Props>();
	Vector<MagicLight> magics = new Vector<MagicLight>();
	private Vector<StarEffect> starEffects = new Vector<StarEffect>();
	Vector<ComboLevel> combos = new Vector<ComboLevel>();
	Boss boss;
	Mermaid mermaid;
	private Hint hint = new Hint();
	private ActionSet starAS, bubbleAS, props5AS, bossAS;
	private Image[] propsImgs = new Image[12], props4Imgs, comboImgs = new Image[3];
	private Image starEffectImg, hintBg;
	private int starfishHp;
	private int varyCount, doubleCount, attractCount, lockCount;
	private int comboCount, lastEatTime;
	boolean bBuyDouble;
	/** Fee 0 was paid: every stage is open. */
	boolean bActivated;
	/** The stage that waits for fee 0. */
	private int pendingStage;
	int score;
	int stars;
	private boolean bStageClear;
	private int clearCount;
	private float targetX, targetY;
	private boolean bKeyMove;
	private int keyLeft, keyRight, keyUp, keyDown;
	private boolean bUiPlayerHp;
	private boolean bUiShowTime;
	private float uiStageAlpha;
	/** Scale of stage positions to this view's map, and the map's top-left corner. */
	private float mapScale;
	private float mapLeft, mapTop;
	private int uiTop;

	public Game(Activity activity, GameView view) {
		this.activity = activity;
		this.gameView = view;
		NewData.load();
		font = new XFont((int) (24 * Common.imageScale));
		floatPop = new FloatPop();
		uiTop = Math.round(80 * Common.viewHeight / 480f);
		Player.uiTopHeight = uiTop;
		player = new Player(this);
		player.initAS();
		mapScale = Player.mapWidth / MAP_W;
		mapLeft = (Common.viewWidth - Player.mapWidth) / 2;
		mapTop = (Common.viewHeight - Player.mapHeight) / 2;
		enemyTypes = DevourFishData.enemyImageTypeLoad();
		imagebg = DevourFishData.imagebgLoad();
		enemyASs = new ActionSet[enemyTypes.length];
		propsData = DevourFishData.createPropsData();
		propStage = DevourFishData.propStageLoad();
		bossTypes = DevourFishData.bossTypeLoad();
		hpMaxs = DevourFishData.hpMaxLoad();
		messageIndex = DevourFishData.messageIndexLoad();
		enemyAdd = DevourFishData.enemyAddTypeLoad();
		initStageRes();
		initButtons();
		checkDailyReward();
	}

	public void start() {
		new Thread(this).start();
	}

	public void setGameView(GameView view) {
		gameView = view;
		view.setOnTouchListener(this);
		view.setOnKeyListener(this);
	}

	public void run() {
		while (FeedingFishMidlet.bRunning) {
			long t = System.currentTimeMillis();
			cycle();
			gameView.repaint();
			long wait = MILLIS_PER_UPDATE - (System.currentTimeMillis() - t);
			if (wait > 0) {
				try {
					Thread.sleep(wait);
				} catch (InterruptedException e) {
				}
			}
		}
		NewData.save();
		A5Pay.exit(activity);
		GameView.game = null;
		FeedingFishMidlet.instance.exit();
	}

	/** The activity pauses: so does a running stage. */
	public void hideNotify() {
		if (state == GS_PLAY) {
			state = GS_PAUSE;
		}
	}

	// ---------------------------------------------------------------- screens

	private XButton createButton(String name, float x, float y) {
		Bitmap normal = XTool.createImage(Common.preAssets + "ui/" + name + "0.png");
		Bitmap pressed = XTool.createImage(Common.preAssets + "ui/" + name + "1.png");
		XButton btn = XButton.createImgsButton(new Bitmap[] { normal, pressed, normal });
		btn.setPos((int) (x - normal.getWidth() / 2), (int) y);
		btn.setActionListener(this);
		return btn;
	}

	private void initStageRes() {
		String star = "other/props_starEffect.png";
		starEffectImg = Tool.loadResImage(true, star);
		starAS = ActionSet.createActionSet("other/props_star.a3", new String[] { star });
		bubbleAS = ActionSet.createActionSet("other/props_bubble.a3",
				new String[] { "other/bubble.png" });
		props5AS = ActionSet.createActionSet("other/props5.a3", new String[] { "other/props5.png" });
		bossAS = ActionSet.createActionSet("other/boss.a3", new String[] { "other/boss.png" });
		byte[] types = { Props.PROPS_TYPE_00, Props.PROPS_TYPE_01, Props.PROPS_TYPE_02,
				Props.PROPS_TYPE_03, Props.PROPS_TYPE_04, Props.PROPS_TYPE_10, Props.PROPS_TYPE_11 };
		for (byte t : types) {
			propsImgs[t] = Tool.loadResImage(true, "other/props" + t + ".png");
		}
		props4Imgs = new Image[] { Tool.loadResImage(true, "other/props4_bg.png"), propsImgs[4] };
		for (int i = 0; i < comboImgs.length; i++) {
			comboImgs[i] = Tool.loadResImage(true, "other/combo" + (i + 1) + ".png");
		}
		hintBg = Tool.loadResImage(true, "other/hint_bg.png");
		AnimationFile mermaidFile = new AnimationFile();
		mermaidFile.load("other/mermaid.am");
		mermaid = new Mermaid(mermaidFile, new Image[] { Tool.loadResImage(true, "other/mermaid.png") });
	}

	private void initButtons() {
		int cx = Common.viewWidth / 2;
		menuBg = XTool.createImage(Common.preAssets + "ui/bg0.jpg");
		startBtn = createButton("btn_start", cx, Common.viewHeight * 0.45f);
		achBtn = createButton("btn_ach", cx, Common.viewHeight * 0.62f);
		shopBtn = createButton("btn_shop", cx, Common.viewHeight * 0.79f);
		menuButtons.addButton(startBtn);
		menuButtons.addButton(achBtn);
		menuButtons.addButton(shopBtn);
		for (int i = 1; i < feeBtns.length; i++) {
			feeBtns[i] = createButton("btn_fee", cx + (i % 2 == 1 ? -130 : 130) * Common.imageScale,
					(30 + (i - 1) / 2 * 100) * Common.imageScale);
			feeBtns[i].setLetterString(FEE_NAMES[i], (int) (26 * Common.imageScale), 0xFFFFFFFF);
			shopButtons.addButton(feeBtns[i]);
		}
		shopBackBtn = createButton("btn_back", 90 * Common.imageScale, 398 * Common.imageScale);
		shopButtons.addButton(shopBackBtn);

		nextBtn = createButton("btn_next", cx + 90 * Common.imageScale, Common.viewHeight * 0.62f);
		menuBtn = createButton("btn_menu", cx - 90 * Common.imageScale, Common.viewHeight * 0.62f);
		clearButtons.addButton(nextBtn);
		clearButtons.addButton(menuBtn);
		retryBtn = createButton("btn_retry", cx + 90 * Common.imageScale, Common.viewHeight * 0.62f);
		menuBtn2 = createButton("btn_menu", cx - 90 * Common.imageScale, Common.viewHeight * 0.62f);
		deadButtons.addButton(retryBtn);
		deadButtons.addButton(menuBtn2);
		float s = Common.imageScale;
		baoshiBtn = createButton("btn_baoshi", Common.viewWidth - 250 * s, Common.viewHeight - 90 * s);
		mofaBtn = createButton("btn_mofa", Common.viewWidth - 160 * s, Common.viewHeight - 90 * s);
		varyBtn = createButton("btn_vary", Common.viewWidth - 70 * s, Common.viewHeight - 90 * s);
		itemButtons.addButton(baoshiBtn);
		itemButtons.addButton(mofaBtn);
		itemButtons.addButton(varyBtn);
		deadButtons.addButton(varyBtn);
		starImg = Tool.loadResImage(true, "ui/star.png");
		starGreyImg = Tool.loadResImage(true, "ui/star_grey.png");
	}

	/**
	 * A day after the last reward (or on the first run) the daily reward shows over the menu; two
	 * days after it the run of days starts again.
	 */
	void checkDailyReward() {
		long now = System.currentTimeMillis();
		long since = now - NewData.loginTime;
		if (NewData.loginTime == 0 || since >= NewData.LOGINSPACE) {
			if (NewData.loginTime != 0 && since >= 2 * NewData.LOGINSPACE) {
				NewData.loginIndex = 0;
			}
			NewData.loginTime = now;
			bShowMain_go = false;
			gs_reward = new GS_Reward();
			gs_reward.setState(GS_Reward.ST1);
		}
	}

	/** The reward was taken: consecutive days 1, 4 and 7 earn achievements 9, 10 and 11. */
	private void closeDailyReward() {
		gs_reward.cleanup();
		gs_reward = null;
		bShowMain_go = false;
		int[] days = { 1, 4, 7 };
		for (int i = 0; i < days.length; i++) {
			if (NewData.loginIndex == days[i] && !NewData.bACH[9 + i]) {
				showAchievementFloat(9 + i);
			}
		}
	}

	public void showAchievementFloat(int i) {
		NewData.bACH[i] = true;
		NewData.saveACH();
		floatPop.showAchString(i);
		bachievement = true;
	}

	@Override
	public void actionPerformed(XActionEvent event) {
		Object src = event.getSource();
		if (src == startBtn) {
			score = 0;
			openStage(0);
		} else if (src == achBtn) {
			gs_achievement = new GS_Achievement();
		} else if (src == shopBtn) {
			state = GS_SHOP;
		} else if (src == shopBackBtn) {
			state = GS_MENU;
		} else if (src == nextBtn) {
			if (stage + 1 < STAGE_NUM) {
				openStage(stage + 1);
			} else {
				state = GS_MENU;
			}
		} else if (src == retryBtn) {
			openStage(stage);
		} else if (src == menuBtn || src == menuBtn2) {
			state = GS_MENU;
		} else if (src == baoshiBtn) {
			if (NewData.baoshiNum == 0) {
				A5Pay.pay(FEE_BAOSHI, this);
			} else if (!player.isbBaoshi()) {
				NewData.baoshiNum--;
				NewData.save();
				player.setbBaoshi(true);
			}
		} else if (src == mofaBtn) {
			if (NewData.mofaNum == 0) {
				A5Pay.pay(FEE_MOFA, this);
			} else {
				NewData.mofaNum--;
				NewData.save();
				castMagic();
			}
		} else if (src == varyBtn) {
			if (NewData.varyNum == 0) {
				A5Pay.pay(FEE_VARY, this);
			} else if (!player.isbVary()) {
				NewData.varyNum--;
				NewData.save();
				// also brings a dead player back
				player.reborn();
				varyCount = VARY_TICKS;
				state = GS_PLAY;
			}
		}
		for (int i = 1; i < feeBtns.length; i++) {
			if (src == feeBtns[i]) {
				A5Pay.pay(i, this);
			}
		}
	}

	/** Stages past the free ones are open once fee 0 is paid; till then the menu stays. */
	private void openStage(int n) {
		if (n >= FREE_STAGES && !bActivated) {
			state = GS_MENU;
			pendingStage = n;
			A5Pay.pay(0, this);
		} else {
			startStage(n);
		}
	}

	/** Paid (1): what the fee's text promises. Else nothing changes, and the player is told. */
	public synchronized void onPayResult(int result, int feeIndex) {
		if (result != 1) {
			XTool.showToast("“" + FEE_NAMES[feeIndex] + "”"
					+ (result == 4 ? "购买已取消" : result == 3 ? "购买结果未知" : "购买失败"));
			return;
		}
		switch (feeIndex) {
		case 0:
			bActivated = true;
			NewData.varyNum += 2;
			startStage(pendingStage);
			break;
		case 1:
			NewData.varyNum += 2;
			break;
		case 2:
			player.setHalfEvolution();
			NewData.varyNum += 2;
			showAchievementFloat(4);
			break;
		case 3:
			player.setFullEvolution();
			NewData.varyNum += 2;
			showAchievementFloat(5);
			break;
		case 4:
			NewData.bLock = true;
			break;
		case 5:
			bBuyDouble = true;
			NewData.varyNum += 3;
			break;
		case 6:
			NewData.baoshiNum += 10;
			NewData.mofaNum += 2;
			break;
		case 7:
			NewData.mofaNum += 10;
			NewData.baoshiNum += 2;
			break;
		}
		NewData.save();
	}

	/** A spell flies at each fish bigger than the player on the screen. */
	private void castMagic() {
		for (int i = 0; i < enemies.size(); i++) {
			Enemy e = enemies.elementAt(i);
			if (!e.bDead && e.getLevel() > player.getLevel()
					&& e.isInScreen(-viewMapX, -viewMapY, Common.viewWidth, Common.viewHeight)) {
				magics.addElement(new MagicLight(e, this));
			}
		}
	}

	/** Counts toward an achievement and its higher ones; each comes at its limit. */
	private void count(int ach, int... limits) {
		NewData.cACH[ach]++;
		for (int i = 0; i < limits.length; i++) {
			if (NewData.cACH[ach] == limits[i] && !NewData.bACH[ach + i]) {
				showAchievementFloat(ach + i);
			}
		}
	}

	// ---------------------------------------------------------------- the stage

	void startStage(int n) {
		stage = n;
		StageData data = DevourFishData.createStageData(DevourFishData.PATH_STAGE + "stage"
				+ (n + 1) + ".xd");
		actions = data.stageActions;
		actionIndex = 0;
		stageTime = 0;
		enemies.removeAllElements();
		props.removeAllElements();
		magics.removeAllElements();
		starEffects.removeAllElements();
		combos.removeAllElements();
		boss = null;
		mermaid.die();
		varyCount = doubleCount = attractCount = lockCount = comboCount = 0;
		bgImg = Tool.loadResImage(true, "bg/bg" + imagebg[n] + ".jpg");
		player.initAll(n, (int) (mapLeft + START_X * mapScale), (int) (mapTop + START_Y * mapScale));
		bStageClear = false;
		clearCount = 0;
		bUiPlayerHp = true;
		bUiShowTime = true;
		uiStageAlpha = 1;
		bKeyMove = false;
		keyLeft = keyRight = keyUp = keyDown = 0;
		updateView();
		moveTo2(player.mapX + viewMapX, player.mapY + viewMapY);
		// a bubble shows the fish to look out for
		hint.initRes(hintBg, Tool.loadResImage(true, "enemy/enemy"
				+ enemyTypes[messageIndex[n][0]][0] + ".png"));
		hint.init();
		hint.setPos(player.mapX - 40 * Common.imageScale, player.mapY - 60 * Common.imageScale);
		state = GS_PLAY;
	}

	/** Fires the stage's actions whose time has come. */
	private void spawn() {
		while (actionIndex < actions.length && actions[actionIndex].time <= stageTime) {
			StageAction a = actions[actionIndex++];
			float x = mapLeft + a.startPosX * mapScale, y = mapTop + a.startPosY * mapScale;
			if (a.type == StageAction.TYPE_PROPS) {
				addProps(a, x, y);
			} else if (a.objectID == TYPE_STARFISH) {
				// the mermaid crosses in 6 s at the action's speed, dropping num starfish
				// spaceX seconds apart
				mermaid.setPos(x, y, x + a.speedX * mapScale * 120, y + a.speedY * mapScale * 120);
				mermaid.init(a.num, (int) (a.spaceX * 1000));
				starfishHp = a.hpValue;
			} else if (a.type == StageAction.TYPE_ENEMY) {
				for (int i = 0; i < a.num; i++) {
					Enemy e = addEnemy(a.objectID, mapLeft + (a.startPosX + i * a.spaceX) * mapScale,
							mapTop + (a.startPosY + i * a.spaceY) * mapScale, a.speedX * mapScale,
							a.speedY * mapScale);
					e.hp = a.hpValue;
					e.hpMax = a.hpValue;
					// a school keeps its course
					e.setSet(a.num > 1);
				}
			}
		}
	}

	/**
	 * A prop of type objectID at the action's x (its y is the prop's own but for the shield, which
	 * moves at the action's speed for hpValue ms and then sinks, up to spaceY a tick).
	 */
	private void addProps(StageAction a, float x, float y) {
		Props p;
		if (a.objectID == Props.PROPS_TYPE_04) {
			p = new Props(a.objectID, props4Imgs, (int) x, starAS, bubbleAS);
		} else if (a.objectID == Props.PROPS_TYPE_05) {
			p = new Props(a.objectID, props5AS, x, y, a.speedX, a.speedY, a.spaceY, a.hpValue);
		} else {
			p = new Props(a.objectID, propsImgs[a.objectID], x, starAS, bubbleAS);
		}
		props.addElement(p);
	}

	/** The player took a prop: its hp and score, then what its type does. */
	private void takeProps(Props p) {
		int type = p.getPropsType();
		p.bDead = true;
		player.changeAct(Player.ACT_EAT);
		player.setHp(player.getHp() + propsData[type][3]);
		if (type < propStage.length) {
			score += propStage[type];
		}
		int ticks = propsData[type][4] * 1000 / MILLIS_PER_UPDATE;
		switch (type) {
		case Props.PROPS_TYPE_01: // the snail slows the player
			player.setbSlow(true);
			break;
		case Props.PROPS_TYPE_02: // the turtle slows the fish
			for (int i = 0; i < enemies.size(); i++) {
				enemies.elementAt(i).setbSlow(true);
			}
			break;
		case Props.PROPS_TYPE_03:
			player.setbPoison(true);
			break;
		case Props.PROPS_TYPE_04:
			attractCount = ticks;
			break;
		case Props.PROPS_TYPE_05:
			player.setUnBited(true);
			player.setUnBitedCount(0);
			break;
		case Props.PROPS_TYPE_10:
			castMagic();
			break;
		case Props.PROPS_TYPE_11:
			lockCount = ticks;
			break;
		}
	}

	Enemy addEnemy(byte type, float x, float y, float speedX, float speedY) {
		int art = enemyTypes[type][0];
		if (enemyASs[art] == null) {
			enemyASs[art] = ActionSet.createActionSet("enemy/enemy" + art + ".a3",
					new String[] { "enemy/enemy" + art + ".png" });
		}
		Enemy e = new Enemy(this, type, enemyASs[art], enemyTypes[type][1], x, y, speedX, speedY);
		enemies.addElement(e);
		return e;
	}

	/** The view follows the player, inside the map. */
	private void updateView() {
		viewMapX = clamp(Common.viewWidth / 2 - player.mapX, Common.viewWidth - Player.mapWidth);
		viewMapY = clamp(Common.viewHeight / 2 - player.mapY, Common.viewHeight - Player.mapHeight);
	}

	/** v kept within [d / 2, -d / 2], d being the view's size less the map's. */
	private static float clamp(float v, int d) {
		return Math.max(d / 2, Math.min(-d / 2, v));
	}

	/** Where the player swims to, in view coordinates. */
	public void moveTo2(float x, float y) {
		targetX = x;
		targetY = y;
	}

	private void cycleStage() {
		stageTime++;
		spawn();
		if (bKeyMove) {
			player.moveTo((keyRight - keyLeft) * KEY_SPEED, (keyDown - keyUp) * KEY_SPEED);
		} else {
			player.moveTo2(targetX - viewMapX, targetY - viewMapY);
		}
		player.cycle();
		updateView();
		cycleItems();
		for (int i = 0; i < enemies.size(); i++) {
			enemies.elementAt(i).cycle();
		}
		for (int i = props.size() - 1; i >= 0; i--) {
			Props p = props.elementAt(i);
			p.cycle();
			if (!bStageClear && player.isAttackProps(p)) {
				takeProps(p);
			}
			if (p.bDead || p.mapY < mapTop - 2 * MAP_MARGIN
					|| p.mapY > mapTop + Player.mapHeight + 2 * MAP_MARGIN) {
				props.removeElementAt(i);
			}
		}
		cycleBoss();
		if (!mermaid.isDead()) {
			mermaid.cycle();
			if (mermaid.isbReward()) {
				mermaid.setbReward(false);
				Enemy e = addEnemy(TYPE_STARFISH, mermaid.mapX, mermaid.mapY, 0, 1.5f * mapScale);
				e.hp = e.hpMax = starfishHp;
				e.setSet(true);
			}
		}
		if (!bStageClear) {
			collide();
		}
		for (int i = magics.size() - 1; i >= 0; i--) {
			magics.elementAt(i).cycle();
			if (magics.elementAt(i).getState() == MagicLight.MAGICOVER) {
				magics.removeElementAt(i);
			}
		}
		for (int i = starEffects.size() - 1; i >= 0; i--) {
			starEffects.elementAt(i).cycle();
			if (starEffects.elementAt(i).isDead()) {
				starEffects.removeElementAt(i);
			}
		}
		for (int i = combos.size() - 1; i >= 0; i--) {
			combos.elementAt(i).cycle();
			if (combos.elementAt(i).isDead()) {
				combos.removeElementAt(i);
			}
		}
		hint.cycle();
		for (int i = enemies.size() - 1; i >= 0; i--) {
			Enemy e = enemies.elementAt(i);
			if (e.bDead || isGone(e)) {
				enemies.removeElementAt(i);
			}
		}
		if (bUiShowTime) {
			uiStageAlpha -= 0.01f;
			if (uiStageAlpha <= 0) {
				uiStageAlpha = 0;
				bUiShowTime = false;
			}
		}
		if (!bStageClear && player.getHp() >= player.hpLocalMax[3]) {
			bStageClear = true;
		}
		if (bStageClear && ++clearCount >= CLEAR_TICKS) {
			stageClear();
		} else if (player.bDead) {
			state = GS_DEAD;
		}
	}

	/** The timed states of items and props run out. */
	private void cycleItems() {
		if (varyCount > 0 && --varyCount == 0) {
			player.setbVary(false);
			// back to the size of its hp
			player.setHp(player.getHp());
		}
		if (doubleCount > 0 && --doubleCount == 0) {
			player.setbDoubleScore(false);
		}
		if (lockCount > 0) {
			lockCount--;
		}
		if (attractCount > 0) {
			attractCount--;
			for (int i = 0; i < enemies.size(); i++) {
				Enemy e = enemies.elementAt(i);
				if (e.getLevel() <= player.getLevel()) {
					player.isAttractEnemy(e);
				}
			}
		}
	}

	/** The shark comes when its table says; it bites a smaller player, a big one bites it. */
	private void cycleBoss() {
		int[] type = bossTypes[stage];
		if (boss == null && type[2] > 0 && stageTime == type[5] * 1000 / MILLIS_PER_UPDATE) {
			boolean left = player.mapX > mapLeft + Player.mapWidth / 2;
			boss = new Boss(this, bossAS, left ? mapLeft - MAP_MARGIN
					: mapLeft + Player.mapWidth + MAP_MARGIN, player.mapY, hpMaxs[stage][0], type[3]);
		}
		if (boss == null) {
			return;
		}
		boss.cycle();
		boss.isInScreen(-viewMapX, -viewMapY, Common.viewWidth, Common.viewHeight);
		if (bStageClear || player.bDead) {
			return;
		}
		if (player.getLevel() >= Boss.LEVEL) {
			if (player.isAttackBoss(boss)) {
				player.changeAct(Player.ACT_EAT);
				boss.hit();
				if (boss.isbEscape() && !NewData.bACH[2]) {
					showAchievementFloat(2);
				}
			}
		} else if (!player.isUnbeatable() && !player.isUnBited() && boss.isAttackPlayer(player)) {
			player.lvDown();
			player.setUnbeatable(true);
		}
		if (boss.isbEscape() && !boss.bInScreen && !boss.isbSigh()) {
			boss = null;
		}
	}

	/** The player eats the fish it reaches that are no bigger, and bigger ones bite it. */
	private void collide() {
		for (int i = 0; i < enemies.size() && !player.bDead; i++) {
			Enemy e = enemies.elementAt(i);
			if (e.bDead) {
				continue;
			}
			if (player.isAttackEnemy(e)
					&& (e.getLevel() <= player.getLevel() || player.isbBaoshi())) {
				eat(e);
			} else if (e.getLevel() > player.getLevel() && e.isAttackPlayer(player)
					&& !player.isUnbeatable() && !player.isUnBited() && !player.isbVary()) {
				e.changeAct(Enemy.ACT_EAT);
				player.lvDown();
				player.setUnbeatable(true);
			}
		}
		// bigger fish eat smaller ones
		for (int i = 0; i < enemies.size(); i++) {
			Enemy a = enemies.elementAt(i);
			for (int j = 0; j < enemies.size() && !a.bDead; j++) {
				Enemy b = enemies.elementAt(j);
				if (!b.bDead && a.getLevel() > b.getLevel() && a.isAttackEnemy(b)) {
					b.die();
					a.changeAct(Enemy.ACT_EAT);
				}
			}
		}
	}

	private void eat(Enemy e) {
		int hp = e.hp;
		e.die();
		player.changeAct(Player.ACT_EAT);
		player.setHp(player.getHp() + (bBuyDouble ? hp * 2 : hp));
		score += player.isbDoubleScore() || bBuyDouble ? hp * 2 : hp;
		float x = e.mapX + viewMapX, y = e.mapY + viewMapY - e.bodyRect.height / 2;
		starEffects.addElement(new StarEffect(StarEffect.MIDDLE, starEffectImg, x, y, 3, 4));
		comboCount = stageTime - lastEatTime <= COMBO_TICKS ? comboCount + 1 : 1;
		lastEatTime = stageTime;
		for (int i = 0; i < COMBOS.length; i++) {
			if (comboCount == COMBOS[i]) {
				combos.addElement(new ComboLevel(this, comboImgs[i], x, y - 60 * Common.imageScale));
			}
		}
		if (player.isbBaoshi()) {
			count(12, 10, 100, 1000);
		}
		if (e.enemyType == TYPE_GOLDFISH) {
			count(18, 10, 50, 100);
			player.setbDoubleScore(true);
			doubleCount = DOUBLE_TICKS;
		} else if (e.enemyType == TYPE_STARFISH) {
			count(3, 10);
		}
	}

	private boolean isGone(Enemy e) {
		return (e.mapX < mapLeft - MAP_MARGIN && e.speedX <= 0)
				|| (e.mapX > mapLeft + Player.mapWidth + MAP_MARGIN && e.speedX >= 0)
				|| (e.mapY < mapTop - MAP_MARGIN && e.speedY <= 0)
				|| (e.mapY > mapTop + Player.mapHeight + MAP_MARGIN && e.speedY >= 0);
	}

	/** Three stars without a bite that shrank the fish, two for one or two, one for more. */
	private void stageClear() {
		int down = player.getLevelDownNum();
		stars = down == 0 ? 3 : down <= 2 ? 2 : 1;
		if (stars == 3) {
			if (!NewData.bACH[1]) {
				showAchievementFloat(1);
			}
			// stages with three stars, a bit each; all of 1-10, 1-20, 1-30 are achievements
			NewData.cACH[6] |= 1 << stage;
			for (int i = 0; i < 3; i++) {
				int all = (1 << (10 * i + 10)) - 1;
				if ((NewData.cACH[6] & all) == all && !NewData.bACH[6 + i]) {
					showAchievementFloat(6 + i);
				}
			}
			NewData.saveACH();
		}
		state = GS_CLEAR;
	}

	// ---------------------------------------------------------------- the tick and the paint

	synchronized void cycle() {
		Tool.countTimes++;
		if (gs_achievement != null) {
			gs_achievement.cycle();
		} else if (gs_reward != null) {
			gs_reward.cycle();
			if (bShowMain_go) {
				closeDailyReward();
			}
		} else {
			switch (state) {
			case GS_MENU:
				menuButtons.cycle();
				break;
			case GS_SHOP:
				shopButtons.cycle();
				break;
			case GS_PLAY:
				itemButtons.cycle();
				cycleStage();
				break;
			case GS_CLEAR:
				clearButtons.cycle();
				break;
			case GS_DEAD:
				deadButtons.cycle();
				break;
			}
		}
		if (bachievement) {
			floatPop.cycle();
		}
	}

	public synchronized void paint(Graphics g) {
		Canvas c = g.adCanvas;
		g.save();
		g.translate(Common.viewOffX, Common.viewOffY);
		if (state == GS_MENU || state == GS_SHOP) {
			XTool.drawImage(c, menuBg, 0, 0, Common.viewWidth / (float) menuBg.getWidth(),
					Common.viewHeight / (float) menuBg.getHeight(), 0, false);
			(state == GS_MENU ? menuButtons : shopButtons).draw(c, paint);
		} else {
			drawStage(g);
			if (state == GS_PAUSE) {
				c.drawARGB(100, 0, 0, 0);
				font.drawString(c, "暂停", Common.viewWidth / 2, Common.viewHeight / 2,
						0xFFFFFFFF, XFont.CENTER);
			} else if (state == GS_CLEAR) {
				c.drawARGB(100, 0, 0, 0);
				font.drawString(c, "过关", Common.viewWidth / 2, Common.viewHeight / 4,
						0xFFFFFFFF, XFont.CENTER);
				for (int i = 0; i < 3; i++) {
					Image img = i < stars ? starImg : starGreyImg;
					Tool.drawImage(g, img, Common.viewWidth / 2 + (i - 1) * img.getWidth() * 1.2f
							- img.getWidth() / 2, Common.viewHeight * 0.33f, 0);
				}
				clearButtons.draw(c, paint);
			} else if (state == GS_DEAD) {
				c.drawARGB(100, 0, 0, 0);
				font.drawString(c, "失败", Common.viewWidth / 2, Common.viewHeight / 3,
						0xFFFFFFFF, XFont.CENTER);
				deadButtons.draw(c, paint);
				drawCount(c, varyBtn, NewData.varyNum);
			}
		}
		if (gs_reward != null) {
			gs_reward.draw(c, paint);
		}
		if (gs_achievement != null) {
			gs_achievement.draw(c, paint);
		}
		if (bachievement) {
			floatPop.draw(c, paint);
		}
		g.restore();
	}

	private void drawStage(Graphics g) {
		Tool.drawImage(g, bgImg, mapLeft + viewMapX, mapTop + viewMapY,
				Player.mapWidth / (float) bgImg.getWidth(),
				Player.mapHeight / (float) bgImg.getHeight(), false, 0, false, false, 1);
		for (int i = 0; i < props.size(); i++) {
			Props p = props.elementAt(i);
			if (p.isInScreen(-viewMapX, -viewMapY, Common.viewWidth, Common.viewHeight)) {
				p.draw(g, viewMapX, viewMapY, 0, 0);
			}
		}
		for (int i = 0; i < enemies.size(); i++) {
			Enemy e = enemies.elementAt(i);
			if (e.isInScreen(-viewMapX, -viewMapY, Common.viewWidth, Common.viewHeight)) {
				e.draw(g, viewMapX, viewMapY, 0, 0);
			}
		}
		if (boss != null) {
			boss.draw(g, viewMapX, viewMapY, 0, 0);
		}
		mermaid.draw(g, viewMapX, viewMapY, 0, 0);
		player.draw(g, viewMapX, viewMapY, 0, 0);
		for (int i = 0; i < magics.size(); i++) {
			magics.elementAt(i).draw(g);
		}
		// the effects are placed on the view
		for (int i = 0; i < starEffects.size(); i++) {
			starEffects.elementAt(i).draw(g, 0, 0, 0, 0);
		}
		for (int i = 0; i < combos.size(); i++) {
			combos.elementAt(i).draw(g, 0, 0, 0, 0);
		}
		hint.draw(g, viewMapX, viewMapY, 0, 0);
		drawHud(g);
	}

	private void drawHud(Graphics g) {
		Canvas c = g.adCanvas;
		float s = Common.imageScale;
		if (bUiPlayerHp) {
			float w = 240 * s, h = 16 * s, x = 20 * s, y = 20 * s;
			XTool.fillRect(c, x, y, w, h, 0xFF203050);
			XTool.fillRect(c, x, y, w * Math.min(1, player.getHp() / (float) player.hpLocalMax[3]),
					h, 0xFF40D060);
			for (int i = 1; i < 3; i++) {
				XTool.fillRect(c, x + w * player.hpLocalMax[i] / player.hpLocalMax[3], y, 2, h,
						0xFFFFFFFF);
			}
		}
		if (bUiShowTime) {
			int alpha = (int) (255 * uiStageAlpha);
			font.drawStrokeString(c, "第" + (stage + 1) + "关  "
					+ XTool.convertSecondsToFormatedString(stageTime * MILLIS_PER_UPDATE / 1000),
					Common.viewWidth / 2, (int) (20 * s), 1f, alpha, 0xFFFFFFFF, 0xFF000000,
					XFont.HCENTER | XFont.TOP);
		}
		font.drawStrokeString(c, "分数 " + score, Common.viewWidth - (int) (20 * s), (int) (20 * s),
				0xFFFFFF00, 0xFF000000, XFont.RIGHT | XFont.TOP);
		if (state == GS_PLAY || state == GS_PAUSE) {
			itemButtons.draw(c, paint);
			drawCount(c, baoshiBtn, NewData.baoshiNum);
			drawCount(c, mofaBtn, NewData.mofaNum);
			drawCount(c, varyBtn, NewData.varyNum);
		}
	}

	private void drawCount(Canvas c, XButton btn, int num) {
		font.drawStrokeString(c, "x" + num, btn.getX() + btn.getWidth(), btn.getY() + btn.getHeight(),
				0xFFFFFFFF, 0xFF000000, XFont.RIGHT | XFont.BOTTOM);
	}

	// ---------------------------------------------------------------- input

	public boolean onTouch(View v, MotionEvent event) {
		int action;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			action = 0;
			break;
		case MotionEvent.ACTION_UP:
			action = 1;
			break;
		case MotionEvent.ACTION_MOVE:
			action = 2;
			break;
		default:
			return false;
		}
		handleEvent(new XMotionEvent(event.getX() / Common.viewScaleX - Common.viewOffX,
				event.getY() / Common.viewScaleY - Common.viewOffY, action));
		return true;
	}

	synchronized void handleEvent(XMotionEvent e) {
		if (gs_achievement != null) {
			gs_achievement.handleEvent(e);
		} else if (gs_reward != null) {
			gs_reward.handleEvent(e);
		} else {
			switch (state) {
			case GS_MENU:
				menuButtons.handleEvent(e);
				break;
			case GS_SHOP:
				shopButtons.handleEvent(e);
				break;
			case GS_PLAY:
				if (!itemButtons.handleEvent(e)) {
					bKeyMove = false;
					moveTo2(e.getX(), e.getY());
				}
				break;
			case GS_PAUSE:
				if (e.getAction() == 0) {
					state = GS_PLAY;
				}
				break;
			case GS_CLEAR:
				clearButtons.handleEvent(e);
				break;
			case GS_DEAD:
				deadButtons.handleEvent(e);
				break;
			}
		}
	}

	/** The arrow keys steer the player; the others go on to the activity. */
	public synchronized boolean onKey(View v, int keyCode, KeyEvent event) {
		int held = event.getAction() == KeyEvent.ACTION_DOWN ? 1 : 0;
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
			keyLeft = held;
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			keyRight = held;
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
			keyUp = held;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			keyDown = held;
			break;
		default:
			return false;
		}
		bKeyMove = true;
		return true;
	}

	// ---------------------------------------------------------------- asked by the others

	public void setbUiPlayerHp(boolean b) {
		bUiPlayerHp = b;
	}

	public boolean isbUiShowTime() {
		return bUiShowTime;
	}

	public void setbUiShowTime(boolean b) {
		bUiShowTime = b;
	}

	public void setUiStageAlpha(float alpha) {
		uiStageAlpha = alpha;
	}

	/** Hits don't shrink the fish: the lock was got, or a lock prop taken. */
	public boolean isbLock() {
		return NewData.bLock || lockCount > 0;
	}

	/** Double growth and score were bought. */
	public boolean isbBuyDouble() {
		return bBuyDouble;
	}

	/** Nothing moves: the game is paused. */
	public boolean isbPaused() {
		return state == GS_PAUSE;
	}

	public boolean isbStageClear() {
		return bStageClear;
	}

	/** The small fish that magic turns the others into. */
	public byte smallType() {
		return Enemy.ENEMY_TYPE_00;
	}

	public Enemy addEnemyMagic(float x, float y, float speedX, float speedY) {
		Enemy e = addEnemy(smallType(), x, y, speedX, speedY);
		e.hp = e.hpMax = enemyAdd[smallType()][0];
		count(15, 10, 100, 1000);
		return e;
	}
}
