/*
 * One step of an animation: the shared FrameData it shows, how long it lasts, velocity and
 * acceleration values with flags saying whether to apply the velocities, and an attack flag. Both
 * loaders read the same field layout; load multiplies the four floats by Common.imageScale, while
 * load320 keeps them as stored.
 */
package a5game.lucidanimation;

import com.zalsavel.common.Common;

import java.io.DataInputStream;
import java.util.Vector;

public class AnimationFrame
{
	int animationFrameID;
	private FrameData  frameData;
	public int frameTime;

	public boolean bModifyVX;
	public boolean bModifyVY;
	public float vX;
	public float vY;
	public float aX;
	public float aY;	

	public boolean bAttackFrame;

	public AnimationFrame(int id)
	{
		animationFrameID = id;
		bModifyVX = false;
		bModifyVY = false;
		vX = 0;
		vY = 0;
		aX = 0;
		aY = 0;
		bAttackFrame = false;
	}
	public FrameData getFrameData()
	{
		return frameData;
	}
	public void load320(DataInputStream din, int version, Vector<FrameData> frameSet ) throws Exception
	{
		int frameID = din.readShort();
		// frameID indexes the frame list that was already loaded, so frames must be read before
		// animations; an id out of range throws.
		frameData = frameSet.elementAt(frameID);
		this.frameTime = din.readShort();
		bModifyVX = din.readBoolean();
		bModifyVY = din.readBoolean();
		vX = din.readFloat();
		vY = din.readFloat();
		aX = din.readFloat();
		aY = din.readFloat();
		bAttackFrame = din.readBoolean();
	}

	public void load(DataInputStream din, int version, Vector<FrameData> frameSet ) throws Exception
	{
		int frameID = din.readShort();
		frameData = frameSet.elementAt(frameID);
		// A short; AnimationData adds these up into its total time, and the time lookups depend on
		// them.
		this.frameTime = din.readShort();
		bModifyVX = din.readBoolean();
		bModifyVY = din.readBoolean();
		vX = din.readFloat()*Common.imageScale;
		vY = din.readFloat()*Common.imageScale;
		aX = din.readFloat()*Common.imageScale;
		aY = din.readFloat()*Common.imageScale;
		bAttackFrame = din.readBoolean();

	}
}
