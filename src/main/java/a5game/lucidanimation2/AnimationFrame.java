package a5game.lucidanimation2;

import com.zalsavel.common.Common;

import java.io.DataInputStream;
import java.util.Vector;

/**
 * One step of an animation: the frame shown, for how many cycles, and its movement values.
 */
public class AnimationFrame
{
	private FrameData	frameData;
	public int			frameTime;

	public boolean		bModifyVX;
	public boolean		bModifyVY;
	public float		vX;
	public float		vY;
	public float		aX;
	public float		aY;

	public AnimationFrame( int id )
	{
	}

	public	FrameData	getFrameData()	{	return frameData;	}

	/**
	 * Same record as lucidanimation's: frame index, time, the two flags, speeds and accelerations
	 * (scaled by Common.imageScale), the attack flag.
	 */
	public void load( DataInputStream din, int version, Vector<FrameData> frameSet ) throws Exception
	{
		frameData = frameSet.elementAt( din.readShort() );
		frameTime = din.readShort();
		bModifyVX = din.readBoolean();
		bModifyVY = din.readBoolean();
		vX = din.readFloat() * Common.imageScale;
		vY = din.readFloat() * Common.imageScale;
		aX = din.readFloat() * Common.imageScale;
		aY = din.readFloat() * Common.imageScale;
		din.readBoolean();	// attack frame, not used here
	}
}
