/*
 * Picks a fixed logical view size from the surface width, stores screen and view metrics in the
 * shared static Common fields, and sizes the surface so that view fits the screen with centred
 * margins. surfaceCreated sets these values, runs autoAdaptView, creates and starts the one static
 * Game only if none exists yet, and then hands it this view. surfaceChanged only refreshes the
 * screen size and reruns the fit. paint and hideNotify pass straight to the game when there is
 * one.
 */
package com.zalsavel.feedingclientchannelprop_MMruo;

import android.app.Activity;
import android.util.Log;
import android.view.SurfaceHolder;

import com.zalsavel.common.Common;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class GameView extends Canvas
{
	/**
	 * Static so the game outlives a recreated view; a later surface only reattaches itself through
	 * setGameView.
	 */
	public static Game game;
	Activity activity; 
	
	public GameView(Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Common.screenWidth = getWidth();
		Common.screenHeight = getHeight();
		
		float worldWidth = Common.screenWidth;
		float worldHeight = Common.screenHeight;
		
		// Widths of 800 or more get 854x480 when wider than 5:3, so 1280x720 (1.78) gets 854x480
		// and 800x480 (1.67) gets 800x480; narrower screens get 480x320 at scale 0.6.
		if(worldWidth >= 800){
			if(worldWidth/worldHeight > 5/3f)
			{
				Common.viewWidth = 854;
				Common.viewHeight  = 480;
			}else
			{
				Common.viewWidth = 800;
				Common.viewHeight  = 480;			
			}
		
			Common.preAssets="480800/";
			Common.viewScale =1f;
			Common.imageScale =1f;
		}else{
			Common.viewWidth = 480;
			Common.viewHeight  = 320;
		
			Common.preAssets="480800/";
			Common.viewScale =0.6f;
			Common.a3folder="320480/";
			Common.imageScale =0.6f;
		}
		
		// Has to run after viewWidth and viewHeight are chosen, because the fit divides by them.
		autoAdaptView(holder);
		
		if(game == null)
		{
			game = new Game(activity,this);	
			game.start();
		}
		
		game.setGameView(this);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		Log.v("GameView", "surfaceChanged~~~~~~");
		
		Common.screenWidth = getWidth();
		Common.screenHeight = getHeight();
		
		
		autoAdaptView(holder);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.v("GameView", "surfaceDestroyed~~~~~~");
	}
	
	
	/**
	 * 自适应缩放方法
	 *@param holder:SurfaceHolder
	 */
	private void autoAdaptView(SurfaceHolder holder){
		float worldWidth = Common.screenWidth;
		float worldHeight = Common.screenHeight;
	
		Log.v("GameView", "autoAdaptView: width "+worldWidth+", height "+worldHeight);
		
		// 计算屏幕和游戏区域的比例      
		float scaleX = worldWidth / Common.viewWidth;    
		float scaleY = worldHeight / Common.viewHeight;   
		
		
		// 求缩小比例       
		float scale = (scaleX < scaleY) ? scaleX : scaleY;       
		// 计算View真实需要的宽度和高度 
	
		//偏移量，从左上角开始算起
		Common.viewOffX = Math.round((worldWidth/scale - Common.viewWidth)/2);
		Common.viewOffY = Math.round((worldHeight/scale - Common.viewHeight)/2);
		
		Common.viewScaleX = scale;
		Common.viewScaleY = scale;       

		int fixedWidth = Common.viewWidth + Common.viewOffX*2;
		int fixedHeight = Common.viewHeight + Common.viewOffY*2;
		
		Log.v("GameView", "autoAdaptView: fixedWidth "+fixedWidth+", fixedHeight "+fixedHeight);
		
		dirtyRect.top =0;
		dirtyRect.left = 0;
		dirtyRect.right = fixedWidth;
		dirtyRect.bottom = fixedHeight;
		// The buffer becomes the view plus both margins, 854x500 in that example, and is stretched
		// to the screen; dirtyRect spans the same full buffer.
		holder.setFixedSize(fixedWidth, fixedHeight);
	}
	
	@Override
	protected void paint(Graphics g) {
		if(game != null)
		{
			game.paint(g);
		}
	}

	@Override
	public void hideNotify() {
		if(game != null)
		{
			game.hideNotify();
		}
	}
}
