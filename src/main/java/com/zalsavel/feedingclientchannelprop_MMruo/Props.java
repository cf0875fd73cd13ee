/*
 * A map element for collectible items that moves itself each frame and draws through shared star
 * and bubble animations. The two image constructors place a bubble (type 0) at the top and any
 * other type below the view, and initData gives it a vertical speed of 3 units per frame at 480
 * height: downward for the bubble, upward otherwise. The ActionSet constructor builds a shield
 * item whose speed decays to zero over maxTime while it is held inside a play rectangle, after
 * which it falls. When bPull is set, cycle adds the step computed by getPosV instead, so getPosV
 * must be called before each pulled frame.
 */
package com.zalsavel.feedingclientchannelprop_MMruo;

import com.zalsavel.action.ActionSet;
import com.zalsavel.common.Common;
import a5game.common2.Rectangle;
import com.zalsavel.common.Tool;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Props extends MapElement{

	ActionSet propsAS;
	Image propsImg;
	
	/**
	 * Static, so every call of the ActionSet constructor overwrites these for all instances,
	 * choosing by whether the view is 320 high.
	 */
	public static int mapWidth, mapHeight;
	public static int uiTopHeight;
	
	public ActionSet starAS;
	public ActionSet bubbleAS;
	
	public Rectangle propsRect;
	
	private int uiWidth = Common.viewWidth;
	private int uiHeight = Common.viewHeight;
	
	private int effectTime;
	private int effectIndex;
	
	private short effectToTalTime;
	
	private boolean bPull;
	private float posXV,posYV;
	
	private float propsDy;
	private int count;
	
	public int bodyWidth, bodyHeight;
	
	public static final byte PROPS_TYPE_00 = 0; // 泡泡
	public static final byte PROPS_TYPE_01 = 1; // 大蜗牛
	public static final byte PROPS_TYPE_02 = 2; // 大乌龟
	public static final byte PROPS_TYPE_03 = 3; // 大水母
	public static final byte PROPS_TYPE_04 = 4; // 心形-吸引器
	public static final byte PROPS_TYPE_05 = 5; // 云朵-护盾
	
	public static final byte PROPS_TYPE_10 = 10; // 水晶球--魔法
	public static final byte PROPS_TYPE_11 = 11; // 开关--锁定
	public static final byte PROPS_TYPE_12 = 12; // 备用
	
	public int propsType;
	
	
	private int props4Rotation;
	
	Image[] imgs;
	private int props4BgWidth,props4BgHeight;
	
	
	
	// 运动的逻辑
	private int state;
	private static final int S_MOVE = 0;
	private static final int S_SHAKE = 1;
	private static final int S_LEAVE = 2;
	
	private float speedX,speedY,endSpeedY;
	private int moveTime;
	private float tanX,tanY;

	public Props(byte propsType, Image[] props4Imgs, int mapX,
			ActionSet starAS,ActionSet bubbleAS) {
		this.propsType = propsType;
		
		this.imgs = props4Imgs;
	
		this.mapX = mapX;
		if(propsType == PROPS_TYPE_00)
			this.mapY = 0;
		else{
			// Non-bubble items start 100 units below the bottom edge at 480 height, e.g. on a
			// 320-high view mapY = 320 + 100*320/480 ≈ 386.7.
			this.mapY = uiHeight + 100f * Common.viewHeight / 480f;
		}
		
		// The array needs at least two images: index 0 is the rotating background and index 1 is
		// the body that sets bodyWidth and bodyHeight.
		this.props4BgWidth = imgs[0].getWidth();
		this.props4BgHeight = imgs[0].getHeight();
		
		bodyWidth = imgs[1].getWidth();
		bodyHeight = imgs[1].getHeight();
		
		this.starAS = starAS;
		this.bubbleAS = bubbleAS;
		
		initEffect();
		initData();
	}
	
	public Props(int propsType, Image propsImg, float mapX,
			ActionSet starAS,ActionSet bubbleAS) {
		this.propsType = propsType;
		
		this.propsImg = propsImg;
		
		this.mapX = mapX;
		if(propsType == PROPS_TYPE_00)
			this.mapY = 0;
		else{
			this.mapY = uiHeight + 100f * Common.viewHeight / 480f;
		}
		
		bodyWidth = this.propsImg.getWidth();
		bodyHeight = this.propsImg.getHeight();
		
		this.starAS = starAS;
		this.bubbleAS = bubbleAS;
		
		initEffect();
		initData();
	}
	
	// 使用单独图集的道具，先减速移动，时间到后掉落
	public Props(int propsType,ActionSet propsAS,float mapX,float mapY,float dx,float dy,float dy2,int maxTime){
		if(Common.viewHeight == 320){
			mapWidth = 787;
			mapHeight = 427;
			uiTopHeight = 53;
		}else {
			mapWidth = 1180;
			mapHeight = 640;
			uiTopHeight = 80;
		}
		
		uiRect = new Rectangle();
		// Centers the map in the view and removes the top bar, e.g. on an 800x480 view x = 400 -
		// 590 = -190, y = 240 - 320 + 80 = 0, height 640 - 80 = 560.
		uiRect.x = uiWidth / 2 - mapWidth / 2;
		uiRect.y = uiHeight / 2 - mapHeight / 2 + uiTopHeight;
		
		uiRect.width = mapWidth;
		uiRect.height = mapHeight - uiTopHeight;
		
		//道具是一个单独的图集或者说动画
		this.propsType = propsType;
		this.propsAS = propsAS;
		
		this.mapX = mapX;
		this.mapY = mapY;
		
		// Speeds are given for an 800x480 design and scaled to the real view size.
		this.speedX = Common.viewWidth * dx / 800;
		this.speedY = Common.viewHeight * dy / 480;
		this.endSpeedY = Common.viewHeight * dy2 / 480;
		
		propsRect = this.propsAS.frameDatas[0].bodyRect;
		this.moveTime = maxTime;
		// A maxTime of zero or less skips the decelerating phase and starts falling at once.
		if (this.moveTime <= 0) {
			setState(S_LEAVE);
		} else {
			setState(S_MOVE);
		}
	}
	private Rectangle uiRect;

	private void initEffect() {
		this.effectIndex = 0;
		// effectIndex was just reset to 0, so this is the frame count of star action 0.
		this.effectToTalTime = starAS.actionDatas[effectIndex].frameNum;
	}
	// 用于游戏逻辑计算的数值
	int attackWidth,attackHeight;
	int attackDx,attackDy;
	public void initData() {
		// The hit box is 16 narrower than the body and offset by 8, which keeps it horizontally
		// centered.
		this.attackWidth = bodyWidth-16;
		this.attackHeight = bodyHeight;
		
		this.attackDx = 8;
		this.attackDy = 0;
		
		// Replaces any earlier speedY; only the two image constructors call this.
		if(this.propsType == PROPS_TYPE_00)
			speedY = 3f * Common.viewHeight / 480f;
		else {
			speedY = -3f * Common.viewHeight / 480f;
		}
	}
	
	@Override
	public void cycle() {
		if(bPull){
			mapX += posXV;
			mapY += posYV;
		}else {
			float dx = speedX;
			float dy = speedY;
			
			// effectTime advances on every second frame, so the star and bubble animations run at
			// half speed.
			if(Tool.countTimes % 2 == 0)
				effectTime ++;
			
			if (this.propsType == PROPS_TYPE_04) { // 吸引器
				props4Rotation += 4;
				// The attractor rises until mapY reaches half the view height and then stops
				// moving vertically.
				if (mapY <= uiHeight / 2) {
					dy = 0;
				}
			}
			else if(this.propsType == PROPS_TYPE_05){ // 护盾道具
				count++;
				// Elapsed milliseconds since creation, counting one MILLIS_PER_UPDATE per cycle
				// call.
				int time = count * Game.MILLIS_PER_UPDATE;
				switch (getState()) {
				case S_MOVE:
					int clampedTime = time;
					if (time >= this.moveTime) {
						clampedTime = this.moveTime;
						setState(S_LEAVE);
						
						this.speedX = 0;
						this.speedY = 0;
					}
					// Speed decays linearly: dx = speedX * (1 - t/moveTime), e.g. speedX 10,
					// moveTime 1000, t 250 gives 7.5. On the last frame the speeds were just
					// zeroed, so the step is 0.
					dx = speedX + (clampedTime / (float) this.moveTime)
							* (-speedX);
					dy = speedY + (clampedTime / (float) this.moveTime)
							* (-speedY);
					// Each of the four checks pushes propsRect back to the matching edge of uiRect
					// if it has crossed it.
					if (mapX + this.propsRect.x <= uiRect.x)
						mapX = uiRect.x - this.propsRect.x;
					if (mapX + this.propsRect.x + this.propsRect.width >= uiRect.x
							+ uiRect.width) {
						mapX = uiRect.x + uiRect.width
								- (this.propsRect.x + this.propsRect.width);
					}
					if (mapY + this.propsRect.y <= uiRect.y)
						mapY = uiRect.y - this.propsRect.y;
					if (mapY + this.propsRect.y + this.propsRect.height >= uiRect.y
							+ uiRect.height) {
						mapY = uiRect.y + uiRect.height
								- (this.propsRect.y + this.propsRect.height);
					}
					break;
				case S_LEAVE: // 道具掉落
					// dy was read before this change, so the faster fall takes effect on the next
					// frame, up to endSpeedY.
					speedY += 1;
					if (speedY >= this.endSpeedY)
						speedY = endSpeedY;
					break;
				}
			}
			
			mapX += dx;
			mapY += dy;
		}
		
	}

	@Override
	public void draw(Graphics g, float LeftX, float TopY, float FixLeftX,
			float FixTopY) {
		float drawMapX = mapX + LeftX + FixLeftX;
		float drawMapY = mapY + TopY + FixTopY;
		
		if(this.propsType == PROPS_TYPE_05){ // 护盾道具
			// The shield animation shows frame count/2, so it also runs at half the update rate.
			this.propsAS.drawFrameCycle(g, 0, this.count / 2, drawMapX , drawMapY+propsDy, false);
		}else {
			if(this.propsType != PROPS_TYPE_00){
				starAS.drawFrameCycle(g, 0, effectTime, drawMapX, drawMapY, false);
			}else {
				// The bubble uses action 1 of bubbleAS, raised by half the body height.
				bubbleAS.drawFrameCycle(g, 1, effectTime, drawMapX, drawMapY-bodyHeight/2, false);
			}
			
			if(this.propsType != PROPS_TYPE_04){
				Tool.drawImage(g, propsImg, drawMapX-bodyWidth/2, drawMapY-bodyHeight/2, 0);
			}else {// 吸引器道具
				// 旋转的底图
				Tool.drawImage(g, imgs[0], drawMapX-props4BgWidth/2, drawMapY-props4BgHeight/2, 1, 1,
						true, props4Rotation, true, false, 1);
				// 道具本体
				Tool.drawImage(g, imgs[1], drawMapX-bodyWidth/2, drawMapY-bodyHeight/2,0);
			}
		}
		
	}

	@Override
	public boolean isInScreen(float LeftX, float TopY, float ScreenWidth,
			float ScreenHeight) {
		// The shield tests its propsRect offset from the map position; other types test a
		// body-sized box starting at mapX, mapY.
		if (this.propsType == PROPS_TYPE_05) { // 护盾道具
			return Tool.isRectIntersected(this.mapX + this.propsRect.x,
					this.mapY + this.propsRect.y, this.propsRect.width,
					this.propsRect.height, LeftX, TopY, ScreenWidth,
					ScreenHeight);
		}
		return Tool.isRectIntersected(mapX, mapY, bodyWidth, bodyHeight,
				LeftX, TopY, ScreenWidth, ScreenHeight);
		
	}
	public int getPropsType() {
		return propsType;
	}

	public void setPropsType(int propsType) {
		this.propsType = propsType;
	}
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
	/**
	 * Each pulled step covers one fifth of the distance from the propsRect center to the player,
	 * e.g. 40 away gives 8, then 6.4; below 15 the step is under 3 on that axis, so the item snaps
	 * to the player and stops. This reads propsRect, which only the ActionSet constructor sets.
	 */
	public void getPosV(float playerX,float playerY){
		tanX = playerX - mapX-propsRect.x-propsRect.width/2;
		tanY = playerY - mapY-propsRect.y-propsRect.height/2;
		
		posXV = tanX / 5;
		posYV = tanY / 5;
		
		if(Math.abs(posXV) < 3){
			mapX = playerX-propsRect.x-propsRect.width/2;
			posXV = 0;
		}
		if(Math.abs(posYV)<3){
			mapY = playerY-propsRect.y-propsRect.height/2;
			posYV = 0;
		}
	}
	public boolean isbPull() {
		return bPull;
	}
	public void setbPull(boolean bPull) {
		this.bPull = bPull;
	}
}
