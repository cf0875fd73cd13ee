package com.zalsavel.common;

/**
 * Screen and asset settings, set by GameView.surfaceCreated and read everywhere.
 */
public class Common {
	/** Folder of the images, .am and .a3 files, data under the assets. */
	public static String preAssets = "480800/";
	/** Folder of the .a3 files made for a 320-high view; null for the others. */
	public static String a3folder;
	public static float imageScale = 1f;
	public static float viewScale = 1f;
	public static float viewScaleX = 1f;
	public static float viewScaleY = 1f;
	public static int screenWidth, screenHeight;
	public static int viewWidth = 854, viewHeight = 480;
	public static int viewOffX, viewOffY;
}
