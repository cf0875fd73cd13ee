/*
 * One placed piece of a frame: a link to a source ImageRect plus its offset, rotation, mirror
 * flag, per-axis scale and alpha. Loading resolves the piece's image and rect indices against the
 * shared ImageRectFile list, so those files must be loaded first. Both draw paths apply the
 * frame's transform first and this piece's own settings after it.
 */
package a5game.lucidanimation;

import a5game.common2.XTool;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class FrameRect
{
	public int			frameRectID;
	public ImageRect	imageRect;
	public int			x, y;

	public int			rotateDegree;	//顺逆时针
	public boolean		bMirror;
	public float		scaleX;
	public float		scaleY;
	public	boolean		bScaleConstrain;	//比例是否约束
	public	float		alpha;
	
	private float		scale;

	public FrameRect( int frID )
	{
		frameRectID = frID;
		
		rotateDegree = 0;
		bMirror = false;
		scaleX = 1;
		scaleY = 1;
		bScaleConstrain = true;
		alpha = 1;
	}
	
	public void draw( Graphics g, Image[] imgs, float originX, float originY, float frameAlpha )
	{
		// Alpha multiplies down the chain: a frame alpha of 0.5 over a piece alpha of 0.8 draws at
		// 0.4.
		imageRect.draw( g, imgs, originX + x, originY + y, scaleX, scaleY, rotateDegree, bMirror, frameAlpha*alpha );
	}
	public void draw( Canvas c, Bitmap[] imgs, float originX, float originY, float zoomX, float zoomY,float rotateDegree, boolean bMirror, float alpha){
		// The frame's transform about its origin, then this piece's own, as the Graphics path does.
		c.save();
		c.translate( originX, originY );
		if( rotateDegree != 0 )	c.rotate( rotateDegree );
		c.scale( zoomX, zoomY );
		if( bMirror )	c.scale( -1, 1 );
		XTool.drawImage( c, imgs[imageRect.getImageID()], imageRect.x, imageRect.y, imageRect.width, imageRect.height,
						 x, y, scaleX, scaleY, this.rotateDegree, this.bMirror, alpha*this.alpha );
		c.restore();
	}
	public	void	setScale( float s )	{	scale = s;	}
	
	public void load( DataInputStream din, int version, Vector<ImageRectFile> imageRectFileSet ) throws Exception
	{
		int	imageID = din.readShort();
		int	rectID = din.readShort();
		// imageID is used as a position in imageRectFileSet, and rectID as a position in that
		// file's rects. An out-of-range value in either lookup throws.
		imageRect = imageRectFileSet.elementAt(imageID).getImageRect( rectID );
		
		// Only the offset is scaled. Rotation, the per-axis scales and alpha are kept as stored.
		x = Math.round( din.readShort() * scale );
		y = Math.round( din.readShort() * scale );
		rotateDegree = din.readShort();
		bMirror = din.readBoolean();
		scaleX = din.readFloat();
		scaleY = din.readFloat();
		bScaleConstrain = din.readBoolean();
		alpha = din.readFloat();
	}
	
	public	void load320( DataInputStream din, int version, Vector<ImageRectFile> imageRectFileSet )throws Exception
	{
		int	imageID = din.readShort();
		int	rectID = din.readShort();
		imageRect = imageRectFileSet.elementAt(imageID).getImageRect( rectID );
		
		x = din.readShort();
		y = din.readShort();
		rotateDegree = din.readShort();
		bMirror = din.readBoolean();
		scaleX = din.readFloat();
		scaleY = din.readFloat();
		bScaleConstrain = din.readBoolean();
		alpha = din.readFloat();
	}
}
