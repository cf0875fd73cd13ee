/*
 * An animation as an ordered list of frames, each lasting its frameTime in ticks, plus a total
 * time and an attack range read from the stream. The time lookups walk the frames and sum their
 * frameTime values. A frame therefore covers the span from its own start time up to, but not
 * including, the next frame's start.
 */
package a5game.lucidanimation2;

import java.io.DataInputStream;
import java.util.Vector;

public class AnimationData
{
	public int						animationID;
	private Vector<AnimationFrame>	animationFrameSet;
	private	int						animationTime;

	public String		name;
	public int			attackRange;
	
	public AnimationData( int aID )
	{
		animationID = aID;
		
		animationFrameSet = new Vector<AnimationFrame>();
	}
	
	public AnimationData( int aID, String n )
	{
		this( aID );
		name = n;
	}
	
	public	int	getAnimationFrameIndex( AnimationFrame animationFrame )	{	return animationFrameSet.indexOf(animationFrame);								}
	public Vector<AnimationFrame> getAnimationFrameSet()	{	return animationFrameSet;								}
	public AnimationFrame		getAnimationFrame( int index )			{	return animationFrameSet.elementAt(index);				}
	public	int					getAnimationFrameNum()					{	return animationFrameSet.size();							}
	public	int					getAnimationTime()						{	return animationTime;									}
	
	public	int	getAnimationFrameTime( int index )
	{
		int	time = 0;
		// Returns the start time of the given frame: with frame times 3, 2, 4, index 2 gives 5. An
		// index past the frame count throws.
		for( int i = 0; i < index; i++ )
		{
			AnimationFrame	aFrame = animationFrameSet.elementAt(i);
			time += aFrame.frameTime;
		}
		
		return	time;
	}
	
	public	AnimationFrame	getAnimationFrameAtTime( int time )
	{
		int	t = 0;
		for( int i = 0; i < animationFrameSet.size(); i++ )
		{
			AnimationFrame	aFrame = animationFrameSet.elementAt(i);
			t += aFrame.frameTime;
			// With frame times 3, 2, 4, time 5 gives the third frame, because 3+2 = 5 is not above
			// 5. A time of 9 or more gives null.
			if( t > time )	return	aFrame;
		}
		
		return	null;
	}
	
	public	int			getAnimationFrameIndexAtTime( int time )
	{
		int	t = 0;
		for( int i = 0; i < animationFrameSet.size(); i++ )
		{
			AnimationFrame	aFrame = animationFrameSet.elementAt(i);
			t += aFrame.frameTime;
			if( t > time )	return	i;
		}
		
		return	-1;
	}
	
	public	AnimationFrame	getLastAnimationFrame()	{	return	animationFrameSet.isEmpty() ? null : animationFrameSet.lastElement();	}
	
	public void load( DataInputStream din, int version, Vector<FrameData> frameSet ) throws Exception
	{
		attackRange = din.readShort();
		
		animationTime = 0;
		
		int	num = din.readShort();
		for( int i = 0; i < num; i++ )
		{
			AnimationFrame aFrame = new AnimationFrame( i );
			aFrame.load( din, version, frameSet );
			animationFrameSet.addElement( aFrame );
			
			animationTime += aFrame.frameTime;
		}
	}
}
