/*
 * Plays animations from an AnimationFile one tick per cycle call. It tracks the current animation,
 * the current frame, the time spent in that frame, and a motion offset driven by per-frame
 * velocity and acceleration. startAnimation picks an animation and resets to its first frame,
 * cycle advances time and switches frames, and draw hands the current frame's FrameData to the
 * file along with the Bitmap array. At the end of an animation, control goes to the delegate when
 * one is set; otherwise the element stops or wraps, depending on the loop flag. The XMotionNode
 * position maps to the static position used by draw(Canvas).
 */
package a5game.lucidanimation2;

import a5game.motion.XMotionNode;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class AnimationElement implements XMotionNode
{
	private AnimationDelegate delegate = null;
	private AnimationFile	animationFile;
	private Bitmap[]			images;
	
	public float			staticPosX;	//静态位置
	public float			staticPosY;
	
	public AnimationData	curAnimation;
	public AnimationFrame	curAnimationFrame;
	/**
	 * Ticks spent in the current frame, compared with the frame's frameTime to decide when to
	 * advance.
	 */
	public int				curAnimationFrameTime;
	
	public int				curAnimationIndex;
	public int				curAnimationFrameIndex;
	/**
	 * Motion offset built up from curVX and curVY each cycle. It is reset to 0 on start and
	 * whenever playback wraps to frame 0.
	 */
	public float			curPosX;
	public float			curPosY;
	public float			curVX;
	public float			curVY;
	
	public boolean			pause = false;
	public	boolean			bVisible = true;
	
	private boolean			bStopped;
	private boolean			bLoop;
	
	
	public AnimationElement( AnimationFile af, Bitmap[] imgs )
	{
		animationFile = af;
		images = imgs;
	}
	
	public AnimationDelegate getDelegate() {
		return delegate;
	}
	public void setDelegate(AnimationDelegate delegate) {
		this.delegate = delegate;
	}

	public	void	setAnimationFile( AnimationFile af )	{	animationFile = af;	}
	public	AnimationFile	getAnimationFile()					{	return	animationFile;	}
	public	void			setImages( Bitmap[] imgs )				{	images = imgs;	}
	public	Bitmap[]			getImages( )							{	return	images;	}
	
	/**
	 * 设置 元件的静态位置
	 */
	public	void	setStaticPos( float x, float y )	{	staticPosX = x;	staticPosY = y;	}
	
	/**
	 * 执行动画
	 * @param animationID
	 */
	public void startAnimation( int animationID )
	{
		startAnimation( animationID, true );
	}
	
	/**
	 * loop selects looping. A null file only clears curAnimation. A non-null file must return an
	 * animation, since initCurAnimation dereferences it.
	 */
	public void startAnimation( int animationID, boolean loop )
	{
		if( animationFile == null )
		{
			curAnimation = null;
		}
		else
		{ 	curAnimationIndex = animationID;
			curAnimation = animationFile.getAnimation( animationID );
			initCurAnimation();

			bStopped = false;
			bLoop = loop;
		}

	}
	
	public	int	getCurAnimationIndex()	{	return	curAnimationIndex;	}
	
	/**
	 * 停止播放动画
	 */
	public void stopAnimation()
	{
		bStopped = true;
		curAnimation = null;
		curAnimationFrame = null;
	}
	
	public	boolean	isStopped()	{	return	bStopped;	}
	
	public void initCurAnimation()
	{
		if( curAnimation.getAnimationFrameNum() <= 0 )
		{
			curAnimationFrame = null;
		}
		else
		{
			curAnimationFrameIndex = 0;
			curAnimationFrameTime = 0;
			curAnimationFrame = curAnimation.getAnimationFrame( curAnimationFrameIndex );
			
			curPosX = 0;
			curPosY = 0;
			curVX = 0;
			curVY = 0;
		}
	}
	public void finishCurAnimation()
	{
		if( animationFile == null )	return;//不存在动画文件对象
		
		if( curAnimation == null )	return;
		
		int frameNum = curAnimation.getAnimationFrameNum();
		
			
		// Without a delegate this does nothing. With one, the index jumps to the frame count while
		// curAnimationFrame stays on the frame that was showing.
		if( delegate != null )
		{
			curAnimationFrameIndex = frameNum;
			delegate.onAnimationFinish( this );
		}
	}
	
	public void cycle()
	{
		if( !bVisible ) return;	//不显示则不需要定帧了
		
		if( pause ) return;
		
		if( animationFile == null )	return;//不存在动画文件对象
		
		if( curAnimation == null )	return;
		
		int frameNum = curAnimation.getAnimationFrameNum();
		
		
		if( frameNum <= 0 )
		{
			curAnimationFrame = null;
			curAnimationFrameTime = 0;
		}
		else
		{
			if( curAnimationFrame == null )
			{
				initCurAnimation();
			}
			else
			{
				if( frameNum > 0 )
				{
					// Trace with frame times 2 then 1: after start, the first two cycles only
					// integrate motion and raise the time to 2, and the third cycle switches to
					// frame 1. On a switching cycle, motion is not integrated, and the time
					// restarts at 0 and then becomes 1.
					if( curAnimationFrameTime >= curAnimationFrame.frameTime )
					{
						curAnimationFrameIndex++;
						if( curAnimationFrameIndex >= frameNum )
						{
							if( delegate != null )
							{
								// The delegate takes precedence over bLoop. Time and index stay
								// past the end, so unless the delegate starts or stops an
								// animation, it is called again on every later cycle.
								delegate.onAnimationFinish( this );
								return;
							}
							
							if( !bLoop )
							{
								stopAnimation();
								return;
							}
							else
							{
								// The index has just reached frameNum, so the modulo wraps it to
								// 0.
								curAnimationFrameIndex %= frameNum;
							}
						}
							
						curAnimationFrame = curAnimation.getAnimationFrame( curAnimationFrameIndex );
						if( curAnimationFrame.bModifyVX )	curVX = curAnimationFrame.vX;
						if( curAnimationFrame.bModifyVY )	curVY = curAnimationFrame.vY;
						
						curAnimationFrameTime = 0;
						
						if( curAnimationFrameIndex == 0 )
						{
							curPosX = 0;
							curPosY = 0;
						}
					}
					else
					{
						curPosX += curVX;
						curPosY += curVY;
						
						curVX += curAnimationFrame.aX;
						curVY += curAnimationFrame.aY;
					}
					
					curAnimationFrameTime++;
				}
			}
		}
	}

	/**
	 * 绘制动画
	 * @param c
	 * @param originX	
	 * @param originY
	 * @param zoomX
	 * @param zoomY
	 * @param rotateDegree
	 * @param bMirror	是否镜像
	 * @param alpha		透明度
 	 */
	public void draw( Canvas c, float originX, float originY, float zoomX, float zoomY,
					  float rotateDegree, boolean bMirror, float alpha)
	{
		if( !bVisible ) return;
		
		if( bStopped ) return;
		
		// stopAnimation also clears the frame, so either check alone skips a stopped element. An
		// empty animation leaves the frame null, so nothing is drawn.
		if( curAnimationFrame == null ) return;
		
		animationFile.drawFrame( c, images, curAnimationFrame.getFrameData(), originX, originY, 
								 zoomX, zoomY, rotateDegree, bMirror, alpha );
	}
	
	public	void	draw( Canvas c )
	{
		draw( c, staticPosX, staticPosY, 1, 1, 0, false, 1 );
	}
	
	public	void	draw( Canvas c, float originX, float originY )
	{
		draw( c, originX, originY, 1, 1, 0, false, 1 );
	}
	
	public	void	draw( Canvas c, float originX, float originY, float zoom )
	{
		draw( c, originX, originY, zoom, zoom, 0, false, 1 );
	}
	
	public	void	draw( Canvas c, float originX, float originY, boolean bMirror )
	{
		draw( c, originX, originY, 1, 1, 0, bMirror, 1 );
	}
	
	//---------------------------------XMotionNode---------------------------

	@Override
	public boolean getVisible() {
		return bVisible;
	}

	@Override
	public void setVisible(boolean visible) {
		bVisible=visible;
	}

	@Override
	public void setPosX(float posX) {
		staticPosX=posX;
	}

	@Override
	public float getPosX() {
		return staticPosX;
	}

	@Override
	public void setPosY(float posY) {
		staticPosY=posY;
	}

	@Override
	public float getPosY() {
		return staticPosY;
	}
	@Override
	public void setScaleX(float scaleX) {
	}

	@Override
	public float getScaleX() {
		return 0;
	}

	@Override
	public void setScaleY(float scaleY) {
	}

	@Override
	public float getScaleY() {
		return 0;
	}

	@Override
	public void setRotation(float rotation) {
	}

	@Override
	public float getRotation() {
		return 0;
	}

	@Override
	public void setAlpha(float alpha) {
	}
	@Override
	public float getAlpha() {
		return 0;
	}
 
}
