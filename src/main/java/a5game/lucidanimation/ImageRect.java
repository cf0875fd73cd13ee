/*
 * A source rectangle within one image. It is owned by an ImageRectFile, whose image ID picks the
 * image to draw from. load scales the four stored shorts by the preset scale; load320 keeps them
 * as read.
 */
package a5game.lucidanimation;

import com.zalsavel.common.Tool;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ImageRect
{
	public ImageRectFile	owner;
	public int				rectID;
	
	public int	x, y, width, height;
	
	private float			scale;
	
	public ImageRect( ImageRectFile imgRF, int rID )
	{
		owner = imgRF;
		rectID = rID;
	}
	
	public	int	getImageID()	{	return owner.getImageID();	}
	
	public void draw( Graphics g, Image[] imgs, float dx, float dy, float zoomX, float zoomY, 
					  int rotateDegree, boolean bMirror, float alpha )
	{
		// The image array is indexed by the owner's image ID, so imgs must hold an entry at that
		// position.
		Tool.drawImage( g, imgs[owner.getImageID()], x, y, width, height, dx, dy, zoomX, zoomY, false, 
						rotateDegree, false, bMirror, alpha );
	}
	
	public	void	setScale( float s )	{	scale = s;	}
	
	public void load( DataInputStream din, int version ) throws Exception
	{
		x = Math.round( din.readShort() * scale );
		y = Math.round( din.readShort() * scale );
		width = Math.round( din.readShort() * scale );
		height = Math.round( din.readShort() * scale );
	}
	
	public void load320( DataInputStream din, int version ) throws Exception
	{
		x = din.readShort();
		y = din.readShort();
		width = din.readShort();
		height = din.readShort();
	}
}
