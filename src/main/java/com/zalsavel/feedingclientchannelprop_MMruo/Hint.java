/*
 * A pop-up hint that draws a background image with a second image centred on it, scaled about its
 * anchor point. A new object starts dead; the caller gives images with initRes, then calls init,
 * and only after that does setPos take effect. Each cycle drives the zoom up to 1.2, holds it for
 * 3000 ms, then shrinks it to 0 and marks the hint dead.
 */
package com.zalsavel.feedingclientchannelprop_MMruo;

import com.zalsavel.common.Tool;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Hint extends MapElement{
	//状态
	private static final int S_ZOOMIN = 0; //放大
	private static final int S_HINT = 1;   //提示持续时间
	private static final int S_ZOOMOUT = 2; //缩小
	
	private static final int time = 3000; //提示持续时间
	
	private Image bgImg;
	private Image fishImg;
	
	private int bgWidth;
	private int bgHeight;
	private int fishWidth;
	private int fishHeight;
	
	private float bgX;
	private float bgY;
	private float fishX;
	private float fishY;
	private float zoom;
	
	private int state;
	private int count;
	public boolean bDead;
    
	public Hint(){
		die();
	}
	
	public void init(){
		state = S_ZOOMIN;
		count =0;
		bDead =false;
	}
	
	public void initRes(Image bgImage, Image fishImage){
		bgImg =bgImage;
		bgWidth =bgImg.getWidth();
		bgHeight =bgImg.getHeight();
		fishImg =fishImage;
		fishWidth =fishImg.getWidth();
		fishHeight =fishImg.getHeight();
	}
	
	public void relRes(){
		bgImg =null;
		fishImg =null;
	}
	
	public void setPos(float posX, float posY){
		if(bDead == false){
			mapX =posX;
			mapY =posY;
			// The anchor is the background's bottom-right corner; with a 100x60 background, a
			// 40x20 fish and anchor (300,200), the background goes at (200,140) and the fish at
			// (230,160).
			bgX = mapX -bgWidth;
			bgY = mapY -bgHeight;
			fishX = bgX +bgWidth/2 -fishWidth/2;
			fishY = bgY +bgHeight/2 -fishHeight/2;
		}
	}
	
	@Override
	public void draw(Graphics g, float toX, float toY, float dx, float dy){
		if(bDead == false){
		    float pos_X=mapX+toX+dx;
		    float pos_Y=mapY+toY+dy;
			
		    float bgPosX =bgX +toX +dx;
			float bgPosY =bgY +toY +dy;
			float fishPosX =fishX +toX +dx;
			float fishPosY =fishY +toY +dy;

			g.save();
			// Scaling about the anchor makes the hint grow out of that corner; save and restore
			// keep the scale from reaching later drawing.
			g.scale(zoom, zoom, pos_X, pos_Y);
			if(bgImg != null){
				Tool.drawImage(g, bgImg, bgPosX, bgPosY, 1f, 1f, false, 0f, false, false, 1f);
			}
			if(fishImg != null){
				Tool.drawImage(g, fishImg, fishPosX, fishPosY, 1f, 1f, false, 0f, false, false, 1f);
			}
			g.restore();
		}
	}
	
	@Override
	public boolean isInScreen(float toX, float toY, float w, float h){
		// Always true, so the hint is never culled for being off screen.
		return true; //没用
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
			switch(state){
				case S_ZOOMIN:
					// Adds 0.1 per update, so from 0 it takes about 12 updates to reach 1.2.
					zoom +=0.1f;
					if(zoom >=1.2f){
						zoom =1.2f;
						state =S_HINT;
					}
					break;
				case S_HINT:
					count++;
					// The hold ends once count * MILLIS_PER_UPDATE reaches 3000 ms.
					if(count*Game.MILLIS_PER_UPDATE >=time){
						state =S_ZOOMOUT;
					}
					break;
				case S_ZOOMOUT:
					// Shrinks from 1.2 back to 0 over about 12 updates, and dies at 0.
					zoom -=0.1f;
					if(zoom <=0){
						zoom =0;
						die();
					}
					break;
			}
		}
	}
}
