/*
 * Owns the three linked tables of an animation asset: image-rect files, frames that point into
 * those rects, and animations whose steps point into those frames. It also draws the frame an
 * animation shows at a given time. load and load320 clear all three tables, then read a gzipped
 * stream in that fixed order, because each table's loader resolves indexes into the table read
 * before it. Draw methods look up the animation, pick the frame for the time, and hand off to
 * FrameData.draw.
 */
package a5game.lucidanimation;

import com.zalsavel.common.Common;
import com.zalsavel.common.Tool;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;
import java.util.zip.GZIPInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AnimationFile
{
	public static final String PROJECT_EXT = "animation";           // 項目文件後綴名
	public static final String DATA_EXT    = "am";        // 數據文件後綴名
	public static final int    VERSION_CODE = 100;

	private Vector<ImageRectFile> imageRectFileSet = new Vector<>();
	private Vector<FrameData> frameSet = new Vector<>();
	private Vector<AnimationData> animationSet = new Vector<>();

	public  int	backgroundColor = 0x888888;       			// 背景色
	public  int	animationInterval = 20; 		            // 播放間隔
	/**
	 * Overwritten, together with animationInterval, from the file header by load and load320.
	 */
	public int defaultFrameTime = 40;
	/**
	 * Only drawAnimationOneReplace uses this, to hold its return value.
	 */
	private boolean bresult;
	public AnimationFile()
	{
	}

	/**
	 * Starts as Common.imageScale; setScale and the float constructor multiply their argument by
	 * it, so with imageScale 1.5, setScale(2) gives 3. Call setScale before load, because load
	 * hands this value to each rect file and frame.
	 */
	private float scale = Common.imageScale;
	public void setScale( float s ) { scale = s*Common.imageScale; }
	public AnimationFile( float s ) { this();scale = s*Common.imageScale; }
	public Vector<ImageRectFile> getImageFileSet()
	{
		return imageRectFileSet;
	}
	public void addImageFile(String name)
	{
		// The new file's id equals its list index, which is how getImageRect finds it.
		int id = imageRectFileSet.size();
		ImageRectFile imageFile = new ImageRectFile(id, name);
		imageRectFileSet.addElement(imageFile);
	}
	public void setImageFile(int id, String name)
	{
		ImageRectFile imageFile = imageRectFileSet.elementAt(id);
		imageFile.setFile(name);
	}
	public ImageRectFile getImageRectFile(int index)
	{
		return imageRectFileSet.elementAt(index);
	}
	public void refreshImageFileSet()

	{
		for(int i = 0; i < imageRectFileSet.size(); i++)
		{
			ImageRectFile imageRectFile = imageRectFileSet.elementAt(i);
			imageRectFile.refresh();
		}
	}
	/**
	 * imageID indexes the file list and rectID is resolved by that file; an imageID out of range
	 * throws from elementAt.
	 */
	public ImageRect getImageRect(int imageID, int rectID)
	{
		return imageRectFileSet.elementAt(imageID).getImageRect(rectID);
	}







	public Vector<FrameData> getFrameSet()
	{
		return frameSet;
	}

	public FrameData getFrame(int id)
	{
		return frameSet.elementAt(id);
	} 









	public Vector<AnimationData> getAnimationSet()
	{
		return animationSet;
	}

	public AnimationData getAnimation(int id)
	{            
		return animationSet.elementAt(id);
	}

	/**
	 * Only the upper bound is checked: an index at or past the size returns -1, while a negative
	 * index throws.
	 */
	public int getAnimationFrameNum( int index )
	{
		if( index >= animationSet.size() )
			return -1;
		AnimationData animation = animationSet.elementAt(index);
		return animation.getAnimationFrameNum();
	}

	/**
	 * Same bounds rule as getAnimationFrameNum.
	 */
	public int getAnimationTime( int index )
	{
		if( index >= animationSet.size() )
			return -1;
		AnimationData animation = animationSet.elementAt(index);
		return animation.getAnimationTime();
	}





	/**
	 * This scale goes straight to FrameData.draw and does not depend on the scale field used
	 * during load.
	 */
	public void drawFrame(Graphics g, Image[] images,  int id, float x, float y, float scale )
	{
		FrameData frame = getFrame(id);
		frame.draw(g, images, x, y, scale );
	}
	public void drawFrame(Graphics g, Image[] images,  FrameData frame, float x, float y, float scale )
	{
		frame.draw(g, images, x, y, scale );
	}
	/**
	 * FrameData.draw takes angle before scale, so the arguments are swapped here.
	 */
	public void drawFrame(Graphics g, Image[] images,  FrameData frame, float x, float y, float angle, float scale )
	{
		frame.draw(g, images, x, y, angle, scale );
	}

	/**
	 * Plays in a loop using time modulo the total: with a total of 200, time 450 shows the frame
	 * at 50. An animation with no frames or zero length draws nothing, which also avoids a modulo
	 * by zero; a negative time yields a negative remainder and so the first frame.
	 */
	public void drawAnimationCycle(Graphics g, Image[] images,  int animationID,
			int time, float x, float y, float scale )
	{
		AnimationData animation = animationSet.elementAt(animationID);
		if( animation.getAnimationFrameNum() <= 0 )
			return;
		if( animation.getAnimationTime() <= 0 )
			return;

		AnimationFrame aFrame = animation.getAnimationFrameAtTime( time % animation.getAnimationTime() );
		aFrame.getFrameData().draw(g, images, x, y, scale );
	}
	public void drawAnimationCycle(Graphics g, Image[] images,  int animationID,
			int time, float x, float y, float scale, float angle )
	{
		AnimationData animation = animationSet.elementAt(animationID);
		if( animation.getAnimationFrameNum() <= 0 )
			return;
		if( animation.getAnimationTime() <= 0 )
			return;

		AnimationFrame aFrame = animation.getAnimationFrameAtTime( time % animation.getAnimationTime() );
		aFrame.getFrameData().draw(g, images, x, y, angle, scale );
	}

	/**
	 * Plays once, but returns false without drawing only when time equals the total exactly. Times
	 * beyond the total still wrap, so the caller must stop at the total: with a total of 200, time
	 * 199 draws the last frame, 200 returns false, and 250 draws the frame at 50.
	 */
	public Boolean drawAnimationOne(Graphics g, Image[] images,  int animationID,
			int time, float x, float y, float scale, float angle )
	{
		AnimationData animation = animationSet.elementAt(animationID);
		if( animation.getAnimationFrameNum() <= 0 )
			return false;
		if( animation.getAnimationTime() <= 0 )
			return false;
		if (time == animation.getAnimationTime())
		{
			return false;
		}
		

		AnimationFrame aFrame = animation.getAnimationFrameAtTime( time % animation.getAnimationTime() );
		aFrame.getFrameData().draw(g, images, x, y, angle, scale );
		return true;
	}
	/**
	 * Clamps instead of wrapping: with a total of 200, time 500 draws the frame at 199 and returns
	 * false, while time 120 draws its frame and returns true.
	 */
	public Boolean drawAnimationOneReplace(Graphics g, Image[] images,  int animationID,
			int time, float x, float y, float scale, float angle )
	{
		AnimationData animation = animationSet.elementAt(animationID);
		if( animation.getAnimationFrameNum() <= 0 )
		
			return false;
		if( animation.getAnimationTime() <= 0 )
			return false;
		// past the end: hold the last frame and report finished
		if (time >= animation.getAnimationTime())
		{
			// total-1 is the last instant inside the final frame, so the lookup still finds a
			// frame.
			time = animation.getAnimationTime()-1;
			bresult = false;
		}
		else
		{
			bresult = true;
		}
		

		// time is now below the total, so for a non-negative time the modulo leaves it unchanged.
		AnimationFrame aFrame = animation.getAnimationFrameAtTime( time % animation.getAnimationTime() );
		aFrame.getFrameData().draw(g, images, x, y, angle, scale );
		return bresult;
	}
	/**
	 * Passes the same scale for both axes, plus mirroring and alpha; the looping is the same as in
	 * the other cycle overloads.
	 */
	public void drawAnimationCycle(Graphics g, Image[] images,  int animationID,
			int time, float x, float y, float scale, float angle, boolean bXMirror, float alpha )
	{
		AnimationData animation = animationSet.elementAt(animationID);
		if( animation.getAnimationFrameNum() <= 0 )
			return;
		if( animation.getAnimationTime() <= 0 )
			return;

		AnimationFrame aFrame = animation.getAnimationFrameAtTime( time % animation.getAnimationTime() );
		aFrame.getFrameData().draw( g, images, x, y, scale, scale, angle, bXMirror, alpha );
	}

	// load - reads a gzipped animation file from the assets
	public void load(String filename )
	{
		InputStream in = null;
		GZIPInputStream gzip = null;
		DataInputStream din = null;
		System.out.println(filename + "           8080");
		// Reads from Common.preAssets, while load320 reads from Common.a3folder.
		String filePath = Common.preAssets + filename;
		try
		{
			// Cleared first, so after a failed read the tables hold only what was parsed before
			// the exception.
			imageRectFileSet.removeAllElements();
			frameSet.removeAllElements();
			animationSet.removeAllElements();

			in   = Tool.getResourceAsStream(filePath);
			gzip = new GZIPInputStream(in);
			din  = new DataInputStream(gzip);

			// The header is three ints; the version is handed to every sub-loader.
			int versionCode    = din.readInt();

			animationInterval = din.readInt();
			defaultFrameTime  = din.readInt();

			int imageRectFileNum = din.readShort();
			for(int i = 0; i < imageRectFileNum; i++)
			{
				ImageRectFile imageRectFile = new ImageRectFile(i);
				// Scale is applied per rect file and per frame here, which load320 does not do.
				imageRectFile.setScale(scale);
				imageRectFile.load(din, versionCode);
				imageRectFileSet.addElement(imageRectFile);
			}

			int frameNum = din.readShort();
			for(int i = 0; i < frameNum; i++)
			{
				FrameData frame = new FrameData( i );
				frame.setScale(scale);
				frame.load(din, versionCode, imageRectFileSet);
				frameSet.addElement(frame);
			}

			int animationNum = din.readShort();
			for(int i = 0; i < animationNum; i++)
			{
				AnimationData animation = new AnimationData( i );
				animation.load(din, versionCode, frameSet);
				animationSet.addElement(animation);
			}
		}
		catch (Exception ex)
		{
			// Any read or format error is only printed, so load returns normally and the caller
			// gets no sign of failure.
			ex.printStackTrace();
		}
		finally
		{
			// Closing din also closes the gzip and asset streams it wraps, so the two later closes
			// repeat it.
			if (din != null)
			{
				try { din.close(); } catch (Exception ex) { ex.printStackTrace(); }
			}
			if (gzip != null)
			{
				try { gzip.close(); } catch (Exception ex) { ex.printStackTrace(); }
			}
			if (in != null)
			{
				try { in.close(); } catch (Exception ex) { ex.printStackTrace(); }
			}
		}
	}
	public void load320(String filename )
	{
		InputStream in = null;
		GZIPInputStream gzip = null;
		DataInputStream din = null;
		// No scale is applied here, so rect files and frames keep the sizes stored in the file.
		String filePath = Common.a3folder + filename;
		try
		{
			imageRectFileSet.removeAllElements();
			frameSet.removeAllElements();
			animationSet.removeAllElements();

			in   = Tool.getResourceAsStream(filePath);
			gzip = new GZIPInputStream(in);
			din  = new DataInputStream(gzip);

			int versionCode    = din.readInt();

			animationInterval = din.readInt();
			defaultFrameTime  = din.readInt();

			int imageRectFileNum = din.readShort();	
			for(int i = 0; i < imageRectFileNum; i++)
			{
				ImageRectFile imageRectFile = new ImageRectFile(i);
				imageRectFile.load320(din, versionCode);
				imageRectFileSet.addElement(imageRectFile);
			}

			int frameNum = din.readShort();	
			for(int i = 0; i < frameNum; i++)
			{
				FrameData frame = new FrameData( i );
				frame.load320(din, versionCode, imageRectFileSet);
				frameSet.addElement(frame);
			}

			int animationNum = din.readShort();
			for(int i = 0; i < animationNum; i++)
			{
				AnimationData animation = new AnimationData( i );
				animation.load320(din, versionCode, frameSet);
				animationSet.addElement(animation);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			if (din != null)
			{
				try { din.close(); } catch (Exception ex) { ex.printStackTrace(); }
			}
			if (gzip != null)
			{
				try { gzip.close(); } catch (Exception ex) { ex.printStackTrace(); }
			}
			if (in != null)
			{
				try { in.close(); } catch (Exception ex) { ex.printStackTrace(); }
			}
		}
	}        
}
