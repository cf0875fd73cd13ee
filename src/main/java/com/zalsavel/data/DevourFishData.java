/*
 * Loads game tables from binary data files into fixed-size arrays, and loads a stage's action
 * list. Each table loader opens one file under the data directory, skips a leading int and a UTF
 * string, and reads a record count. It then reads that many records, each starting with an int
 * that is discarded, and sets the remaining rows to 0. Stage loading reads a version int and hands
 * the stream to StageData. Every loader prints any exception, returns null, and closes the stream
 * in its finally block.
 */
package com.zalsavel.data;

import com.zalsavel.common.Tool;

import java.io.DataInputStream;

public class DevourFishData{
	public static final String PATH_STAGE="stage/";
	/**
	 * Prefix joined to each table file name; for example PATH_DATA + "props_data.xd" gives
	 * data/props_data.xd.
	 */
	public static final String PATH_DATA="data/";
	
	public DevourFishData(){

	}
	
	/**
	 * Uses the path argument as given without adding PATH_STAGE. Returns null if opening or any
	 * read fails, including a truncated file or a negative action count.
	 */
	public static StageData createStageData(String path){
		DataInputStream dis=null;
	   	StageData r=null;
		try{  
		   	dis=Tool.getXdFileDataInput(path);  
			// This int must be read first, because StageData.load expects the stream to be
			// positioned at its UTF string.
			int version=dis.readInt();
			r=new StageData();
			r.load(dis,version);
		
		}catch(Exception e){  
			e.printStackTrace();
			// The finally block still runs before this return, so the stream is closed on failure
			// too.
			return null;
		}finally{
			if(dis!=null){
				try {
					dis.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
		return r;
	}
	/**
	 * Returns a 30 by 7 table in which row i holds record i's seven ints in file order. A count
	 * above 30 makes the write at row 30 throw. A negative count makes the padding loop index row
	 * -1. Both cases end in a null return.
	 */
	public static int[][] createPropsData(){
		DataInputStream dis=null;
	   	int[][] r=null;
		try{  
			dis=Tool.getXdFileDataInput(PATH_DATA+"props_data.xd");
			// The header int and string are read only to advance the stream; their values are not
			// kept.
			dis.readInt();
			dis.readUTF();
			int len=dis.readInt();
			r=new int[30][7];
			for(int i=0;i<len;i++){
				// Each record begins with an int that is skipped; the seven fields follow it.
				dis.readInt();
				r[i][0] = dis.readInt();// int id;
				r[i][1] = dis.readInt();// int isOtherFish;
				r[i][2] = dis.readInt();// int quality;
				r[i][3] = dis.readInt();// int addHp;
				r[i][4] = dis.readInt();// int addSpeed;
				r[i][5] = dis.readInt();// int addAttact;
				r[i][6] = dis.readInt();// int addAttactSpeed;
			}
			// Rows from the record count up to 29 are set to 0, so a row without a record reads as
			// all zeros.
			for(int i=len;i<30;i++){
				r[i][0] = 0;// int id;
				r[i][1] = 0;// int isOtherFish;
				r[i][2] = 0;// int quality;
				r[i][3] = 0;// int addHp;
				r[i][4] = 0;// int addSpeed;
				r[i][5] = 0;// int addAttact;
				r[i][6] = 0;// int addAttactSpeed;
			}
		}catch(Exception e){  
			e.printStackTrace();
			return null;
		}finally{
			if(dis!=null){
				try {
					dis.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
		return r;
	}
	/**
	 * Same layout as createPropsData, but each field is a single signed byte (-128..127) and the
	 * result is 30 by 3. A record takes 4 + 3 = 7 bytes.
	 */
	public static byte[][] enemyImageTypeLoad(){
		DataInputStream dis=null;
	   	byte[][] r=null;
		try{  
			dis=Tool.getXdFileDataInput(PATH_DATA+"enemyImageType_data.xd");
			dis.readInt();
			dis.readUTF();
			int len=dis.readInt();
			r=new byte[30][3];
			for(int i=0;i<len;i++){
				dis.readInt();
				// Each field here is one byte in the file; only the skipped record prefix is a
				// 4-byte int.
				r[i][0] = dis.readByte();// int type;
				r[i][1] = dis.readByte();// int num;
				r[i][2] = dis.readByte();// int group;
			}
			for(int i=len;i<30;i++){
				r[i][0] = 0;// int type;
				r[i][1] = 0;// int num;
				r[i][2] = 0;// int group;
			}
		}catch(Exception e){  
			e.printStackTrace();
			return null;
		}finally{
			if(dis!=null){
				try {
					dis.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
		return r;
	}
	/**
	 * Byte table of 30 by 3, read the same way as enemyImageTypeLoad: a skipped int, then three
	 * bytes, for 7 bytes per record.
	 */
	public static byte[][] enemyAddTypeLoad() {
		DataInputStream dis = null;
		byte[][] r = null;
		try {
			dis = Tool.getXdFileDataInput(PATH_DATA + "enemyAddType_data.xd");
			dis.readInt();
			dis.readUTF();
			int len = dis.readInt();
			r = new byte[30][3];
			for (int i = 0; i < len; i++) {
				dis.readInt();
				r[i][0] = dis.readByte();// int addHp;
				r[i][1] = dis.readByte();// int addSpeed;
				r[i][2] = dis.readByte();// int addAttact;
			}
			for (int i = len; i < 30; i++) {
				r[i][0] = 0;// int addHp;
				r[i][1] = 0;// int addSpeed;
				r[i][2] = 0;// int addAttact;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (dis != null) {
				try {
					dis.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return r;
	}
	/**
	 * Int table of 30 by 7, read the same way as createPropsData; each record is 4 + 7×4 = 32
	 * bytes.
	 */
	public static int[][] enemyAddRatesLoad() {
		DataInputStream dis = null;
		int[][] r = null;
		try {
			dis = Tool.getXdFileDataInput(PATH_DATA + "enemyAddRates_data.xd");
			dis.readInt();
			dis.readUTF();
			int len = dis.readInt();
			r = new int[30][7];
			for (int i = 0; i < len; i++) {
				dis.readInt();
				r[i][0] = dis.readInt();// int id;
				r[i][1] = dis.readInt();// int addrateHp;
				r[i][2] = dis.readInt();// int addXpCost;
				r[i][3] = dis.readInt();// int addXp;
				r[i][4] = dis.readInt();// int addhp;
				r[i][5] = dis.readInt();// int addrateAttact;
				r[i][6] = dis.readInt();// int addrateSpeed;
			}
			for (int i = len; i < 30; i++) {
				r[i][0] = 0;// int id;
				r[i][1] = 0;// int addrateHp;
				r[i][2] = 0;// int addXpCost;
				r[i][3] = 0;// int addXp;
				r[i][4] = 0;// int addhp;
				r[i][5] = 0;// int addrateAttact;
				r[i][6] = 0;// int addrateSpeed;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (dis != null) {
				try {
					dis.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return r;
	}
	/**
	 * Int table of 30 by 3; each record is a skipped int plus three ints, so 16 bytes.
	 */
	public static int[][] enemyDamageLoad() {
		DataInputStream dis = null;
		int[][] r = null;
		try {
			dis = Tool.getXdFileDataInput(PATH_DATA + "enemyDamage_data.xd");
			dis.readInt();
			dis.readUTF();
			int len = dis.readInt();
			r = new int[30][3];
			for (int i = 0; i < len; i++) {
				dis.readInt();
				r[i][0] = dis.readInt();// int [] enemysDamageMode;// 槲郾膫餐模式1
				r[i][1] = dis.readInt();// int[] enemysDamageModeSpeed;// 槲郾膫餐n骐_
				r[i][2] = dis.readInt();// int enemysDamagetMaxX;// 槲郾X最大距x
			}
			for (int i = len; i < 30; i++) {
				r[i][0] = 0;// int [] enemysDamageMode;// 槲郾膫餐模式1
				r[i][1] = 0;// int[] enemysDamageModeSpeed;// 槲郾膫餐n骐_
				r[i][2] = 0;// int enemysDamagetMaxX;// 槲郾X最大距x
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (dis != null) {
				try {
					dis.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return r;
	}
	/**
	 * Same record shape as enemyDamageLoad (16 bytes each), read from its own file.
	 */
	public static int[][] bossDamageLoad() {
		DataInputStream dis = null;
		int[][] r = null;
		try {
			dis = Tool.getXdFileDataInput(PATH_DATA + "bossDamage_data.xd");
			dis.readInt();
			dis.readUTF();
			int len = dis.readInt();
			r = new int[30][3];
			for (int i = 0; i < len; i++) {
				dis.readInt();
				r[i][0] = dis.readInt();// int[] bossDamageMode;// BOSS攻擎模式1
				r[i][1] = dis.readInt();// int[]bossDamageModeSpeed;// BOSS攻n骐_
				r[i][2] = dis.readInt();// int bossDamagetMaxX;// BOSSX最大距x
			}
			for (int i = len; i < 30; i++) {
				r[i][0] = 0;// int[] bossDamageMode;// BOSS攻擎模式1
				r[i][1] = 0;// int[]bossDamageModeSpeed;// BOSS攻n骐_
				r[i][2] = 0;// int bossDamagetMaxX;// BOSSX最大距x
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (dis != null) {
				try {
					dis.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return r;
	}
	/**
	 * Rows are 7 ints wide but only four values are read per record, so columns 4 to 6 are always
	 * 0. Each record is 4 + 4×4 = 20 bytes.
	 */
	public static int[][] hpMaxLoad() {
		DataInputStream dis = null;
		int[][] r = null;
		try {
			dis = Tool.getXdFileDataInput(PATH_DATA + "hpMax_data.xd");
			dis.readInt();
			dis.readUTF();
			int len = dis.readInt();
			r = new int[30][7];
			for (int i = 0; i < len; i++) {
				dis.readInt();
				r[i][0] = dis.readInt();// int[] bossRatesHp;//BOSS血量
				r[i][1] = dis.readInt();// int[] enemysRatesHp;//槲郾血量
				r[i][2] = dis.readInt();// int heroHpMax;// 主角最大血量
				r[i][3] = dis.readInt();
			}
			for (int i = len; i < 30; i++) {
				r[i][0] = 0;// int[] bossRatesHp;//BOSS血量
				r[i][1] = 0;// int[] enemysRatesHp;//槲郾血量
				r[i][2] = 0;// int heroHpMax;// 主角最大血量
				r[i][3] = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (dis != null) {
				try {
					dis.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return r;
	}
	/**
	 * Each record is a skipped int plus seven ints, so 32 bytes.
	 */
	public static int[][] bossTypeLoad() {
		DataInputStream dis = null;
		int[][] r = null;
		try {
			dis = Tool.getXdFileDataInput(PATH_DATA + "bossType_data.xd");
			dis.readInt();
			dis.readUTF();
			int len = dis.readInt();
			r = new int[30][8];
			// each record holds seven values; the last column is left at 0
			for (int i = 0; i < len; i++) {
				dis.readInt();
				r[i][0] = dis.readInt();// int bossWidth;//BOSS图K路
				r[i][1] = dis.readInt();// int bossHeight;
				r[i][2] = dis.readInt();// int typeNum;//质額
				r[i][3] = dis.readInt();// int superSpeed;- 加速_
				r[i][4] = dis.readInt();// int superType;- 加速B[
				r[i][5] = dis.readInt();// int superAdd1;- 1攻糁祽息
				r[i][6] = dis.readInt();// int superAdd2;- 2攻糁祽息
			}
			// Only three columns are reset here; the other columns of these rows are 0 anyway,
			// since Java zero-fills a new int array.
			for (int i = len; i < 30; i++) {
				r[i][0] = 0;// int bossWidth;//BOSS图K路
				r[i][1] = 0;// int bossHeight;
				r[i][2] = 0;// int typeNum;//质額
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (dis != null) {
				try {
					dis.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return r;
	}
	/**
	 * Single-column table: r[i][0] holds the one int of record i, and r has 30 rows of length 1.
	 */
	public static int[][] messageIndexLoad() {
		DataInputStream dis = null;
		int[][] r = null;
		try {
			dis = Tool.getXdFileDataInput(PATH_DATA + "messageIndex_data.xd");
			dis.readInt();
			dis.readUTF();
			int len = dis.readInt();
			r = new int[30][1];
			for (int i = 0; i < len; i++) {
				dis.readInt();
				r[i][0] = dis.readInt();// int messageIndex;//_始D dBOSS出F的序
			}
			for (int i = len; i < 30; i++) {
				r[i][0] = 0;// int messageIndex;//_始D dBOSS出F的序
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (dis != null) {
				try {
					dis.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return r;
	}
	/**
	 * Flat array with room for only 6 values, so a count above 6 throws at r[6] and yields null.
	 * Each record is a skipped int, then one int.
	 */
	public static int[] propStageLoad() {
		DataInputStream dis = null;
		int[] r = null;
		try {
			dis = Tool.getXdFileDataInput(PATH_DATA + "propStage_data.xd");
			dis.readInt();
			dis.readUTF();
			int len = dis.readInt();
			r = new int[6];
			for (int i = 0; i < len; i++) {
				dis.readInt();
				r[i] = dis.readInt();// int addHp;//血翟霾缸拥奖碛VL度
			}
			for (int i = len; i < 6; i++) {
				r[i] = 0;// int addHp;//血翟霾缸拥奖碛VL度
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (dis != null) {
				try {
					dis.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return r;
	}
	/**
	 * Flat 30-entry array; entry i is the single int that follows record i's skipped prefix.
	 */
	public static int[] musicbgLoad() {
		DataInputStream dis = null;
		int[] r = null;
		try {
			dis = Tool.getXdFileDataInput(PATH_DATA + "musicbg_data.xd");
			dis.readInt();
			dis.readUTF();
			int len = dis.readInt();
			r = new int[30];
			for (int i = 0; i < len; i++) {
				dis.readInt();
				r[i] = dis.readInt();// int musicbgId;
			}
			for (int i = len; i < 30; i++) {
				r[i] = 0;// int musicbgId;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (dis != null) {
				try {
					dis.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return r;
	}
	/**
	 * Same shape as musicbgLoad (30 entries, one int per record), read from its own file.
	 */
	public static int[] imagebgLoad() {
		DataInputStream dis = null;
		int[] r = null;
		try {
			dis = Tool.getXdFileDataInput(PATH_DATA + "imagebg_data.xd");
			dis.readInt();
			dis.readUTF();
			int len = dis.readInt();
			r = new int[30];
			for (int i = 0; i < len; i++) {
				dis.readInt();
				r[i] = dis.readInt();// int imagbgId;
			}
			for (int i = len; i < 30; i++) {
				r[i] = 0;// int imagbgId;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (dis != null) {
				try {
					dis.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return r;
	}
}
