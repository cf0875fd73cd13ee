/*
 * A burst of "ball" and "grain" particles, all drawn with one image at a shared rotation and
 * alpha, spawned at one point with random velocities chosen by direction. init sizes the arrays
 * from ballNum and grainNum and assigns the velocities. For UP, MIDDLE and DOWN, cycle moves the
 * particles and fades them after 500 ms. For STAY, cycle shrinks the balls and fades everything in
 * place. Once die sets bDead, draw and cycle do nothing.
 */
package com.zalsavel.feedingclientchannelprop_MMruo;

import com.zalsavel.common.Tool;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class StarEffect extends MapElement{
	
	private float ballSpeedX[],ballSpeedY[];
	private float grainSpeedX[],grainSpeedY[];
	
	private float ballXY[][],grainXY[][];
	/**
	 * Set by each constructor; draw and cycle loop up to these counts.
	 */
	private int ballNum,grainNum;
	
	private int width,height;
	private float rotation;
	private float alpha;
	
	private static final float ALPHASPEED = 0.1f;
	/**
	 * Milliseconds; moving bursts start fading at this time and STAY bursts end at it.
	 */
	private static final int COUNTTIMEMAX = 500;
	public static final int UP = 0;
	public static final int MIDDLE = 1;
	public static final int DOWN = 2;
	public static final int STAY = 3;
	
	int direction;
	private float initBallZoom;
	private float initGrainZoom;
	private float ballZoom;
	private float grainZoom;
	
	public Image image;
	
	//控制变量
	public boolean bDead;
	
	public int hp; //生命值
	int countTime;
	boolean bInScreen = true;
	
	
	public StarEffect(int direction,Image image,float mapX,float mapY,int ballNum,int grainNum){
		// Uses the default zooms: 1 for balls and 0.6 for grains.
		this(direction, image, mapX, mapY, ballNum, grainNum, 1, 0.6f);
	}
	public StarEffect(int direction,Image image,float mapX,float mapY,int ballNum,int grainNum,float initBallZoom,float initGrainZoom){
		this.direction = direction;
		rotation = Tool.getNextRnd(0, 360);
		alpha = 1;
		
		initRes(image);
		
		// init sizes its arrays from these counts, so they must be set before it runs.
		this.ballNum = ballNum;
		this.grainNum = grainNum;
		
		init(mapX, mapY);
		
		this.initBallZoom = initBallZoom;
		this.initGrainZoom = initGrainZoom;
		
		this.ballZoom = initBallZoom;
		this.grainZoom = initGrainZoom;
		
	}
	public void initRes(Image image){
		this.image = image;
		width = this.image.getWidth();
		height = this.image.getHeight();
	}
	public void init(float mapX, float mapY){
		this.mapX = mapX;
		this.mapY = mapY;
		
		ballXY = new float[ballNum][2];
		grainXY = new float[grainNum][2];
		
		ballSpeedX = new float[ballNum];
		ballSpeedY = new float[ballNum];
		
		grainSpeedX = new float[grainNum];
		grainSpeedY = new float[grainNum];
		
		int i = 0;
		for(i=0;i<ballNum;i++){
			// Every particle starts at the top-left corner of the image centered on the spawn
			// point.
			ballXY[i][0] = mapX-this.width/2;
			ballXY[i][1] = mapY-this.height/2;
		}
		for(i=0;i<grainNum;i++){
			grainXY[i][0] = mapX-this.width/2;
			grainXY[i][1] = mapY-this.height/2;
		}
		switch (this.direction) {
		case UP:
			for(i=0;i<ballNum;i++){
				ballSpeedX[i] = Tool.getNextFloat(-8f,8f);
				// UP: vertical speeds lie between -20/3 and 4/3, mostly upward. DOWN mirrors this,
				// and MIDDLE is symmetric.
				ballSpeedY[i] = Tool.getNextFloat(-20f,4f)/3;
			}
			for(i=0;i<grainNum;i++){
				grainSpeedX[i] = Tool.getNextFloat(-12f,12f);
				grainSpeedY[i] = Tool.getNextFloat(-30f,6f)/3;
			}
			break;
		case MIDDLE:
			for(i=0;i<ballNum;i++){
				ballSpeedX[i] = Tool.getNextFloat(-8f, 8f);
				ballSpeedY[i] = Tool.getNextFloat(-4f, 4f);
			}
			for(i=0;i<grainNum;i++){
				grainSpeedX[i] = Tool.getNextFloat(-8f,8f);
				grainSpeedY[i] = Tool.getNextFloat(-8f,8f);
			}
			break;
		case DOWN:
			for(i=0;i<ballNum;i++){
				ballSpeedX[i] = Tool.getNextFloat(-8f,8f);
				ballSpeedY[i] = Tool.getNextFloat(-4f,20f)/3;
			}
			for(i=0;i<grainNum;i++){
				grainSpeedX[i] = Tool.getNextFloat(-12f,12f);
				grainSpeedY[i] = Tool.getNextFloat(-6f,30f)/3;
			}
			break;
		case STAY:
			for(i=0;i<ballNum;i++){
				ballSpeedX[i] = 0;
				ballSpeedY[i] = 0;
			}
			for(i=0;i<grainNum;i++){
				grainSpeedX[i] = 0;
				grainSpeedY[i] = 0;
			}
			break;
		}
		
		// Each call of init resets hp to 1.
		hp = 1;
	}
	
	@Override
	public void draw(Graphics g, float LeftX, float TopY, float FixLeftX,
			float FixTopY) {
		if(bDead)
			return;
		int i = 0;
		for(i=0;i<ballNum;i++){
			Tool.drawImage(g, image, ballXY[i][0], ballXY[i][1],
					ballZoom, ballZoom, true, rotation, true, false, alpha);
		}
		for(i=0;i<grainNum;i++){
			Tool.drawImage(g, image, grainXY[i][0], grainXY[i][1],
					grainZoom, grainZoom, true, rotation, true, false, alpha);
		}

	}
	public void die(){
		bDead = true;
	}
	public boolean isDead(){
		return bDead;
	}

	@Override
	public void cycle() {
		if(bDead)
			return;
		countTime++;
		switch (this.direction) {
		case UP:
		case MIDDLE:
		case DOWN:
			int time = countTime * Game.MILLIS_PER_UPDATE;
			// After 500 ms alpha falls by 0.1 per frame. The effect dies only once alpha is at or
			// below 0 and at least 1000 ms have passed, so alpha can go below 0 until then.
			if(time >= COUNTTIMEMAX){
				alpha -= ALPHASPEED;
				if(alpha <= 0){
					if(time >= COUNTTIMEMAX *2){
						alpha = 0;
						die();
					}
				}
			}
			rotation += 20;
			int i = 0;
			for(i=0;i<ballNum;i++){
				// Horizontal speed is scaled by (700 - time)/500: 1.4 at the start, 1 at 200 ms, 0
				// at 700 ms, and negative after that, which reverses the drift. Vertical speed
				// stays constant.
				ballXY[i][0] += ballSpeedX[i] *(500-time+200)/500;
				ballXY[i][1] += ballSpeedY[i];
			}
			for(i=0;i<grainNum;i++){
				grainXY[i][0] += grainSpeedX[i] *(500-time+200)/500;
				grainXY[i][1] += grainSpeedY[i];
			}
			break;
		case STAY:
			time = countTime * Game.MILLIS_PER_UPDATE;
			
			// Ball zoom and alpha fall linearly to 0 at 500 ms, and the effect dies then. Grain
			// zoom is left unchanged.
			ballZoom = this.initBallZoom *(500-time)/500;
			alpha = (500-time)/500f;
			if(alpha <= 0){
				if(time >= COUNTTIMEMAX){
					alpha = 0;
					die();
				}
			}
			break;
		}

	}

	@Override
	public boolean isInScreen(float LeftX, float TopY, float ScreenWidth,
			float ScreenHeight) {
		// Uses the spawn point and the image size, not the current particle positions.
		return Tool.isRectIntersected(mapX, mapY, width, height, LeftX, TopY, ScreenWidth, ScreenHeight);
	}

}
