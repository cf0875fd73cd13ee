/*
 * Runs the daily login reward screen as a game state: init loads bitmaps and builds two sprite
 * trees, a sliding panel (layerSprite1 under stateSprite1) and a centred success popup
 * (layerSprite2 under stateSprite2). The panel shows the previous, current and next day's reward
 * plus an extra-item slot, read from rewardTable at indices worked out once from
 * NewData.loginIndex. The static state picks what cycle, draw and handleEvent do: ST1 shows the
 * panel, ST3 shows the popup, and ST2 draws nothing and takes no input. Tapping the claim button
 * calls awardProcess, which saves the new item counts and the next login index, then pops the
 * popup. The popup closes into the game on a tap or after 66 cycles.
 */
package com.zalsavel.feedingclientchannelprop_MMruo;

import a5game.client.A5GameState;
import a5game.common2.XActionEvent;
import a5game.common2.XActionListener;
import a5game.common2.XButton;
import a5game.common2.XButtonGroup;
import a5game.common2.XTool;
import a5game.motion.XAnimationSprite;
import a5game.motion.XBitmapLabel;
import a5game.motion.XDelayTime;
import a5game.motion.XEaseOut;
import a5game.motion.XFiniteTimeMotion;
import a5game.motion.XLabel;
import a5game.motion.XMotion;
import a5game.motion.XMotionDelegate;
import a5game.motion.XMotionNode;
import a5game.motion.XMoveTo;
import a5game.motion.XScaleTo;
import a5game.motion.XSequence;
import a5game.motion.XSprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;

import com.zalsavel.common.Common;
import com.zalsavel.common.XMotionEvent;

/**
 * Its state is a static field, so every instance shares one state, and setState or getState on any
 * instance affects them all.
 */
public class GS_Reward implements A5GameState, XActionListener, XMotionDelegate{
	//ST1：领取界面
	//ST2：领取结束
	//ST3：领取成功提示，结束后进入游戏
	private static int state;
	public static final int ST1 =1;
	public static final int ST2 =2;
	public static final int ST3 =3;
	public static final int ST4 =4;
	public static final int ST5 =5;
	public static final int ST6 =6;
	public static final int ST7 =7;
	
	private static int Astate;
	public static final int AST1 =1;
	public static final int AST2 =2;
	public static final int AST3 =3;
	public static final int AST4 =4;
	public static final int AAST5 = 5;
	public static final int AAST6 = 6;
	public static final int AST7 = 7;
	
	/**
	 * Zero-based row numbers into rewardTable, where LOGIN_DAY9 (8) is the last row.
	 */
	public static final int LOGIN_DAY1 = 0;
	public static final int LOGIN_DAY2 = 1;
	public static final int LOGIN_DAY3 = 2;
	public static final int LOGIN_DAY4 = 3;
	public static final int LOGIN_DAY5 = 4;
	public static final int LOGIN_DAY6 = 5;
	public static final int LOGIN_DAY7 = 6;
	public static final int LOGIN_DAY8 = 7;
	public static final int LOGIN_DAY9 = 8;
	
	/**
	 * Item codes stored in columns 0 and 3 of rewardTable; flushItem maps each code to the sprite
	 * it makes visible.
	 */
	public static final byte REWARD_BAOSHI = 0;
	public static final byte REWARD_MOFA = 1;
	public static final byte REWARD_VARY = 2;
	public static final byte REWARD_LOCK = 3;
	public static final byte REWARD_NOADD = 0;
	public static final byte REWARD_ADD = 1;
	
	/*Bitmap*/
	private Bitmap day4Img;
	private Bitmap day7Img;
	private Bitmap over7Img;
	private Bitmap bgImg;
	private Bitmap choiceImg;
	private Bitmap get1Img,get2Img ;
	private Bitmap gettedImg;
	private Bitmap lockImg;
	private Bitmap messageImg;
	private Bitmap noneImg;
	private Bitmap numImg;
	private Bitmap varyImg;
	private Bitmap xImg;
	private Bitmap props4Img;
	private Bitmap props5Img;

	/*XSprite*/
	private XSprite xSpr4;
	private XSprite varySpr4;
	private XSprite lockSpr; 
	private XSprite xSpr3;
	private XSprite  props5Spr3;
	private XSprite  props4Spr3;
	private XSprite varySpr3;
	private XSprite xSpr2;
	private XSprite varySpr2;
	private XSprite props5Spr2;
	private XSprite props4Spr2;
	private XSprite xSpr1;
	private XSprite varySpr1;
	private XSprite props5Spr1;
	private XSprite props4Spr1;
	private XSprite gettedSpr;
	private XSprite noneSpr;
	private XSprite bgSpr;
	private XSprite stateSprite1,stateSprite2;
	private XSprite layerSprite1,layerSprite2;
	
	/*XButton*/
	private XButton get1Btn;
	/**
	 * Bitmaps for get1Btn, in the order handed to XButton.createImgsButton; get1Img fills both the
	 * first and the third place.
	 */
	private Bitmap[] get1Imgs;
	
	private XButton nextBtn;
	
	/*XMotion*/
	private XFiniteTimeMotion[] layerSprite1Motions1;
	/**
	 * Built once by setMotionShow and run again on each call to runMotionShow; it moves the panel
	 * layer to its resting position.
	 */
	private XSequence layerSprite1Sequence1;
	private XFiniteTimeMotion[] layerSprite2Motions1;
	private XSequence layerSprite2Sequence1;
	
	//每日奖励配置
	int[][] rewardTable;
	
	/*animation*/
	private XAnimationSprite choiceASpr2;
	private XAnimationSprite choiceASpr1;

	/*XbutonGroup*/
	private XButtonGroup buttonGroup1;
	private XButtonGroup buttonGroup2;

	/**
	 * curIndex is today's rewardTable row, and preIndex and nextIndex are the rows beside it; init
	 * sets all three once, so claiming a reward does not move them.
	 */
	private int curIndex,nextIndex,preIndex;
	private XBitmapLabel numSpr;
	private XBitmapLabel xnumSpr1;
	private XBitmapLabel xnumSpr2;
	private XBitmapLabel xnumSpr3;
	private XBitmapLabel xnumSpr4;
	private Bitmap xnumImg;
	/**
	 * Runs init from the constructor, so every bitmap is loaded and the displayed rows are fixed
	 * from NewData.loginIndex as soon as the object exists.
	 */
	public GS_Reward(){
		// One row per login day, indexed by curIndex; flushAllItem reads columns 0 and 1 for the
		// three day slots and columns 3 and 4 for the extra slot.
		rewardTable=new int[][]{
//				 0-礼盒样式 ： 0-礼盒 1-魔法 2-变身 3-锁定变身
//				 1-当前数量
//				 3-加的类型 ： 2-变身 3-锁定变身
//				 4-加几个
				{0,1,0,2,2},
				{1,1,0,2,2},
				{0,2,0,2,2},
				{1,2,1,2,2},
				{0,3,0,3,0},
				{1,3,0,3,0},
				{2,3,1,3,0},
				{0,3,1,2,1},
				{1,3,1,2,1},
		};		
		
		// The state is static and shared across instances. Setting ST1 here does not run the
		// slide-in; only setState(ST1) does.
		state = ST1;
		init();
	}
	/**
	 * Sets both static fields directly and starts no motion, unlike setState(int), which starts
	 * the slide-in for ST1 and the pop for ST3.
	 */
	public static void setState(int st,int Ast){
		Astate = Ast;
		state = st;
	}
	private void preState(){
		switch(state){
		case ST1:
			break;
		case ST2:
			break;
		default:
			switch(Astate){
			case AST1:
				break;
			}
		}
	}
	
	/**
	 * Values other than ST1, ST2 and ST3 leave the state unchanged.
	 */
	public void setState(int st){
		switch(st){
		case ST1:
			state = ST1;
			runMotionShow();
			break;
		case ST2:state = ST2;
			break;
		case ST3:
			state = ST3;
			// The label is a child of the centred popup layer, so offsetting it by half its own
			// size centres it on the layer; this repeats here because awardProcess has just
			// changed the text and so the size.
			sucessmegSpr.setPos(-sucessmegSpr.getWidth()/2, -sucessmegSpr.getHeight()/2);
			runMotionPop();
			break;
		}
	}


/**
 * The delays are zero, so the sequence is just one eased 0.1 second move to (0, 0).
 */
void setMotionShow(){
	layerSprite1Motions1 = new XFiniteTimeMotion[3];
	float wordDelay = 0f;
	layerSprite1Motions1[0] = new XDelayTime(wordDelay);
	layerSprite1Motions1[1] = new XEaseOut(new XMoveTo(0.1f, (0.0f), (0.0f)), 0.50f);
	layerSprite1Motions1[2] = new XDelayTime(wordDelay);
	layerSprite1Sequence1 = new XSequence(layerSprite1Motions1);
}
/**
 * Sets the start position before running, so the panel always starts 500 scaled units above its
 * place and slides down to (0, 0).
 */
void runMotionShow(){
	layerSprite1.setVisible(true);
	layerSprite1.setPos(0.0f,-500.0f * Common.imageScale);
	layerSprite1.runMotion(layerSprite1Sequence1);
}

/**
 * Scales up to full size, dips to 0.8, rises to 0.9 and settles at 1, which gives the popup a
 * short bounce lasting about 0.36 seconds.
 */
void setMotionPop(){
	layerSprite2Motions1 = new XFiniteTimeMotion[6];
	float wordDelay = 0f;
	layerSprite2Motions1[0] = new XDelayTime(wordDelay);
	layerSprite2Motions1[1] = new XScaleTo(0.20f, 1f);
	layerSprite2Motions1[2] = new XScaleTo(0.02f, 0.8f);
	layerSprite2Motions1[3] = new XScaleTo(0.04f, 0.9f);
	layerSprite2Motions1[4] = new XScaleTo(0.10f, 1f);
	layerSprite2Motions1[5] = new XDelayTime(wordDelay);
	layerSprite2Sequence1 = new XSequence(layerSprite2Motions1);
}
/**
 * Resets the scale to 0.1 before each run, so the pop always grows from small whatever scale the
 * last run left.
 */
void runMotionPop(){
	layerSprite2.setVisible(true);
	layerSprite2.setScale(0.1f);
	layerSprite2.runMotion(layerSprite2Sequence1);
}
	@Override
	public void onMotionFinish(XMotion motion, XMotionNode node) {
	}

	@Override
	public void actionPerformed(XActionEvent evt) {
		Object ob = evt.getSource();
		// Claim path: awardProcess must run before setState(ST3), because it writes the label text
		// that setState then recentres.
		if( ob==get1Btn&&ob!=null){
			//获得奖励
			awardProcess(curIndex);
			// Disabling the button stops a second claim, which would grant a second reward and
			// advance loginIndex again.
			get1Btn.setStatus(XButton.S_DISABLE);
			setState(ST3);
			bmessage = true;
		}
		// Closes the popup the same way the 66-cycle timeout in cycle does, so both reset cmessage
		// and bmessage before ST2.
		if(ob==nextBtn && ob!=null){
			layerSprite2.setVisible(false);
			bmessage = false;
			cmessage = 0;
			Game.bShowMain_go = true;//进入游戏
			setState(ST2);
		}
		
	}

	/**
	 * Returns true, meaning the event was used, only in ST1 and ST3; in ST1 only the claim
	 * button's group gets the event, and in ST3 only nextBtn and its group do.
	 */
	@Override
	public boolean handleEvent(XMotionEvent event) {
		boolean ret = false;
		if( state==ST1 ){
			if( buttonGroup1 != null ){
				buttonGroup1.handleEvent(event);
			}
			ret = true;	
		}else if( state==ST3){
			nextBtn.handleEvent(event);
			if( buttonGroup2 != null ){
				buttonGroup2.handleEvent(event);
			}
			ret = true;	
		}
		return ret;
	}

	/**
	 * Children draw in the order they are added, so later sprites in each layer appear over
	 * earlier ones at the same position.
	 */
	@Override
	public void init() {
		day4Img = XTool.createImage(Common.preAssets + "ui/" + "daybonus_day4.png");
		day7Img = XTool.createImage(Common.preAssets + "ui/" + "daybonus_day7.png");
		over7Img = XTool.createImage(Common.preAssets + "ui/" + "daybonus_over7.png");
		bgImg = XTool.createImage(Common.preAssets + "ui/" + "daybonus_bg.png");
		choiceImg = XTool.createImage(Common.preAssets + "ui/" + "daybonus_choice.png");
		get1Img = XTool.createImage(Common.preAssets + "ui/" + "daybonus_get1.png");
		get2Img = XTool.createImage(Common.preAssets + "ui/" + "daybonus_get2.png");
		get1Imgs =new Bitmap[]{
				get1Img,
				get2Img,
				get1Img,
		};
		gettedImg = XTool.createImage(Common.preAssets + "ui/" + "daybonus_getted.png");
		lockImg = XTool.createImage(Common.preAssets + "ui/" + "daybonus_lock.png");
		messageImg = XTool.createImage(Common.preAssets + "ui/" + "daybonus_message.png");
		noneImg = XTool.createImage(Common.preAssets + "ui/" + "daybonus_none.png");
		numImg = XTool.createImage(Common.preAssets + "ui/" + "daybonus_num.png");
		varyImg = XTool.createImage(Common.preAssets + "ui/" + "daybonus_vary.png");
		xImg = XTool.createImage(Common.preAssets + "ui/" + "daybonus_x.png");
		xnumImg = XTool.createImage(Common.preAssets + "ui/" + "daybonus_xnum.png");
		props4Img = XTool.createImage(Common.preAssets + "other/" + "props10.png");
		props5Img = XTool.createImage(Common.preAssets + "other/" + "props11.png");
		
		
		// An image-less button covering 854 by 480 from the origin, so in ST3 a tap anywhere in
		// that area dismisses the popup.
		nextBtn = XButton.createNoImgButton(0, 0, 854, 480);
		nextBtn.setActionListener(this);
		
		
		sucessmegSpr = new XLabel("领取成功",(int)(26 * Common.imageScale));//领取成功动画
		messageSpr2 = new XSprite(messageImg);
		messageSpr1 = new XSprite(messageImg);
		
		xSpr4 = new XSprite(xImg);
		varySpr4 = new XSprite(varyImg);
		lockSpr = new XSprite(lockImg);
		xSpr3 = new XSprite(xImg);
		varySpr3 =new XSprite(varyImg);
		props5Spr3 =new XSprite(props5Img);
		props5Spr3.setScale(0.9f);
		props4Spr3 =new XSprite(props4Img);
		props4Spr3.setScale(0.9f);
		xSpr2 = new XSprite(xImg);
		varySpr2 = new XSprite(varyImg);
		props5Spr2 =new XSprite(props5Img);
		props5Spr2.setScale(0.9f);
		props4Spr2 =new XSprite(props4Img);
		props4Spr2.setScale(0.9f);
		xSpr1 = new XSprite(xImg);
		varySpr1 = new XSprite(varyImg);
		props5Spr1 =new XSprite(props5Img);
		props5Spr1.setScale(0.9f);
		props4Spr1 =new XSprite(props4Img);
		props4Spr1.setScale(0.9f);
		gettedSpr = new XSprite(gettedImg);
		noneSpr = new XSprite(noneImg);
		get1Btn =XButton.createImgsButton(get1Imgs);
		get1Btn.setActionListener(this);
		over7Spr = new XSprite(over7Img);
		day7Spr= new XSprite(day7Img);
		day4Spr= new XSprite(day4Img);
		choiceASpr2= new XAnimationSprite(Common.preAssets + "ui/" + "daybonus_choice.am", new Bitmap[]{choiceImg});
		choiceASpr2.getAnimationElement().startAnimation(0);
		choiceASpr1 = new XAnimationSprite(Common.preAssets + "ui/" + "daybonus_choice.am", new Bitmap[]{choiceImg});
		choiceASpr1.getAnimationElement().startAnimation(0);
		bgSpr= new XSprite(bgImg);
		layerSprite2 = new XSprite();//领取成功提示层
		// The popup layer sits at the view centre, so its children are placed relative to that
		// point.
		layerSprite2.setPos(Common.viewWidth / 2, Common.viewHeight / 2);
		
		buttonGroup2 = new XButtonGroup();
		
		layerSprite1 = new XSprite();//需要隐藏的一层 
		buttonGroup1 = new XButtonGroup();
		buttonGroup2.addButton(nextBtn);
		
		sucessmegSpr.setColor(0x00FFFFFF);
		// One message bitmap is used twice: the right copy is mirrored by scaleX -1 and the left
		// copy is shifted 2 units toward the centre, so the halves join into one symmetric
		// backdrop.
		messageSpr2.setPos(messageSpr2.getWidth()/2,0f);
		layerSprite2.addChild(messageSpr2);
		messageSpr2.setScaleX(-1f);
		messageSpr1.setPos(-messageSpr1.getWidth()/2 + 2.0f,0f);
		layerSprite2.addChild(messageSpr1);
		sucessmegSpr.setPos(-sucessmegSpr.getWidth()/2, -sucessmegSpr.getHeight()/2);
		layerSprite2.addChild(sucessmegSpr);
		
		// Panel coordinates are design positions multiplied by Common.imageScale, so the layout
		// scales with the screen.
		bgSpr.setPos(412.5f*Common.imageScale, 223f*Common.imageScale);
		layerSprite1.addChild(bgSpr);
		
		// This highlight sits over the fourth (extra-item) slot; init shows it only on the days
		// picked below.
		choiceASpr2.setPos(632.0f * Common.imageScale, 261.0f * Common.imageScale);
		layerSprite1.addChild(choiceASpr2);
		
		// This highlight sits over the second slot, which holds today's reward.
		choiceASpr1.setPos(355.0f * Common.imageScale, 261.0f * Common.imageScale);
		layerSprite1.addChild(choiceASpr1);
		
		// All three day banners share one position; init makes at most one of them visible.
		day4Spr.setPos(622.0f * Common.imageScale, 215.0f * Common.imageScale);
		layerSprite1.addChild(day4Spr);
		
		day7Spr.setPos(622.0f * Common.imageScale, 215.0f * Common.imageScale);
		layerSprite1.addChild(day7Spr);
		
		over7Spr.setPos(622.0f * Common.imageScale, 215.0f * Common.imageScale);
		layerSprite1.addChild(over7Spr);
		
		get1Btn.setPos(333.5f * Common.imageScale, 337.5f * Common.imageScale);
		layerSprite1.addChild(get1Btn);
		buttonGroup1.addButton(get1Btn);
		
		noneSpr.setPos(200.0f * Common.imageScale, 266.0f * Common.imageScale);
		layerSprite1.addChild(noneSpr);
		
		// Each of the first three slots holds a baoshi, a mofa and a vary sprite at one spot, and
		// flushItem shows at most one of them; the slots are 140 scaled units apart.
		props4Spr1.setPos(202.0f * Common.imageScale, 268.0f * Common.imageScale);
		layerSprite1.addChild(props4Spr1);
		
		props5Spr1.setPos(202.0f * Common.imageScale, 268.0f * Common.imageScale);
		layerSprite1.addChild(props5Spr1);
		
		varySpr1.setPos(202.5f * Common.imageScale, 268.0f * Common.imageScale);
		layerSprite1.addChild(varySpr1);
		
		xSpr1.setPos(223.0f * Common.imageScale, 278.0f * Common.imageScale);
		layerSprite1.addChild(xSpr1);
		
		props4Spr2.setPos(342.0f * Common.imageScale, 268.0f * Common.imageScale);
		layerSprite1.addChild(props4Spr2);
		
		props5Spr2.setPos(342.0f * Common.imageScale, 268.0f * Common.imageScale);
		layerSprite1.addChild(props5Spr2);
		
		varySpr2.setPos(342.5f * Common.imageScale, 268.0f * Common.imageScale);
		layerSprite1.addChild(varySpr2);
		
		xSpr2.setPos(363.0f * Common.imageScale, 278.0f * Common.imageScale);
		layerSprite1.addChild(xSpr2);

		props4Spr3.setPos(482.0f * Common.imageScale, 268.0f * Common.imageScale);
		layerSprite1.addChild(props4Spr3);
		
		props5Spr3.setPos(482.0f * Common.imageScale, 268.0f * Common.imageScale);
		layerSprite1.addChild(props5Spr3);
		
		varySpr3.setPos(482.5f * Common.imageScale, 268.0f * Common.imageScale);
		layerSprite1.addChild(varySpr3);
		
		xSpr3.setPos(503.0f * Common.imageScale, 278.0f * Common.imageScale);
		layerSprite1.addChild(xSpr3);		
		
		lockSpr.setPos(622.0f * Common.imageScale, 268.0f * Common.imageScale);
		layerSprite1.addChild(lockSpr);
		
		varySpr4.setPos(622.5f * Common.imageScale, 268.0f * Common.imageScale);
		layerSprite1.addChild(varySpr4);
		
		xSpr4.setPos(643.0f * Common.imageScale, 278.0f * Common.imageScale);
		layerSprite1.addChild(xSpr4);
		
		// Quantity labels: each sits to the right of its slot's x marker, and flushItem sets the
		// number or hides it.
		xnumSpr4 = new XBitmapLabel(44,xnumImg);
		xnumSpr3 = new XBitmapLabel(33,xnumImg);
		xnumSpr2 = new XBitmapLabel(22,xnumImg);
		xnumSpr1 = new XBitmapLabel(11,xnumImg);
		xnumSpr4.setLayout((byte)1); 
		xnumSpr3.setLayout((byte)1); 
		xnumSpr2.setLayout((byte)1); 
		xnumSpr1.setLayout((byte)1); 
		xnumSpr4.setPos(650.0f * Common.imageScale, 264.0f * Common.imageScale);
		xnumSpr3.setPos(510.0f * Common.imageScale, 264.0f * Common.imageScale);
		xnumSpr2.setPos(370.0f * Common.imageScale, 264.0f * Common.imageScale);
		xnumSpr1.setPos(230.0f * Common.imageScale, 264.0f * Common.imageScale);
		layerSprite1.addChild(xnumSpr4);
		layerSprite1.addChild(xnumSpr3);
		layerSprite1.addChild(xnumSpr2);
		layerSprite1.addChild(xnumSpr1);
		
		// The large day counter near the top of the panel.
		numSpr = new XBitmapLabel(77,xnumImg);
		numSpr.setPos(480.0f * Common.imageScale,148.0f * Common.imageScale);
		layerSprite1.addChild(numSpr);
		
		// Placed over the first slot, which shows the previous day's reward as already collected.
		gettedSpr.setPos(209.0f * Common.imageScale,273.0f * Common.imageScale);
		layerSprite1.addChild(gettedSpr);
	
		stateSprite1 = new XSprite();//领取界面
		stateSprite1.addChild(layerSprite1);
		
		stateSprite2 = new XSprite();//领取成功提示
		stateSprite2.addChild(layerSprite2);
		
		// Wraps the stored login index onto a table row.
		curIndex = NewData.loginIndex;
		//超过最后一档后在最后两档奖励间交替
		if(curIndex>LOGIN_DAY9){
			// Past row 8 the rows alternate: loginIndex 9 gives (10 % 2) + 7 = 7, 10 gives 8, 11
			// gives 7 again.
			curIndex=(curIndex+1)%2+7;
		}
		// preIndex is -1 on day one; flushAllItem does not read it then.
		preIndex = curIndex-1;
		nextIndex = curIndex+1;
		
		flushAllItem();
		day4Spr.setVisible(false);
		day7Spr.setVisible(false);
		over7Spr.setVisible(false);
		choiceASpr2.setVisible(false);
		// Rows 0-3 show day4Spr, rows 4-6 show day7Spr and rows 7-8 show over7Spr; the extra-slot
		// highlight shows on rows 3 and 6 and on every row past 6.
		if(curIndex<=LOGIN_DAY4){
			day4Spr.setVisible(true);
			if(curIndex==LOGIN_DAY4){
				choiceASpr2.setVisible(true);
			}
		}else if(curIndex<=LOGIN_DAY7){
			day7Spr.setVisible(true);
			if(curIndex==LOGIN_DAY7){
				choiceASpr2.setVisible(true);
			}
		}else if(curIndex>LOGIN_DAY7){
			choiceASpr2.setVisible(true);
			over7Spr.setVisible(true);
		}
		// On the first day there is no earlier reward, so the collected mark is hidden.
		if(curIndex==LOGIN_DAY1){
			gettedSpr.setVisible(false);
		}else{
			gettedSpr.setVisible(true);
		}
		
		// Shows the unwrapped count, so loginIndex 11 displays 12 even though row 7 is on screen.
		numSpr.setNum(NewData.loginIndex+1);
		
		// Both sequences are built last, after the layers they move exist and before any setState
		// can run them.
		setMotionShow();
		setMotionPop();
	}

	/**
	 * Advances animations and buttons only for the state on screen; in ST2 nothing runs.
	 */
	@Override
	public void cycle() {
		if( state==ST1 ){
			choiceASpr1.cycle();
			choiceASpr2.cycle();
			if( buttonGroup1 != null ){
				buttonGroup1.cycle();
			}
		}
		// bmessage gates the timeout, so the count only runs after a claim has opened the popup.
		if( state==ST3 ){
			if(bmessage){
				cmessage++;
				// After 66 cycles the success popup closes and the game starts, the same as a tap
				// on nextBtn.
				if(cmessage==66){
					layerSprite2.setVisible(false);
					bmessage = false;
					Game.bShowMain_go = true;//进入游戏
					cmessage = 0;
					setState(ST2);
				}
			}
			if( buttonGroup2 != null ){
				buttonGroup2.cycle();
			}
		}
	}
	private int cmessage;
	private boolean bmessage;
	/**
	 * ST1 dims the scene with a 50-alpha black fill and then draws the panel; ST3 keeps the dimmed
	 * panel under the popup only while bmessage is true.
	 */
	@Override
	public void draw(Canvas c, Paint p) {
		if( state==ST1 ){
			c.drawARGB(50, 0, 0, 0);
			if( stateSprite1 != null )stateSprite1.visit(c, p);
		}
		if( state==ST3 ){
			if( stateSprite1 != null && bmessage)
				{c.drawARGB(50, 0, 0, 0);
				stateSprite1.visit(c, p);}
			if( stateSprite2 != null )stateSprite2.visit(c, p);
		}
	}

	/**
	 * Returns false, so key presses pass through this state.
	 */
	@Override
	public boolean handleKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	/**
	 * The index must already be wrapped to 0..8; any other value grants nothing but still saves
	 * and still advances loginIndex. Each case's amounts follow the matching rewardTable row, so change
	 * both together.
	 */
	private void awardProcess(int index){
		// index is curIndex, which init keeps in 0..8, so exactly one case matches on a claim.
		switch(index){
		case LOGIN_DAY1 :
			NewData.baoshiNum++;
			sucessmegSpr.setString("成功领取1个暴食道具");
			break;
		case LOGIN_DAY2 :
			NewData.mofaNum++;
			sucessmegSpr.setString("成功领取1个魔法道具");
			break;
		case LOGIN_DAY3 :
			NewData.baoshiNum+=2;
			sucessmegSpr.setString("成功领取2个暴食道具");
			break;
		case LOGIN_DAY4 :
			sucessmegSpr.setString("成功领取2个魔法道具\n   +2个变身道具");
			NewData.mofaNum+=2;
			NewData.varyNum+=2;
			break;
		case LOGIN_DAY5 :
			NewData.baoshiNum+=3;
			sucessmegSpr.setString("成功领取3个暴食道具");
			break;
		case LOGIN_DAY6 :
			NewData.mofaNum+=3;
			sucessmegSpr.setString("成功领取3个魔法道具");
			break;
		case LOGIN_DAY7 :
			NewData.varyNum+=3;
			// The lock flag is written and committed here on its own; the counts are committed
			// after the switch.
			NewData.bLock=true;
			sucessmegSpr.setString("成功领取3个变身道具\n+1个身形锁定道具");
			NewData.edit.putBoolean("bLock", NewData.bLock);
			NewData.edit.commit();
			break;
		case LOGIN_DAY8 :
			sucessmegSpr.setString("成功领取3个暴食道具\n   +1个变身道具");
			NewData.baoshiNum+=3;
			NewData.varyNum++;
			break;
		case LOGIN_DAY9 :
			sucessmegSpr.setString("成功领取3个魔法道具\n   +1个变身道具");
			NewData.mofaNum+=3;
			NewData.varyNum++;
			break;
		}

		// All three counts are saved after every claim, including the ones this claim did not
		// change.
		NewData.edit.putInt("baoshiNum", NewData.baoshiNum);
		NewData.edit.putInt("mofaNum", NewData.mofaNum);
		NewData.edit.putInt("varyNum", NewData.varyNum);
		NewData.edit.commit();
		
		// Moves to the next day's row for the next time init runs; this object's curIndex stays as
		// it is, so the panel still shows the day just claimed.
		NewData.loginIndex++;//领完后天数加1
		NewData.edit.putLong("loginTime", NewData.loginTime);
		NewData.edit.putInt("loginIndex",NewData.loginIndex);
		NewData.edit.commit();
	}
	private XLabel sucessmegSpr;
	private XSprite messageSpr2,messageSpr1;
	private XSprite day4Spr;
	private XSprite day7Spr;
	private XSprite over7Spr; 

	/**
	 * Clears bitmap and sprite references and calls cleanup on the panel layer, its button group
	 * and its parent; draw and handleEvent skip the null parents afterward.
	 */
	@Override
	public void cleanup() {
		day4Img = null;
		day7Img = null;
		over7Img = null;
		bgImg = null;
		choiceImg = null;
		get1Img = null;
		get2Img = null;
		gettedImg = null;
		lockImg = null;
		messageImg = null;
		noneImg = null;
		numImg = null;
		varyImg = null;
		xImg = null;
		xnumImg = null;
		props4Img = null;
		props5Img = null;
		
		xSpr4= null;
		varySpr4 = null;
		lockSpr = null;
		xSpr3= null;
		props5Spr3= null;
		props4Spr3= null;
		varySpr3= null;
		xSpr2= null;
		varySpr2= null;
		props5Spr2= null;
		props4Spr2= null;
		xSpr1= null;
		varySpr1= null;
		props5Spr1= null;
		props4Spr1= null;
		gettedSpr= null;
		
		get1Btn= null;
		over7Spr= null;
		day7Spr= null;
		day4Spr= null;
		bgSpr= null;
		
		// Each cleanup call is guarded by a null check and followed by a null assignment, so
		// calling cleanup twice does nothing more.
		if(layerSprite1 != null){
			layerSprite1.cleanup();
			layerSprite1 = null;
		}
		if(buttonGroup1 != null){
			buttonGroup1.cleanup();
			buttonGroup1 = null;
		}
		if(stateSprite1 != null){
			stateSprite1.cleanup();
			stateSprite1 = null;
		}
		get1Imgs=null;
		
		xnumSpr4=null;
		xnumSpr3=null;
		xnumSpr2=null;
		xnumSpr1=null;
		numSpr=null;
		
		noneSpr=null;
		
		choiceASpr2=null;
		choiceASpr1=null;
	}
	 //判断状态 设置是否显示
	void flushItem(XSprite baoshi,XSprite mofa,XSprite vary,XSprite lock,XSprite none,XSprite x,XBitmapLabel xnum,int item,int num,Boolean bnone){
		if(baoshi!=null)baoshi.setVisible(false);
		if(mofa!=null)mofa.setVisible(false);
		if(vary!=null)vary.setVisible(false);
		if(lock!=null)lock.setVisible(false);
		if(none!=null)none.setVisible(false);
		if(bnone){
			if(none!=null)none.setVisible(true);
		}else{
			switch(item){
			case REWARD_BAOSHI:
				if(baoshi!=null)baoshi.setVisible(true);
				break;
			case REWARD_MOFA:
				if(mofa!=null)mofa.setVisible(true);
				break;
			case REWARD_VARY:
				if(vary!=null)vary.setVisible(true);
				break;
			case REWARD_LOCK:
				if(lock!=null)lock.setVisible(true);
				break;
			}
		}
		
		// A count of zero or less hides both the x marker and the number; for example, item 3 with
		// count 0 shows only the lock.
		if(num > 0){
			if(x!=null)x.setVisible(true);
			if(xnum!=null){
				xnum.setVisible(true);
				xnum.setNum(num);
			}
		}else{
			if(x!=null)x.setVisible(false);
			if(xnum!=null)xnum.setVisible(false);
		}
	}
	/**
	 * Fills the four slots as previous day, today, next day and the extra item.
	 */
	void flushAllItem(){
		if(curIndex==LOGIN_DAY1){
			// Day one passes bnone with item and count of -1, so slot one shows only the none
			// sprite.
			flushItem(props4Spr1,props5Spr1,varySpr1,null,noneSpr,xSpr1,xnumSpr1,-1,-1,true);
		}else{
			flushItem(props4Spr1,props5Spr1,varySpr1,null,noneSpr,xSpr1,xnumSpr1,rewardTable[preIndex][0],rewardTable[preIndex][1],false);
		}
		// Slot two passes null for lock and none, so only codes 0-2 can appear in it.
		flushItem(props4Spr2,props5Spr2,varySpr2,null,null,xSpr2,xnumSpr2,rewardTable[curIndex][0],rewardTable[curIndex][1],false);
		if(curIndex!= LOGIN_DAY9 ){
			flushItem(props4Spr3,props5Spr3,varySpr3,null,null,xSpr3,xnumSpr3,rewardTable[nextIndex][0],rewardTable[nextIndex][1],false);
		}else{
			// Row 8 has no next row. Since the wrap above sends the day after row 8 back to row 7,
			// the preview slot shows preIndex (row 7) instead of reading rewardTable[9].
			flushItem(props4Spr3,props5Spr3,varySpr3,null,null,xSpr3,xnumSpr3,rewardTable[preIndex][0],rewardTable[preIndex][1],false);
		}
		
		// The extra slot passes null for baoshi and mofa, so only codes 2 and 3 show; row 0 gives
		// vary x2, row 4 gives the lock with no count, and row 7 gives vary x1.
		flushItem(null,null,varySpr4,lockSpr,null,xSpr4,xnumSpr4,rewardTable[curIndex][3],rewardTable[curIndex][4],false);
	}
	/**
	 * Returns the shared static state, the same value for every instance.
	 */
	public int getState() {
		return state;
	}
}
