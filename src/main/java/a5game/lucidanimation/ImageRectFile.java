/*
 * Groups the source rectangles cut from one image, together with a file string and a shown flag
 * read from the stream. Each load reads a UTF string, a boolean and a short count, then that many
 * rect records, and creates each ImageRect with this object as its owner. After a single load,
 * rect i carries rectID i, so getImageRect(i) returns the rect whose ID is i.
 */
package a5game.lucidanimation;

import java.io.DataInputStream;
import java.util.Vector;

public class ImageRectFile
{
	private ImageRectFile	instance;

	private String				fileStr;
	private boolean				bShown;
	private int					imageID;
	private Vector<ImageRect>	imageRectSet;
	
	private	float				scale;
	
	public ImageRectFile( int imgID )
	{
		imageID = imgID;
		
		imageRectSet = new Vector<ImageRect>();
		
		// instance is the owner handed to every rect created during loading.
		instance = this;
	}
	
	public ImageRectFile( int imgID, String f )
	{
		imageID = imgID;
		fileStr = f;
		
		imageRectSet = new Vector<ImageRect>();
		
		instance = this;
	}
	
	public int getImageID()
	{
		return imageID;
	}
	
	public void setFile( String f )
	{
		fileStr = f;
	}
	
	public String getFile()
	{
		return fileStr;
	}
	
	public boolean isShown()
	{
		return bShown;
	}
	
	public void setShown( boolean b )
	{
		bShown = b;
	}
	
	public void refresh()
	{
	}
	
	public	Vector<ImageRect>	getImageRectSet()	{	return imageRectSet;			}
	/**
	 * Throws for an index outside the loaded rects. FrameRect passes its stored rectID straight
	 * in.
	 */
	public	ImageRect			getImageRect( int index )	{	return imageRectSet.elementAt(index);	}
	
	public void load( DataInputStream din, int version ) throws Exception
	{
		fileStr = din.readUTF();
		bShown = din.readBoolean();
		
		int	num = din.readShort();
		for( int i = 0; i < num; i++ )
		{
			ImageRect	rect = new ImageRect( instance, i );
			// setScale must be called before load, since each rect takes the scale before reading.
			rect.setScale( scale );
			rect.load( din, version );
			imageRectSet.addElement(rect);
		}
	}
	
	public	void	setScale( float s )	{	scale = s;	}
	
	public void load320( DataInputStream din, int version ) throws Exception
	{
		fileStr = din.readUTF();
		bShown = din.readBoolean();
		
		int	num = din.readShort();
		for( int i = 0; i < num; i++ )
		{
			ImageRect	rect = new ImageRect( instance, i );
			rect.load320( din, version );
			imageRectSet.addElement(rect);
		}
	}
}
