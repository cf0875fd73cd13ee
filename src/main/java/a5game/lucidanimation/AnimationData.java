/*
 * Holds one animation as an ordered list of AnimationFrame objects plus a cached total duration,
 * and finds which frame is showing at a given playback time. load or load320 reads the attack
 * range and frame count, builds each frame against the shared FrameData list, and adds up the
 * frame times into animationTime. Time lookups walk the frames in order and accumulate each
 * frameTime.
 */
package a5game.lucidanimation;

import java.io.DataInputStream;
import java.util.Vector;

public class AnimationData
{ 
	public String name;
	public int attackRange;

	public int    animationID;
	private Vector<AnimationFrame> animationFrameSet;
	/**
	 * Stays 0 until load or load320 runs.
	 */
	private int   animationTime;                   // sum of all frame times

	public AnimationData(int id)
	{
		animationID       = id;
		animationFrameSet = new Vector<>();
	}

	public AnimationData(int id, String name)
	{
		this( id );
		this.name = name;
	}

	public int getAnimationFrameIndex(AnimationFrame animationFrame)
	{
		return animationFrameSet.indexOf(animationFrame);
	}

	public Vector<AnimationFrame> getAnimationFrameSet()
	{
		return animationFrameSet;
	}

	public AnimationFrame getAnimationFrame(int index)
	{
		return animationFrameSet.elementAt(index);
	}

	public int getAnimationFrameNum()
	{
		return animationFrameSet.size();
	}
 
	public int getAnimationTime()
	{
		return animationTime;
	} 

	/**
	 * Start time of frame index, found by summing the times of the frames before it; with times
	 * 40, 40, 60, index 2 gives 80 and index 0 gives 0. An index past the size throws.
	 */
	public int getAnimationFrameTime( int index )
	{
		int t = 0;
		for( int i = 0; i < index; i++ )
		{
			AnimationFrame aFrame = animationFrameSet.elementAt(i);
			t += aFrame.frameTime;
		}
		return t;
	}

	/**
	 * Each frame covers the span from its start up to, but not including, its end. With times 40,
	 * 40, 60, time 40 gives the second frame and any time of 140 or more gives null. A negative
	 * time gives the first frame.
	 */
	public AnimationFrame getAnimationFrameAtTime( int time )
	{
		int t = 0;
		for( int i = 0; i < animationFrameSet.size(); i++ )
		{
			AnimationFrame aFrame = animationFrameSet.elementAt(i);
			t += aFrame.frameTime;
			if( t > time )
				return aFrame;
		}
		return null;
	}

	/**
	 * Same walk, but returns the index instead of the frame; -1 when time is at or past the total.
	 */
	public int getAnimationFrameIndexAtTime( int time )
	{
		int t = 0;
		for( int i = 0; i < animationFrameSet.size(); i++ )
		{
			AnimationFrame aFrame = animationFrameSet.elementAt(i);
			t += aFrame.frameTime;
			if( t > time )
				return i;
		}
		return -1;
	}



	/**
	 * Frames are appended rather than replaced, so this expects a freshly constructed object.
	 */
	public void load(DataInputStream din, int version, Vector<FrameData> frameSet ) throws Exception
	{
		attackRange = din.readShort();	
		animationTime = 0;

		int animationFrameNum = din.readShort();
		for(int i = 0; i < animationFrameNum; i++)
		{
			AnimationFrame animationFrame = new AnimationFrame( i );
			animationFrame.load(din, version, frameSet );
			animationFrameSet.addElement(animationFrame);

			animationTime += animationFrame.frameTime;
		}
	}
	/**
	 * Same stream layout as load; the only difference is that it calls AnimationFrame.load320,
	 * which keeps the velocities unscaled.
	 */
	public void load320(DataInputStream din, int version, Vector<FrameData> frameSet ) throws Exception
	{
		attackRange = din.readShort();	
		animationTime = 0;

		int animationFrameNum = din.readShort();
		for(int i = 0; i < animationFrameNum; i++)
		{
			AnimationFrame animationFrame = new AnimationFrame( i );
			animationFrame.load320(din, version, frameSet );
			animationFrameSet.addElement(animationFrame);

			animationTime += animationFrame.frameTime;
		}
	}
}
