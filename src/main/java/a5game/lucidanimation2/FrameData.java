/*
 * Adds Canvas drawing to the lucidanimation frame: every rect gets the same origin, zoom,
 * rotation, mirror and alpha, in stored order.
 */
package a5game.lucidanimation2;

import a5game.lucidanimation.FrameRect;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * lucidanimation's frame, drawn on an Android canvas.
 */
public class FrameData extends a5game.lucidanimation.FrameData
{
	public FrameData( int fID )
	{
		super( fID );
	}

	public void draw( Canvas c, Bitmap[] imgs, float originX, float originY, float zoomX, float zoomY,
					  float rotateDegree, boolean bMirror, float alpha )
	{
		// Alpha of zero or below draws no rect at all.
		if( alpha <= 0 ) return;
		for( FrameRect frameRect : getFrameRectSet() )
		{
			frameRect.draw( c, imgs, originX, originY, zoomX, zoomY, rotateDegree, bMirror, alpha );
		}
	}
}
