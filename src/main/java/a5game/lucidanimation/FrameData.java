/*
 * Holds one drawable frame: an ordered list of FrameRect pieces plus an attack box and a body box,
 * filled from a binary stream. load reads a piece count, then each piece's record, then eight
 * shorts for the two boxes, and multiplies positions and sizes by the scale set beforehand.
 * load320 reads the same layout without scaling. draw sets up one transform for the whole frame,
 * and every piece then draws itself relative to that origin.
 */
package a5game.lucidanimation;

import a5game.common2.Rectangle;

import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class FrameData
{
	public int		frameID;
	public String	name;
	private Vector<FrameRect>	frameRectSet;
	public Rectangle			attackRect;
	public Rectangle			bodyRect;
	
	private float				scale;
	
	public FrameData(int fID)
	{
		frameID = fID;
		frameRectSet = new Vector<FrameRect>();
		
		attackRect = new Rectangle();
		bodyRect = new Rectangle();
	}
	
	public Vector<FrameRect> getFrameRectSet()
	{
		return frameRectSet;
	}
	
	public FrameRect getFrameRect( int index )
	{
		// A negative index gives null instead of throwing. An index at or past the size still
		// throws from elementAt.
		return	index < 0 ? null : frameRectSet.elementAt(index);
	}
	
	public void draw( Graphics g, Image[] imgs, float originX, float originY, float zoom )
	{
		draw( g, imgs, originX, originY, zoom, zoom, 0, false, 1 );
	}
	
	public void draw( Graphics g, Image[] imgs, float originX, float originY, float rotateDegree, float zoom )
	{
		draw( g, imgs, originX, originY, zoom, zoom, rotateDegree, false, 1 );
	}
	
	public void draw( Graphics g, Image[] imgs, float originX, float originY, float zoomX, float zoomY,
					  float rotateDegree, boolean bMirror, float alpha )
	{
		// Because this return comes before save, a fully transparent frame leaves the graphics
		// state untouched.
		if( alpha <= 0 ) return;
		
		g.save();
		g.translate( originX, originY );
		if( rotateDegree != 0 )	g.rotate( rotateDegree );
		// The mirror is applied after the zoom, so it flips inside the already scaled space:
		// bMirror with zoomX 2 acts like zoomX -2.
		g.scale( zoomX, zoomY );
		if( bMirror )	g.scale( -1, 1 );
		
		for( int i = 0; i < frameRectSet.size(); i++ )
		{
			FrameRect	frameRect = frameRectSet.elementAt(i);
			// Pieces are drawn at 0,0 because the frame origin is already in the transform; each
			// piece adds its own x, y offset.
			frameRect.draw( g, imgs, 0, 0, alpha );
		}
		
		g.restore();
	}
	
	public	void	setScale( float s )	{	scale = s;	}
	
	public void load( DataInputStream din, int version, Vector<ImageRectFile> imageRectFileSet ) throws Exception
	{
		int	num = din.readShort();
		for( int i = 0; i < num; i++ )
		{
			FrameRect frameRect = new FrameRect( i );
			frameRect.setScale( scale );
			frameRect.load( din, version, imageRectFileSet );
			frameRectSet.addElement(frameRect );
		}
		
		// With scale 1.5, a stored 7 becomes round(10.5) = 11.
		attackRect.x = Math.round( din.readShort() * scale );
		attackRect.y = Math.round( din.readShort() * scale );
		attackRect.width = Math.round( din.readShort() * scale );
		attackRect.height = Math.round( din.readShort() * scale );
		
		bodyRect.x = Math.round( din.readShort() * scale );
		bodyRect.y = Math.round( din.readShort() * scale );
		bodyRect.width = Math.round( din.readShort() * scale );
		bodyRect.height = Math.round( din.readShort() * scale );
	}
	
	public void	load320( DataInputStream din, int version, Vector<ImageRectFile> imageRectFileSet ) throws Exception
	{
		int	num = din.readShort();
		for( int i = 0; i < num; i++ )
		{
			FrameRect frameRect = new FrameRect( i );
			frameRect.load320( din, version, imageRectFileSet );
			frameRectSet.addElement(frameRect );
		}
		
		attackRect.x = din.readShort();
		attackRect.y = din.readShort();
		attackRect.width = din.readShort();
		attackRect.height = din.readShort();
		
		bodyRect.x = din.readShort();
		bodyRect.y = din.readShort();
		bodyRect.width = din.readShort();
		bodyRect.height = din.readShort();
	}
}
