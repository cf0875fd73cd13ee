/*
 * Loads a gzipped .am asset in three sections, image rects, frames, then animations, each appended
 * to its list in file order. Each later section is read with the lists built before it, so the
 * order of the three loops must match the file. Image rects and frames get the scale current at
 * load time; animations are not scaled here. drawFrame only hands a frame and the caller's bitmaps
 * to that frame's own draw.
 */
package a5game.lucidanimation2;

import a5game.lucidanimation.ImageRectFile;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.zalsavel.common.Common;
import com.zalsavel.common.Tool;

import java.io.DataInputStream;
import java.util.Vector;
import java.util.zip.GZIPInputStream;

/**
 * An .am file for the Canvas side, in lucidanimation's layout and scaled by Common.imageScale.
 */
public class AnimationFile
{
	private Vector<ImageRectFile>	imageRectFileSet = new Vector<ImageRectFile>();
	/**
	 * Animation frames pick entries from this list by an index read from the stream, so its order
	 * is the file's order.
	 */
	private Vector<FrameData>		frameSet = new Vector<FrameData>();
	private Vector<AnimationData>	animationSet = new Vector<AnimationData>();

	/**
	 * Vector.elementAt throws for an id outside the list, for example when load failed before the
	 * animation section.
	 */
	public	AnimationData	getAnimation( int id )	{	return animationSet.elementAt( id );	}

	public void drawFrame( Canvas c, Bitmap[] imgs, FrameData frame, float x, float y, float zoomX,
						   float zoomY, float rotateDegree, boolean bMirror, float alpha )
	{
		frame.draw( c, imgs, x, y, zoomX, zoomY, rotateDegree, bMirror, alpha );
	}

	/**
	 * Reads the gzipped asset at path (the whole path, no folder is added). Errors are printed and
	 * leave what was read.
	 */
	public void load( String path )
	{
		// Read once, so changing Common.imageScale later does not rescale data already loaded.
		float scale = Common.imageScale;
		DataInputStream din = null;
		try
		{
			din = new DataInputStream( new GZIPInputStream( Tool.getResourceAsStream( path ) ) );
			// The version is passed to every section loader, which may read its record differently
			// by it.
			int version = din.readInt();
			din.readInt();	// animation interval
			din.readInt();	// default frame time

			int num = din.readShort();
			for( int i = 0; i < num; i++ )
			{
				ImageRectFile imageRectFile = new ImageRectFile( i );
				imageRectFile.setScale( scale );
				imageRectFile.load( din, version );
				imageRectFileSet.addElement( imageRectFile );
			}
			num = din.readShort();
			for( int i = 0; i < num; i++ )
			{
				FrameData frame = new FrameData( i );
				frame.setScale( scale );
				frame.load( din, version, imageRectFileSet );
				frameSet.addElement( frame );
			}
			num = din.readShort();
			for( int i = 0; i < num; i++ )
			{
				AnimationData animation = new AnimationData( i );
				animation.load( din, version, frameSet );
				animationSet.addElement( animation );
			}
		}
		catch( Exception ex )
		{
			ex.printStackTrace();
		}
		finally
		{
			// din stays null when building the stream throws, and then there is nothing to close.
			if( din != null )
			{
				try { din.close(); } catch( Exception ex ) { ex.printStackTrace(); }
			}
		}
	}
}
