/*
 * Holds one timed stage entry and reads its fields from a stream in a fixed binary order.
 */
package com.zalsavel.data;

import com.zalsavel.feedingclientchannelprop_MMruo.Game;

import java.io.DataInputStream;

public class StageAction{
	public static final byte TYPE_NULL=-1;
	public static final byte TYPE_ENEMY=0;
	public static final byte TYPE_PROPS=1;
	public int id;
	public int time;
	public int hpValue;
	public byte type;
	public byte objectID;
	public float startPosX;
	public float startPosY;
	public int num;
	public float spaceX;
	public float spaceY;
	public float speedX;
	public float speedY;
	
	/**
	 * Reads 42 bytes in this order; version is ignored.
	 */
	public void load(DataInputStream dis,int version) throws Exception{
		id=dis.readInt();
		// seconds in the file, converted to update ticks
		time=Math.round((dis.readFloat()*1000)/Game.MILLIS_PER_UPDATE);
		hpValue=dis.readInt();
		type=dis.readByte();
		objectID=dis.readByte();
		startPosX=dis.readFloat();
		startPosY=dis.readFloat();
		num=dis.readInt();
		spaceX=dis.readFloat();
		spaceY=dis.readFloat();
		speedX=dis.readFloat();
		speedY=dis.readFloat();
	}
}
