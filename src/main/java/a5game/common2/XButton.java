/*
 * Image button node whose look, size and hit box follow a status of normal, pressed, released or
 * disabled. The background comes from a tile strip, per-slot bitmaps, per-slot sprites or nothing,
 * and an optional letter layer comes from a string, bitmaps or sprites. Every size lookup goes
 * through statusImgIDs to one of three image slots. handleEvent moves the status from normal to
 * pressed to released for touches inside a cached touch rectangle. cycle then turns released back
 * to normal and notifies the listener, so a click is reported on the frame after the lift.
 * Position, size and content setters rebuild that rectangle through setUpTouchRange.
 */
package a5game.common2;

import a5game.motion.XNode;
import a5game.motion.XSprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.zalsavel.common.XMotionEvent;

/******************************************************************************
*  功能描述：XUI图形按钮类。按钮有“正常 按下 释放 失效”四种状态，
*           各状态通过statusImgIDs对应到三种图片索引之一。
******************************************************************************/
public class XButton extends XNode {
	// 定义几种状态
	public static final byte S_NORMAL     = 0;
	public static final byte S_PRESSED    = 1;
	public static final byte S_RELEASED   = 2;
	public static final byte S_DISABLE    = 3;
	
	public static final byte NUM_STATUS = 4;
	public static final int IMAGE_INDEX_NORMAL   = 0;
	public static final int IMAGE_INDEX_PRESSED  = 1;
	public static final int IMAGE_INDEX_DISABLE  = 2;
	
	public static final int NUM_IMAGE_INDEX = 3;
	/**
	 * Maps the four statuses to three image slots; released shows the pressed image. The tile
	 * constructor rewrites the pressed, released and disabled entries.
	 */
	public int[] statusImgIDs = {IMAGE_INDEX_NORMAL, IMAGE_INDEX_PRESSED,
			     IMAGE_INDEX_PRESSED, IMAGE_INDEX_DISABLE};
	
	public static final int DEFAULT_TOUCH_WIDTH = 100;
	public static final int DEFAULT_TOUCH_HEIGHT = 100;
	
	/**
	 * These arrays are indexed by image slot, not by status, and default to zeros. Arrays passed
	 * to setBtnOffXs or setBtnOffYs need at least three entries.
	 */
	private int[] btnOffXs = new int[NUM_IMAGE_INDEX];		//各个状态下按钮的X偏移
	private int[] btnOffYs = new int[NUM_IMAGE_INDEX];		//各个状态下按钮的Y偏移
	private int[] bgWidth = new int[NUM_IMAGE_INDEX];		//各个状态背景的宽度
	private int[] bgHeight = new int[NUM_IMAGE_INDEX];		//各个状态背景的高度
	/**
	 * Number of equal vertical strips in tileImg; each strip is image height divided by this. It
	 * stays 0 unless the tile constructor is used.
	 */
	private int tileNum = 0;
	
	private int[] letterWidth = new int[NUM_IMAGE_INDEX];	//各个状态下文字或字符图片的宽度
	private int[] letterHeight = new int[NUM_IMAGE_INDEX];	//各个状态下文字或字符图片的高度
	
	/** 用字符生成图片的文字内容 */
	String letterString = null;
	/** 用字符生成图片时的字号 */
	public int fontSize;
	/** 用字符生成图片时的字体颜色 */
	public int fontColor;
	
	/**
	 * Top-left corner of the normal background; draw and the default touch position both start
	 * here.
	 */
	private int posX = 0;
	private int posY = 0;
	public  int letterOffX;		//绘制文字时helper总会置文字中心为(x,y)中心,调整文字就用到这两个参数了.
	public  int letterOffY;		
	
	/** 纵向均分的tile背景图片 */
	public Bitmap tileImg;
	/** 使用tile图片还是sprites来做背景图片 */
	private XSprite[] bgSprites;
	private Bitmap[] bgImgs;
	/** cleanup时需要回收这些sprite */
	private XSprite[] letterSprites;
	private Bitmap[] letterImgs;
	
	/**
	 * Integer.MIN_VALUE marks the custom position as unset, so setUpTouchRange falls back to
	 * posX/posY plus touchOffX/touchOffY.
	 */
	private int customTouchX = Integer.MIN_VALUE;
	private int customTouchY = Integer.MIN_VALUE;
	/**
	 * A custom size counts only when both values are positive; zero or negative lets the drawn
	 * size decide.
	 */
	private int customTouchWidth;
	private int customTouchHeight;
	/**
	 * Cached hit rectangle read by handleEvent; only setUpTouchRange writes touchX, touchY,
	 * touchWidth and touchHeight.
	 */
	int touchWidth, touchHeight;
	int touchX, touchY;
	int touchOffX, touchOffY;
	
	//按钮是否显示
	public boolean bVisible;
	// 背景图像是否可以旋转Y轴对称
	public boolean bBgMirror = false;
	// 文字图像是否可以旋转Y轴对称
	public boolean bLetterMirror = false; 
	// 自定义的禁用按钮背景图
	private Bitmap customDisableBgImg;

	/**
	 * Must stay within 0..3, because it indexes statusImgIDs in every size lookup and in draw.
	 */
	private byte status;
	
	private XActionListener actionListener;
	public int command;			// 按钮的命令值
	
	// ----------------------------
	// 构造器，供下面的静态创建方法使用
	public XButton(int x, int y, int w, int h) {
		// All three slots get the given size. setTouchRange also stores w and h as the custom
		// touch size, so the hit box is w by h at the corner whenever both are positive.
		// Visibility and status are set here directly, not through init.
		posX = x; posY = y;
		for (int i = 0; i < NUM_IMAGE_INDEX; ++ i) {
			bgWidth[i] = w;
			bgHeight[i] = h;
		}
		setTouchRange(0, 0, w, h);
		bVisible = true;
		status = S_NORMAL;
	}
	
	public XButton(Bitmap tileImg, int tileNum) {
		this.tileImg = tileImg;
		this.tileNum = tileNum;
		
		// With tileNum 2, pressed, released and disabled all use tile 1. With tileNum 1, every
		// status shows tile 0. Only 3 or more gives disabled its own tile.
		this.statusImgIDs[S_PRESSED] = (tileNum >= 2) ? IMAGE_INDEX_PRESSED: IMAGE_INDEX_NORMAL;
		this.statusImgIDs[S_RELEASED] = this.statusImgIDs[S_PRESSED];
		this.statusImgIDs[S_DISABLE] = (tileNum >= 3) ? IMAGE_INDEX_DISABLE: (tileNum >= 2) ? IMAGE_INDEX_PRESSED: IMAGE_INDEX_NORMAL;
		
		for (int i = 0; i < NUM_IMAGE_INDEX; ++i) {
			// Each slot is one strip, so a 120-pixel-tall image with tileNum 2 gives 60-pixel-high
			// slots. A null image leaves every size at 0, and the position stays 0,0 until setPos.
			bgWidth[i]  = (tileImg != null) ? tileImg.getWidth(): 0;
			bgHeight[i] = (tileImg != null) ? (tileImg.getHeight() / this.tileNum): 0;
		}
		// init rebuilds the touch rectangle from these sizes, so it must run after the loop.
		init();
	}

	public XButton(XSprite[] sprites) {
		this.bgSprites = sprites;
		// An array shorter than three leaves every slot size at 0, so the touch size falls back to
		// the letter size or to the 100 by 100 default.
		if (bgSprites != null && bgSprites.length >= NUM_IMAGE_INDEX) {
			for (int i = 0; i < NUM_IMAGE_INDEX; ++i) {
				XSprite s = sprites[i];
				bgWidth[i]  = (s != null) ? s.getWidth(): 0;
				bgHeight[i] = (s != null) ? s.getHeight(): 0;
			}
		}
		init();
	}
	
	public XButton(Bitmap[] imgs) {
		this.bgImgs = imgs;
		// The same length rule as the sprite constructor applies; a null entry gives that slot a
		// size of 0.
		if (bgImgs != null && bgImgs.length >= NUM_IMAGE_INDEX) {
			for (int i = 0; i < NUM_IMAGE_INDEX; ++i) {
				Bitmap img = imgs[i];
				bgWidth[i]  = (img != null) ? img.getWidth(): 0;
				bgHeight[i] = (img != null) ? img.getHeight(): 0;
			}
		}
		init();
	}
	
	// ---------------------------------------------
	// 下面是一组用来创建XButton的静态方法
	public static XButton createNoImgButton(int x, int y, int w, int h)
	{
		return new XButton(x, y, w, h);
	}
	
	public static XButton createSpriteButton(XSprite bgSprite)
	{
		XSprite[] bgSprites = new XSprite[NUM_IMAGE_INDEX];
		// One sprite fills all three slots, so every status looks the same and measures the same.
		for (int i = 0; i < bgSprites.length; i++)
			bgSprites[i] = bgSprite;
		return createSpriteButton(bgSprites);
	}
	
	public static XButton createSpriteButton(XSprite[] bgSprites)
	{
		return new XButton(bgSprites);
	}
	
	public static XButton createImgsButton(String bgImgPath)
	{
		return createImgsButton(XTool.createImage(bgImgPath));
	}
	
	public static XButton createImgsButton(Bitmap bgImg)
	{
		Bitmap[] bgImgs = new Bitmap[NUM_IMAGE_INDEX];
		for (int i = 0; i < bgImgs.length; i++)
			bgImgs[i] = bgImg;
		return createImgsButton(bgImgs);
	}
	
	public static XButton createImgsButton(Bitmap[] bgImgs)
	{
		return new XButton(bgImgs);
	}
	
	/**
	 * 创建一个用Tile图片来当按钮背景的图形按钮。
	 * 该函数生成的按钮默认为纵向均分的Tile图片，一共分为两份
	 * @param tileImgPath  按钮背景的Tile图片
	 * @return             创建的Tile图形按钮
	 */
	public static XButton createTileButton(String tileImgPath)
	{
		return createTileButton(XTool.createImage(tileImgPath));
	}
	
	/**
	 * 创建一个用Tile图片来当按钮背景的图形按钮。
	 * 该函数生成的按钮默认为纵向均分的Tile图片，一共分为两份
	 * @param tileImg      按钮背景的Tile图片
	 * @return             创建的Tile图形按钮
	 */
	public static XButton createTileButton(Bitmap tileImg)
	{
		// Two strips: tile 0 for normal, and tile 1 for pressed, released and disabled.
		return new XButton(tileImg, 2);
	}
	
	// 禁用状态时的默认显示图案不是所要的样式时，可以单独设置
	public void setCustomDisableBg(Bitmap img)
	{
		this.customDisableBgImg = img;
	}
	
	public void setLetterSprite(XSprite letterSprite)
	{
		XSprite[] letterSprites = new XSprite[NUM_IMAGE_INDEX];
		for (int i = 0; i < letterSprites.length; ++i)
			letterSprites[i] = letterSprite;
		setLetterSprites(letterSprites);
	}
	public void setLetterSprites(XSprite[] letterSprites)
	{
		this.letterSprites = letterSprites;
		if (this.letterSprites != null && this.letterSprites.length >= NUM_IMAGE_INDEX) {
			for (int i = 0; i < NUM_IMAGE_INDEX; ++i) {
				XSprite s = this.letterSprites[i];
				letterWidth[i] = (s != null) ? s.getWidth(): 0;
				letterHeight[i] = (s != null) ? s.getHeight(): 0;
			}
		}
		// Letter sizes become the touch size only when there is neither a positive custom size nor
		// a non-zero background size for the current status.
		setUpTouchRange();
	}

	public void setLetterString(String letterString, int fontSize, int fontColor)
	{
		this.letterString = letterString;
		this.fontSize = fontSize;
		// draw renders letterString with this XFont and fontColor, and the string takes priority
		// over letter images and sprites.
		this.font = new XFont(fontSize);
		this.fontColor = fontColor;
		
		// The measured text size replaces the letter sizes only when letter sprites are already
		// set; otherwise the earlier letter sizes stay.
		if (this.letterSprites != null) {
			int lWidth = this.font.stringWidth(this.letterString);
			int lHeight = this.font.stringHeight(this.letterString);
			for (int i = 0; i < bgWidth.length; i++) {
				letterWidth[i] = lWidth;
				letterHeight[i] = lHeight;
			}
		}
		setUpTouchRange();
	}
	
	public void setLetterImg(String letterImgPath)
	{
		setLetterImg(XTool.createImage(letterImgPath));
	}
	
	public void setLetterImg(Bitmap letterImg)
	{
		Bitmap[] letterImgs = new Bitmap[NUM_IMAGE_INDEX];
		for (int i = 0; i < letterImgs.length; ++i)
			letterImgs[i] = letterImg;
		setLetterImgs(letterImgs);
	}
	
	public void setLetterImgs(Bitmap[] letterImgs)
	{
		this.letterImgs = letterImgs;
		if (this.letterImgs != null && this.letterImgs.length >= NUM_IMAGE_INDEX) {
			for (int i = 0; i < NUM_IMAGE_INDEX; ++i) {
				Bitmap img = this.letterImgs[i];
				letterWidth[i] = (img != null) ? img.getWidth(): 0;
				letterHeight[i] = (img != null) ? img.getHeight(): 0;
			}
		}
		setUpTouchRange();
	}

	@Override
	public void init() {
		// Visibility and status are reset before the touch range is rebuilt, because the fallback
		// sizes are read for the current status.
		super.init();
		bVisible = true;
		status = S_NORMAL;
		
		setUpTouchRange();
	}

	@Override
	public void cleanup() {
		// Only the sprite arrays get cleanup calls; bitmaps, the tile image and the font are left,
		// and the button keeps its references.
		if (bgSprites != null && bgSprites.length > 0) {
			for (int i = 0; i < bgSprites.length; ++i)
				if (bgSprites[i] != null) {
					bgSprites[i].cleanup();
				}
		}
		
		if (letterSprites != null && letterSprites.length > 0) {
			for (int i = 0; i < letterSprites.length; ++i)
				if (letterSprites[i] != null) {
					letterSprites[i].cleanup();
				}
		}
	}
	
	/**
	 * 设置按钮位置
	 */
	public void setPos(int x, int y) {
		posX = x;
		posY = y;
		setUpTouchRange();
	}
	
	/**
	 * 获取按钮位置
	 * @return 返回X
	 */
	public int getX() {
		return posX;
	}
	
	/**
	 * 获取按钮位置
	 * @return 返回Y
	 */
	public int getY() {
		return posY;
	}
	
	/**
	 * 按钮的宽度
	 */
	@Override
	public int getWidth() {
		// Returns the width of the slot for the current status; released maps to slot 1 by
		// default, so it reports the pressed image's width.
		return bgWidth[statusImgIDs[status]];
	}
	
	/**
	 * 按钮的高度
	 */
	@Override
	public int getHeight() {
		return bgHeight[statusImgIDs[status]];
	}
	
	/** 获取字符图片的宽度 */
	public int getLetterWidth() {
		return letterWidth[statusImgIDs[status]];
	}
	
	/** 获取字符图片的高度 */
	public int getLetterHeight() {
		return letterHeight[statusImgIDs[status]];
	}
	
	/**
	 * 获取按钮背景的sprites引用
	 * @return 按钮背景的sprites引用
	 */
	public XSprite[] getBgSprites() {
		return bgSprites;
	}
	
	/**
	 * 设置图形按钮各个状态下的X偏移量。按钮的各个状态下的样式如果不一样，在效果上可能
	 * 就需要有一些偏移。
	 * @param arr 各个状态下的X偏移量
	 */
	public void setBtnOffXs(int[] arr) {
		// The array is stored as given and read by draw with slot indices 0 to 2; the touch
		// rectangle does not move with it.
		btnOffXs = arr;
	}
	
	/**
	 * 设置图形按钮各个状态下的Y偏移量。按钮的各个状态下的样式如果不一样，在效果上可能
	 * 就需要有一些偏移。
	 * @param arr 各个状态下的Y偏移量
	 */
	public void setBtnOffYs(int[] arr) {
		btnOffYs = arr;
	}

	/**
	 * 范围矩形设定。按钮由于使用图片，图片上的一些透明像素点的存在，使得有点检测
	 * 时无法准确地感知到不规则图形的位置。因此需要设定一个范围矩形来为按钮提供点
	 * 击时的响应区域。
	 * @param offX 基于按钮左上角的X偏移
	 * @param offY 基于按钮左上角的Y偏移
	 * @param width 范围矩形的宽度
	 * @param height 范围矩形的高度
	 */
	public void setTouchRange(int offX, int offY, int width, int height) {
		// The offsets count only while no custom position is set. Width and height share the
		// custom size fields with setCustomTouchSize, so whichever is called later wins.
		touchOffX = offX;
		touchOffY = offY;
		customTouchWidth  = width;
		customTouchHeight = height;
		setUpTouchRange();
	}
	
	public void setCustomTouchRange(int x, int y, int width, int height) {
		setCustomTouchPos(x, y);
		setCustomTouchSize(width, height);
	}
	
	public void setCustomTouchPos(int x, int y) {
		customTouchX = x;
		customTouchY = y;	
		setUpTouchRange();
	}
	
	public void setCustomTouchSize(int width, int height) {
		customTouchWidth = width;
		customTouchHeight = height;
		setUpTouchRange();
	}
	
	private void setUpTouchRange() {
		// Both coordinates must be set for the custom position to apply; otherwise posX 40 with
		// touchOffX 10 gives touchX 50.
		if (customTouchX > Integer.MIN_VALUE && customTouchY > Integer.MIN_VALUE) {
			touchX = customTouchX;
			touchY = customTouchY;
		} else {
			touchX = posX + touchOffX;
			touchY = posY + touchOffY;
		}
		
		// Sizes are tried in this order: a positive custom size, the current background slot, the
		// current letter slot, then 100 by 100. setStatus does not call this method, so the cached
		// size stays as computed at the last setter.
		if (customTouchWidth > 0 && customTouchHeight > 0) {
			touchWidth  = customTouchWidth;
			touchHeight = customTouchHeight;
		} else if (getWidth() > 0 && getHeight() > 0){
			touchWidth  = getWidth();
			touchHeight = getHeight();
		} else if (getLetterWidth() > 0 && getLetterHeight() > 0) {
			touchWidth = getLetterWidth();
			touchHeight = getLetterHeight();
		} else {
			touchWidth = DEFAULT_TOUCH_WIDTH;
			touchHeight = DEFAULT_TOUCH_HEIGHT;
		}
	}

	public byte getStatus() {
		return status;
	}
	
	/**
	 * The touch rectangle is not rebuilt here, even when the new status maps to a slot of a
	 * different size.
	 */
	public void setStatus(byte s) {
		status = s;
	}
	
	public void setActionListener(XActionListener listener)
	{
		actionListener = listener;
	}
	
	//处理按下和放开的事件，状态变为按下或放开
	public boolean handleEvent(XMotionEvent event) {
		boolean ret = false;
		
		// Disabled buttons ignore input, and a released button ignores input until cycle has
		// reported its click.
		if (bVisible && status != S_DISABLE && status != S_RELEASED) 
		{
			// Coordinates are truncated to int before the hit test.
			int px = (int)event.getX();
			int py = (int)event.getY();
			// Any event outside the rectangle drops a pressed button back to normal, so sliding
			// off before lifting cancels the click. Any event inside is claimed, even one that
			// changes no status.
			if (XTool.isPointInRect(px, py, touchX, touchY, touchWidth, touchHeight)) 
			{
				if (status == S_NORMAL)
				{
					// 0: 按下
					if (event.getAction() == 0)
						setStatus(S_PRESSED);
				}
				else if (status == S_PRESSED)
				{
					// 1: 抬起
					if (event.getAction() == 1)
						setStatus(S_RELEASED);
				}
				ret = true;
			}
			else
				setStatus(S_NORMAL);
		}
		
		return ret;
	}

	//在释放状态的时候，将状态置为普通状态
	public void cycle() {
		// The status is reset before the listener runs, so the listener sees a normal button. A
		// hidden released button stays released and fires once it is shown again.
		if (bVisible && status == S_RELEASED) {
			setStatus(S_NORMAL);

			//设置了监听器的话,通知动作事件
			if (actionListener != null)
				actionListener.actionPerformed(new XActionEvent(this));
		}
	}

	// 绘制按钮
	@Override
	public void draw(Canvas c, Paint p) {
		if (bVisible) {
			int imgIndex = statusImgIDs[status];
			// Each slot's background and letters are centred in the normal slot's box. Normal
			// width 100 and pressed width 90 give bOffX 5. A wider slot gives a negative offset,
			// which the arithmetic shift rounds down.
			int bOffX = (bgWidth[IMAGE_INDEX_NORMAL] - bgWidth[imgIndex]) >> 1;
			int bOffY = (bgHeight[IMAGE_INDEX_NORMAL] - bgHeight[imgIndex]) >> 1;
			int lOffX = (bgWidth[IMAGE_INDEX_NORMAL] - letterWidth[imgIndex]) >> 1;
			int lOffY = (bgHeight[IMAGE_INDEX_NORMAL] - letterHeight[imgIndex]) >> 1;
			
			// save and restore keep this translation from leaking into later drawing.
			c.save();
			c.translate(posX + btnOffXs[imgIndex], posY + btnOffYs[imgIndex]);
			// When the inherited scale is negative, the origin shifts further by twice the
			// position plus the current size on that axis.
			if (scaleX < 0)
				c.translate(-posX * 2 - getWidth(), 0);
			if (scaleY < 0)
				c.translate(0, -posY * 2 - getHeight());

			// 绘制背景
			if(status == S_DISABLE && customDisableBgImg != null){
				bOffX = (bgWidth[IMAGE_INDEX_NORMAL] - customDisableBgImg.getWidth()) >> 1;
				bOffY = (bgHeight[IMAGE_INDEX_NORMAL] - customDisableBgImg.getHeight()) >> 1;
				XTool.drawImage(c, customDisableBgImg, bOffX, bOffY);
				lOffX = (bgWidth[IMAGE_INDEX_NORMAL] - letterWidth[imgIndex]) >> 1;
				lOffY = (bgHeight[IMAGE_INDEX_NORMAL] - letterHeight[imgIndex]) >> 1;
				
			} else if (bgImgs != null)
				XTool.drawImage(c, bgImgs[imgIndex], bOffX, bOffY, 0, bBgMirror);
			else if (tileImg != null) {
				XTool.drawTile(c, tileImg, imgIndex, tileImg.getWidth(), tileImg.getHeight() / tileNum,
						bOffX, bOffY, 1.0f, 1.0f, 0, bBgMirror, 1.0f);
			}else if (bgSprites != null && bgSprites[imgIndex] != null)
				bgSprites[imgIndex].visit(c, p);
			
			// 绘制文字
			if (letterString != null) {
				font.drawString(c, letterString, lOffX + letterOffX, lOffY + letterOffY, fontColor, XFont.CENTER);
			}
			else if (letterImgs != null)
				XTool.drawImage(c, letterImgs[imgIndex], lOffX + letterOffX, lOffY + letterOffY, 0, bLetterMirror);
			else if (letterSprites != null && letterSprites[imgIndex] != null)
				letterSprites[imgIndex].visit(c, p);
			
			c.restore();
		}
	}

	/**
	 * Set by setLetterString together with letterString and fontSize.
	 */
	private XFont font;
	@Override
	public float getPosX() {
		return getX();
	}

	@Override
	public void setPosX(float x) {
		// The float is truncated, so 12.9 becomes 12, and the touch rectangle follows the new
		// position.
		posX = (int) x;
		setUpTouchRange();
	}

	@Override
	public float getPosY() {
		return getY();
	}

	@Override
	public void setPosY(float y) {
		posY = (int) y;
		setUpTouchRange();
	}

	@Override
	public boolean getVisible() {
		return bVisible;
	}

	@Override
	public void setVisible(boolean v) {
		// Hiding stops drawing, input and the click report in cycle, but keeps the current status.
		bVisible = v;
	}
}
