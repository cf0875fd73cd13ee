/*
 * Reads a stage's actions: a skipped UTF string, a count, then that many StageAction records in
 * order.
 */
package com.zalsavel.data;

import java.io.DataInputStream;

public class StageData{
	public StageAction[] stageActions;
	
	public StageData(){
		
	}
	
	public void load(DataInputStream dis,int version) throws Exception{
		int len;
		dis.readUTF();
		len=dis.readInt();
		stageActions=new StageAction[len];
		for(int i=0;i<len;i++){
			stageActions[i]=new StageAction();
			stageActions[i].load(dis,version);
		}
	}

}
