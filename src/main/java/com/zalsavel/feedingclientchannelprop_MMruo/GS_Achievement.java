/*
 * Runs an achievement screen that lays out 24 entries across four pages of six, with arrow buttons
 * to change page and a back button to leave. init loads every bitmap and builds one item sprite
 * per entry: an icon, a letter image, a text label and, for entries whose NewData.bACH flag is
 * set, a badge. It hangs these under a root sprite that draw visits each frame. The static state
 * field gates cycle, draw and handleEvent, so only ST1 forwards input to the button group and
 * paints the root, and the back button moves it to ST7 before releasing everything. Paging changes
 * curPage, then runMotionPop replays a scale-up animation on that page's children and flushChange
 * shows only that page.
 */
package com.zalsavel.feedingclientchannelprop_MMruo;

import a5game.client.A5GameState;
import a5game.common2.XActionEvent;
import a5game.common2.XActionListener;
import a5game.common2.XButton;
import a5game.common2.XButtonGroup;
import a5game.common2.XTool;
import a5game.motion.XDelayTime;
import a5game.motion.XFiniteTimeMotion;
import a5game.motion.XLabel;
import a5game.motion.XMotion;
import a5game.motion.XMotionDelegate;
import a5game.motion.XMotionNode;
import a5game.motion.XNode;
import a5game.motion.XScaleTo;
import a5game.motion.XSequence;
import a5game.motion.XSprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;

import com.zalsavel.common.Common;
import com.zalsavel.common.XMotionEvent;

public class GS_Achievement implements A5GameState, XActionListener,XMotionDelegate{
	/**
	 * Values for the static state field. Only ST1 drives input and drawing, and the back button
	 * sets ST7 when the screen closes.
	 */
	public static final int ST1 = 1;
	public static final int ST2 = 2;
	public static final int ST3 = 3;
	public static final int ST4 = 4;
	public static final int ST5 = 5;
	public static final int ST6 = 6;
	public static final int ST7 = 7;
	
	/**
	 * Values for Astate, which only preState switches on.
	 */
	public static final int AST1 = 1;
	public static final int AST2 = 2;
	public static final int AST3 = 3;
	public static final int AST4 = 4;
	public static final int AAST5 = 5;
	public static final int AAST6 = 6;
	public static final int AST7 = 7;


	
	
	/**
	 * Static, so every instance shares them. The static setState(int,int) sets both at once, while
	 * the constructor always resets state to ST1.
	 */
	private static int state;
	private static int Astate;
	private XButton back1Btn;

	
	private Bitmap back1Img;
	private Bitmap back2Img;
	private Bitmap bgImg;
	private Bitmap getImg;
	private Bitmap iconImg;
	private Bitmap itembgImg;
	private Bitmap point1Img;
	private Bitmap point2Img;
	private Bitmap bgImg0;

	private XSprite getSpr;
	private XButtonGroup buttonGroup3;
	private XSprite layerSprite1;
	private XSprite layerSprite2;
	private XSprite layerSprite3;
	private XSprite[] iconSprs;
	private Bitmap[] iconImgs;
	private Bitmap[] letterImgs;
	private XLabel [] describeSprs;
	private XSprite[] letterSprs;
	private XSprite point1Spr1;
	private XSprite point1Spr2;
	private XSprite point1Spr3;
	private XSprite point1Spr4;
	private XSprite point2Spr1;
	private XSprite point2Spr2;
	private XSprite point2Spr3;
	private XSprite point2Spr4;
	private XSprite bg0Spr;

	/**
	 * One background per entry, each the parent of that entry's icon, letter, label and optional
	 * badge, so moving it moves the whole entry.
	 */
	private XSprite[] itembgSprs;
	private XSprite bgSpr;
	private XSprite stateSprite1;
	
	private XButton prevBtn;
	private Bitmap [] nextImgs;
	private XButton nextBtn;

	private int curPage; //当前页号
	/**
	 * setMotionPop rebuilds both on every call, so they refer only to the most recently built
	 * sequence.
	 */
	private XFiniteTimeMotion[] layerSprite2sMotions1;
	private XSequence layerSprite2sSequence1;
	/**
	 * The four pages: page k holds entries 6k to 6k+5 and point2Spr(k+1).
	 */
	private XSprite [] layerSprite2s;

	
	
	
	
	
	public static void setState(int st, int Ast) {
		state = st;
		Astate = Ast;

	}
	
	private void preState() {
		switch (state) {
		case ST1:

			break;
		case ST2:
			break;
		case ST3:
			break;
		case ST4:
			break;
		case ST5:
			break;
		case ST6:
			break;
		case ST7:
			break;
		default:
			break;
		}


		switch (Astate) {
		case AST1:

			break;
		case AST2:
			break;
		case AST3:
			break;
		case AST4:
			break;
		case AAST5:
			break;
		case AAST6:
			break;
		case AST7:
			break;

		default:
			break;
		}

	}
	
	/**
	 * state is set to ST1 before init so a new screen draws and takes input even if an earlier one
	 * left ST7 in the shared field.
	 */
	public GS_Achievement() {
		super();
		state = ST1;
        init();

	}

	/**
	 * Only ST1 and ST2 are accepted; any other value leaves state unchanged.
	 */
	public void setState(int st) {
		switch (st) {
		case ST1:
			state = ST1;
			break;
		case ST2:
			state = ST2;
			break;

		}
	}

	/**
	 * Builds six steps that run in order: a zero delay, growth to full scale over a duration from
	 * XTool.getNextFloat(0.1f, 0.3f), then two dips to 0.9 each followed by a return to 1.0, each
	 * of these lasting a few hundredths of a second.
	 */
	void setMotionPop(){
		layerSprite2sMotions1 = new XFiniteTimeMotion[6];
		float wordDelay = 0.0f;
		layerSprite2sMotions1[0] = new XDelayTime( wordDelay);
		layerSprite2sMotions1[1] = new XScaleTo(XTool.getNextFloat(0.1f, 0.3f), 1.0f);
		layerSprite2sMotions1[2] = new XScaleTo(XTool.getNextFloat(0.01f, 0.03f), 1.0f*0.90f);
		layerSprite2sMotions1[3] = new XScaleTo(XTool.getNextFloat(0.01f, 0.02f), 1.0f);
		layerSprite2sMotions1[4] = new XScaleTo(XTool.getNextFloat(0.01f, 0.03f), 1.0f*0.90f);
		layerSprite2sMotions1[5] = new XScaleTo(XTool.getNextFloat(0.01f, 0.02f), 1.0f);
		layerSprite2sMotions1[0] = new XDelayTime( wordDelay);

		
		layerSprite2sSequence1 = new XSequence(layerSprite2sMotions1);
		
	}
	/**
	 * Every child of the page is shrunk to 0.1 and given its own sequence, built again inside the
	 * loop, so no two children share a motion object and each gets its own durations.
	 */
	void runMotionPop(XSprite page){
		setMotionPop();
		
		for (XNode subSpr : page.getChildren()) {
			subSpr.setScale(0.1f);
			{
			setMotionPop();
			subSpr.runMotion(layerSprite2sSequence1);
			
			}
		}

	}

	@Override
	public void onMotionFinish(XMotion motion, XMotionNode node) {
	}

	

	/**
	 * Sources are compared by reference. After the back branch, cleanup has nulled prevBtn and
	 * nextBtn, and ob is not null there, so the two later comparisons cannot match and no paging
	 * code runs on released arrays.
	 */
	public void actionPerformed(XActionEvent e) {
		Object ob = e.getSource();
		if (ob == back1Btn) {
			if (ob != null) {
				// ST7 stops cycle and draw and makes handleEvent return false until a constructor
				// resets the shared field.
				state = ST7;
				cleanup();
				Game.gs_achievement=null;

			}
		}
		if (ob == prevBtn) {
			if (ob != null) {
				// curPage is clamped to 0..3 because there are four pages in layerSprite2s; it
				// must be in range before it is used as an index below.
				curPage--;
				if(curPage<0)curPage=0;
				 runMotionPop(layerSprite2s[curPage]);
				 flushChange();
			}
		}
		if (ob == nextBtn) {
			if (ob != null) {
				// Example: on page 3 a press gives 4, which is clamped back to 3, so the last page
				// replays its pop-in.
				curPage++;
				if(curPage>3)curPage=3;
				 runMotionPop(layerSprite2s[curPage]);
				 flushChange();
			}
		}
	}
	/**
	 * Returns true in ST1 whether or not the button group exists; every other state reports the
	 * event as unhandled.
	 */
	public boolean handleEvent(XMotionEvent event) {

		switch (state) {
		case ST1:
			if (buttonGroup3 != null)
				buttonGroup3.handleEvent(event);

			break;
		default:
			return false;

		}
		return true;
	}

	@Override
	public void init() {
		// Every image path is Common.preAssets, then "ui/", then a file name.
		bgImg0 = XTool.createImage(Common.preAssets + "ui/" + "bg0.jpg");
		back1Img = XTool.createImage(Common.preAssets + "ui/" + "btn_back0.png");
		back2Img = XTool.createImage(Common.preAssets + "ui/" + "btn_back1.png");
		bgImg = XTool.createImage(Common.preAssets + "ui/" + "bg_chievement.png");
		getImg = XTool.createImage(Common.preAssets + "ui/" + "get_chievement.png");
		// Entry i uses icon(i+1)_chievement.png when NewData.bACH[i] is set and
		// icon(i+1)g_chievement.png otherwise. The choice is made once here, so a flag that
		// changes later only shows in a new instance.
		iconImgs=new Bitmap[24];
		for (int i = 0; i < 24; i++) {
			if(NewData.bACH[i]){
				iconImgs[i] = XTool.createImage(Common.preAssets + "ui/" +"icon" + (i + 1) + "_chievement.png");
			}else {
				iconImgs[i] = XTool.createImage(Common.preAssets + "ui/" +"icon" + (i + 1) + "g_chievement.png");
			}
		}
		itembgImg = XTool.createImage(Common.preAssets + "ui/" + "itembg_chievement.png");

		letterImgs = new Bitmap[24];
		for (int i = 0; i < 24; i++) {
			letterImgs[i] = XTool.createImage(Common.preAssets + "ui/" + "letter" + (i + 1) + "_chievement.png");
		}
		// Both arrow buttons share these three images, and the third slot reuses the first.
		nextImgs = new Bitmap[3];
		nextImgs[0] = XTool.createImage(Common.preAssets + "ui/" + "sls_left.png");
		nextImgs[1] = XTool.createImage(Common.preAssets + "ui/" + "sls_leftfankui.png");
		nextImgs[2] = nextImgs[0];
		point1Img = XTool.createImage(Common.preAssets + "ui/" + "sls_unpoint.png");
		point2Img = XTool.createImage(Common.preAssets + "ui/" + "sls_point.png");

		bg0Spr = new XSprite(bgImg0);
		getSpr = new XSprite(getImg);
		describeSprs=new XLabel[24];
		// Truncated to int: a scale of 0.6 gives 11.4, so the size is 11.
		int textSize=(int) (19*Common.imageScale);
		{
			describeSprs[0]=new XLabel("积累足够的成长值\n而长到中等体型", textSize);
			describeSprs[1]=new XLabel("获得第一个3星评价", textSize);
			describeSprs[2]=new XLabel("击败鲨鱼1次", textSize);
			describeSprs[3]=new XLabel("跟随美人鱼吃到\n至少10个海星", textSize);
			describeSprs[4]=new XLabel("获得1项进化", textSize);
			describeSprs[5]=new XLabel("获得全部3个部位的\n3级进化", textSize);
			describeSprs[6]=new XLabel("通过1-10关\n并全部达到3星", textSize);
			describeSprs[7]=new XLabel("通过1-20关\n并全部达到3星", textSize);
			describeSprs[8]=new XLabel("通过1-30关\n并全部达到3星", textSize);
			describeSprs[9]=new XLabel("连续登录1天", textSize);
			describeSprs[10]=new XLabel("连续登录4天", textSize);
			describeSprs[11]=new XLabel("连续登录7天", textSize);
			describeSprs[12]=new XLabel("发动暴食吃到10条鱼", textSize);
			describeSprs[13]=new XLabel("发动暴食吃到100条鱼", textSize);
			describeSprs[14]=new XLabel("发动暴食累计吃到\n1000条鱼!", textSize);
			describeSprs[15]=new XLabel("发动魔法道具把累计\n10条鱼变成小鱼", textSize);
			describeSprs[16]=new XLabel("发动魔法道具把累计\n100条鱼变成小鱼", textSize);
			describeSprs[17]=new XLabel("发动魔法道具把累计\n1000条鱼变成小鱼", textSize);
			describeSprs[18]=new XLabel("吃到10条小金鱼", textSize);
			describeSprs[19]=new XLabel("吃到50条小金鱼", textSize);
			describeSprs[20]=new XLabel("吃到100条小金鱼", textSize);
			describeSprs[21]=new XLabel("使用变身道具变身1次", textSize);
			describeSprs[22]=new XLabel("使用变身道具变身15次", textSize);
			describeSprs[23]=new XLabel("使用变身道具变身30次", textSize);
			
		}
		// Anchor (0,1) pins each label by its left edge, and letter sprites use (0,0). Both are
		// later placed at x -47 inside their item, so they line up on the left.
		for (XLabel spr : describeSprs) {
			spr.setAnchorPoint(0, 1);
		}
		letterSprs = new XSprite[24];
		for (int i = 0; i < 24; i++) {
			letterSprs[i] = new XSprite(letterImgs[i]);
			letterSprs[i].setAnchorPoint(0, 0);

		}

		iconSprs = new XSprite[24];
		for (int i = 0; i < iconSprs.length; i++) {
			iconSprs[i] = new XSprite(iconImgs[i]);
		}

		back1Btn = XButton
				.createImgsButton(new Bitmap[] { back1Img, back2Img });
		back1Btn.setActionListener(this);

		prevBtn = XButton.createImgsButton(nextImgs);
		prevBtn.setActionListener(this);
		
		nextBtn = XButton.createImgsButton(nextImgs);
		nextBtn.setActionListener(this);

		point2Spr4 = new XSprite(point2Img);
		point2Spr3 = new XSprite(point2Img);
		point2Spr2 = new XSprite(point2Img);
		point2Spr1 = new XSprite(point2Img);

		point1Spr4 = new XSprite(point1Img);
		point1Spr3 = new XSprite(point1Img);
		point1Spr2 = new XSprite(point1Img);
		point1Spr1 = new XSprite(point1Img);

		itembgSprs = new XSprite[24];
		for (int i = 0; i < 24; i++) {
			itembgSprs[i] = new XSprite(itembgImg);
		}
		bgSpr = new XSprite(bgImg);

		layerSprite3 = new XSprite();
		{ // 按钮组
			buttonGroup3 = new XButtonGroup();
		}
		layerSprite2 = new XSprite();
		layerSprite1 = new XSprite();
		layerSprite2s = new XSprite[4];
		layerSprite2s[0] = new XSprite(); 
		layerSprite2s[1] = new XSprite(); 
		layerSprite2s[2] = new XSprite(); 
		layerSprite2s[3] = new XSprite(); 

		// Both backgrounds sit at (427, 240) times Common.imageScale, the midpoint of an 854 by
		// 480 area.
		bg0Spr.setPos(427*Common.imageScale, 240*Common.imageScale);
		layerSprite1.addChild(bg0Spr);
		
		bgSpr.setPos(427*Common.imageScale, 240*Common.imageScale);
		layerSprite1.addChild(bgSpr);
		// i % 6 picks the slot: left column x 262 or right column x 592, with rows at y 140, 250
		// and 360. i / 6 picks the page. Example: i = 10 gives slot 4, at (592, 250), on page 1.
		for (int i = 0; i < 24; i++) {
			if(i%6==0)itembgSprs[i].setPos(262*Common.imageScale,140*Common.imageScale );
			else if(i%6==1)itembgSprs[i].setPos(262*Common.imageScale, 250*Common.imageScale);
			else if(i%6==2)itembgSprs[i].setPos(262*Common.imageScale, 360*Common.imageScale);
			else if(i%6==3)itembgSprs[i].setPos(592*Common.imageScale,140*Common.imageScale );
			else if(i%6==4)itembgSprs[i].setPos(592*Common.imageScale, 250*Common.imageScale);
			else if(i%6==5)itembgSprs[i].setPos(592*Common.imageScale, 360*Common.imageScale);

			if(i/6==0)layerSprite2s[0].addChild(itembgSprs[i]);
			else if(i/6==1)layerSprite2s[1].addChild(itembgSprs[i]);
			else if(i/6==2)layerSprite2s[2].addChild(itembgSprs[i]);
			else if(i/6==3)layerSprite2s[3].addChild(itembgSprs[i]);
		}
		// The four page dots sit 50 apart, from x 350 to 500 at y 430, and each point2 sprite
		// shares its x with a point1 sprite.
		point1Spr1.setPos(350*Common.imageScale, 430*Common.imageScale);
		layerSprite2.addChild(point1Spr1);
		point1Spr2.setPos(400*Common.imageScale, 430*Common.imageScale);
		layerSprite2.addChild(point1Spr2);
		point1Spr3.setPos(450*Common.imageScale, 430*Common.imageScale);
		layerSprite2.addChild(point1Spr3);
		point1Spr4.setPos(500*Common.imageScale, 430*Common.imageScale);
		layerSprite2.addChild(point1Spr4);

		
		point2Spr1.setPos(350*Common.imageScale, 430*Common.imageScale);
		layerSprite2.addChild(point2Spr1);
		point2Spr2.setPos(400*Common.imageScale, 430*Common.imageScale);
		layerSprite2.addChild(point2Spr2);
		point2Spr3.setPos(450*Common.imageScale, 430*Common.imageScale);
		layerSprite2.addChild(point2Spr3);
		point2Spr4.setPos(500*Common.imageScale, 430*Common.imageScale);
		layerSprite2.addChild(point2Spr4);

		
		layerSprite1.addChild(point1Spr1);//后面没有加s代表直接1层
		layerSprite1.addChild(point1Spr2);
		layerSprite1.addChild(point1Spr3);
		layerSprite1.addChild(point1Spr4);
		
		// point2Spr(k+1) goes into page k, so it shows only while that page is visible. It is
		// drawn over the point1 dot in layerSprite1, which the root visits first.
		layerSprite2s[0].addChild(point2Spr1);
		layerSprite2s[1].addChild(point2Spr2);
		layerSprite2s[2].addChild(point2Spr3);
		layerSprite2s[3].addChild(point2Spr4);

		
		// At widths 800 and 854 the positions are raw pixels; at 480, x is scaled and y uses fixed
		// values. For any other width none of the three buttons is placed, drawn through
		// layerSprite3 or added to buttonGroup3.
		if (Common.viewWidth == 800) {
			nextBtn.setPos(727,189 );
			layerSprite3.addChild(nextBtn);
			buttonGroup3.addButton(nextBtn);
			
			prevBtn.setPos(8,193 );
			layerSprite3.addChild(prevBtn);
			buttonGroup3.addButton(prevBtn);

			back1Btn.setPos(8, 398);
			layerSprite3.addChild(back1Btn);
			buttonGroup3.addButton(back1Btn);

		}else if(Common.viewWidth == 854){
			nextBtn.setPos(754,189 );
			layerSprite3.addChild(nextBtn);
			buttonGroup3.addButton(nextBtn);
			prevBtn.setPos(33,189);
			layerSprite3.addChild(prevBtn);
			buttonGroup3.addButton(prevBtn);

			back1Btn.setPos(35, 398);
			layerSprite3.addChild(back1Btn);
			buttonGroup3.addButton(back1Btn);


		}else if (Common.viewWidth == 480) {
			nextBtn.setPos(727*Common.imageScale,126.062996f );
			layerSprite3.addChild(nextBtn);
			buttonGroup3.addButton(nextBtn);
			
			prevBtn.setPos(8*Common.imageScale,128.731f );
			layerSprite3.addChild(prevBtn);
			buttonGroup3.addButton(prevBtn);

			back1Btn.setPos(8*Common.imageScale, 254.79399f);
			layerSprite3.addChild(back1Btn);
			buttonGroup3.addButton(back1Btn);
		
		}
		
		// Children are placed relative to their item background: the icon at x -90, the letter and
		// label at x -47 above and below the middle, and the badge at (-147, -42).
		for (int i = 0; i < 24; i++) {
			iconSprs[i].setPos(-90*Common.imageScale,0*Common.imageScale);
			itembgSprs[i].addChild(iconSprs[i]);
			
			letterSprs[i].setPos(-47*Common.imageScale,-40*Common.imageScale);
			itembgSprs[i].addChild(letterSprs[i]);
			
			describeSprs[i].setPos(-47*Common.imageScale,5*Common.imageScale);
			itembgSprs[i].addChild(describeSprs[i]);
			// Only entries with NewData.bACH[i] set get a getSpr of their own attached.
			if(NewData.bACH[i]){
				// getSpr is replaced on each set flag, so after the loop the field refers to the
				// last entry's badge, or to the sprite made earlier when no flag is set.
				getSpr = new XSprite(getImg);
				getSpr.setPos(-147*Common.imageScale,-42*Common.imageScale);
				itembgSprs[i].addChild(getSpr);
			}

		}
		

		stateSprite1 = new XSprite();
		
		// Only widths 800 and 480 shift the background and pages 27 to the left (scaled at 480,
		// and also 15 down). At 854 they stay at the origin, and layerSprite3 is never shifted.
		if(Common.viewWidth == 800){

			layerSprite1.setPos(-27, 0);
			layerSprite2s[0].setPos(-27, 0);
			layerSprite2s[1].setPos(-27, 0);
			layerSprite2s[2].setPos(-27, 0);
			layerSprite2s[3].setPos(-27, 0);

		}else if(Common.viewWidth == 480){
			layerSprite1.setPos(-27*Common.imageScale, 15);
			layerSprite2s[0].setPos(-27*Common.imageScale, 15);
			layerSprite2s[1].setPos(-27*Common.imageScale, 15);
			layerSprite2s[2].setPos(-27*Common.imageScale, 15);
			layerSprite2s[3].setPos(-27*Common.imageScale, 15);

		}
		
		
		// Children are drawn in insertion order: background first, then pages, then buttons on
		// top. Page order does not matter, since flushChange leaves only one page visible.
		stateSprite1.addChild(layerSprite1);
		stateSprite1.addChild(layerSprite2s[1]);
		stateSprite1.addChild(layerSprite2s[2]);
		stateSprite1.addChild(layerSprite2s[0]);
		stateSprite1.addChild(layerSprite2s[3]);
		stateSprite1.addChild(layerSprite3);
		// curPage must be set before flushChange, which reads it.
		curPage=0;
		flushChange();
		// The same arrow images serve both directions; prevBtn is mirrored horizontally.
		prevBtn.setScaleX(-1);
		runMotionPop(layerSprite2s[0]);//初始化就跑一次
	}

	/**
	 * Only the page at curPage is visible. The previous arrow hides on the first page, the next
	 * arrow on the last (3).
	 */
	void flushChange(){
		for (int i = 0; i < 4; i++) {
			if(i==curPage)layerSprite2s[i].setVisible(true);
			else layerSprite2s[i].setVisible(false);
		}
		if(curPage==0){
			prevBtn.setVisible(false);
			nextBtn.setVisible(true);
		}
		if(curPage==1){
			prevBtn.setVisible(true);
			nextBtn.setVisible(true);
		}
		if(curPage==2){
			prevBtn.setVisible(true);
			nextBtn.setVisible(true);
		}
		if(curPage==3){
			prevBtn.setVisible(true);
			nextBtn.setVisible(false);
		}
		
	}
	/**
	 * Only ST1 advances the button group each frame.
	 */
	public void cycle() {
		if (state == ST1) {
			if (buttonGroup3 != null)
				buttonGroup3.cycle();
			
		}
	}

	/**
	 * Visiting stateSprite1 paints the whole tree. Nothing is drawn outside ST1, or once cleanup
	 * has nulled the root.
	 */
	public void draw(Canvas canvas, Paint paint) {
		if (state == ST1) {
			if (stateSprite1 != null)
				stateSprite1.visit(canvas, paint);
					
		}
	}

	/**
	 * Returns false for every key.
	 */
	public boolean handleKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	/**
	 * Containers with their own cleanup (buttonGroup3, layerSprite2, layerSprite1 and
	 * stateSprite1) are cleaned before being nulled, while the other bitmaps, sprites and arrays
	 * are only dropped. cycle, draw and handleEvent check state or null before use, so they stay
	 * quiet after this call.
	 */
	public void cleanup() {

		back1Img = null;
		back2Img = null;
		bgImg = null;
		getImg = null;
		iconImg = null;
		itembgImg = null;
		point1Img = null;
		point2Img = null;

		getSpr = null;
		back1Btn = null;
		prevBtn = null;
		nextBtn = null;

		point2Spr3 = null;
		point2Spr2 = null;
		point2Spr1 = null;
		point1Spr3 = null;
		point1Spr2 = null;
		point1Spr1 = null;


		bgSpr = null;

		layerSprite3 = null;

		if (buttonGroup3 != null) {
			buttonGroup3.cleanup();
			buttonGroup3 = null;
		}
		if (layerSprite2 != null) {
			layerSprite2.cleanup();
			layerSprite2 = null;
		}
		if (layerSprite1 != null) {
			layerSprite1.cleanup();
			layerSprite1 = null;
		}
		if (stateSprite1 != null) {
			stateSprite1.cleanup();
			stateSprite1 = null;
		}

		layerSprite2 = null;
		layerSprite1 = null;

		stateSprite1 = null;

		iconImgs = null;
		 letterImgs = null;
		 describeSprs = null;
		 letterSprs = null;
		 iconSprs = null;
		 layerSprite2s = null;
		
		itembgSprs = null;
		bgImg0 = null;
		bg0Spr = null;
		point2Spr4 = null;
		point1Spr4 = null;
	}
}
