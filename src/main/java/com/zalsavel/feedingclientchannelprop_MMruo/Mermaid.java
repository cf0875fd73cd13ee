/*
 * An animated element that moves in a straight line from a start point to an end point over 6000
 * ms and raises a reward flag rewardNum times, at even spacing centred in that run. A new object
 * starts dead; the caller sets the path with setPos and then calls init to start it. Each cycle
 * moves it and may set bReward, which cycle never clears; the caller reads it with isbReward and
 * resets it with setbReward.
 */
package com.zalsavel.feedingclientchannelprop_MMruo;

import a5game.lucidanimation.AnimationFile;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Mermaid extends MapElement{
	
	private static final int INTIME =0; /*第一个奖励出现时间偏移*/
	private static final int TIME =6000;
	
	public boolean bDead;
	private int count;
	private boolean bReward; /*开始奖励*/
	private float startX, startY;
	private float endX, endY;
	private int rewardNum; /*奖励数目*/
	private int rewardCount; /*奖励计数*/
	private int rewardIntervalTime; /*奖励间隔时间*/
	private int rewardStartTime; /*第一个奖励出现时间*/
	public AnimationFile mermaidAnimationFile;
	public Image[] mermaidImages;
    
	public Mermaid(AnimationFile animationFile, Image[] images){
		die();
		initRes(animationFile, images);
	}
	
	private void initRes(AnimationFile animationFile, Image[] images){
		mermaidAnimationFile =animationFile;
		mermaidImages =images;
	}
	
	public void setPos(float beginPosX, float beginPosY, float endPosX, float endPosY){
		startX =beginPosX;
		startY =beginPosY;
		mapX =startX;
		mapY =startY;
		endX =endPosX;
		endY =endPosY;
	}
	
	//rewardNum:奖励数目，rewardIntervalTime:奖励间隔时间
	public void init(int rewardNum, int rewardIntervalTime){
		bDead =false;
		count =0;
		rewardCount =0;
		this.rewardNum =rewardNum;
		this.rewardIntervalTime =rewardIntervalTime;
		// Centres the rewards in the run: 3 rewards at 1000 ms intervals give (6000 - 2000)/2 =
		// 2000, so they fire at 2000, 3000 and 4000 ms.
		rewardStartTime =(TIME -(this.rewardNum -1) *rewardIntervalTime) /2 +INTIME;
	}
	
	@Override
	public void draw(Graphics g, float toX, float toY, float dx, float dy){
		if(bDead == false){
		    float pos_X=mapX+toX+dx;
		    float pos_Y=mapY+toY+dy;
		    
		    mermaidAnimationFile.drawAnimationCycle(g, mermaidImages, 0, count, pos_X, pos_Y, 1f, 0, true, 1f);
		}
	}
	
	@Override
	public boolean isInScreen(float toX, float toY, float w, float h){
		return true;
	}
	
	public void die(){
		bDead = true;
	}
	
	public boolean isDead(){
		return bDead;
	}
	
	@Override
	public void cycle(){
		if(bDead == false){
			count++;
			// Time elapsed since init, in ms.
			int nowTime =count*Game.MILLIS_PER_UPDATE;
			// Dying needs the full 6000 ms and mapX at or left of endX, where mapX still holds the
			// previous update's value.
			if(nowTime >=TIME && mapX <=endX){
				die();
			}
			
			// Linear interpolation, so at 3000 ms the element is halfway; past 6000 ms the
			// fraction goes above 1 and the position carries on beyond the end point.
			mapX =startX +nowTime /(float)TIME *(endX -startX);
			mapY =startY +nowTime /(float)TIME *(endY -startY);
			
			if(rewardCount <rewardNum){
				// Reward k fires on the first update at or after rewardStartTime + k *
				// rewardIntervalTime; no more than one fires per update.
				if(nowTime >=rewardStartTime +rewardIntervalTime *rewardCount){
					bReward =true;
					rewardCount++;
				}
			}
		}
	}

	public boolean isbReward() {
		return bReward;
	}

	public void setbReward(boolean bReward) {
		this.bReward = bReward;
	}

}
