/*
 * Keeps the game's persistent item counts, unlock flags and achievement state in static fields and
 * mirrors them to an Android SharedPreferences store named "user". load copies every stored key
 * into the fields, and keys that were never written read as 0 or false. save writes all fields
 * back and commits. saveACH writes only the login and achievement keys. The preferences handle and
 * its single editor are created when the class is first used, so the bridge's s_instance must
 * already be set by then.
 */
package com.zalsavel.feedingclientchannelprop_MMruo;

import android.content.SharedPreferences;

import javax.microedition.midlet.ActivityMIDletBridge;

class NewData {
	static SharedPreferences pre = ActivityMIDletBridge.s_instance
			.getSharedPreferences("user", 0);
	/**
	 * One editor is shared by save and saveACH, so puts made through either are flushed by
	 * whichever commit runs next.
	 */
	static SharedPreferences.Editor edit = pre.edit();

	static boolean bLock, bPropsMofa, bPropsBaoshi;
	static int baoshiNum, mofaNum, varyNum;

	// 成就用到类
	public static final long LOGINSPACE = 86400000;// 一天连续登陆的毫秒数.
	/**
	 * One unlocked flag and one progress counter per achievement text in sACH (24 slots), stored
	 * under "bACH" or "cACH" plus the index, e.g. slot 5 is kept as "bACH5" and "cACH5".
	 */
	static boolean[] bACH = new boolean[24];
	static int[] cACH = new int[24];
	static final int LOGIN_NUM = 9;
	static long loginTime = 0; // 登陆的开始时间
	static int loginIndex = 0; // 登陆的天数
	// 成就提示文字
	static String[] sACH = new String[] { "获得成就：\"小家伙会长大\"", "获得成就：\"天生我才\"",
			"获得成就：\"必胜\"", "获得成就：\"美丽的指引\"", "获得成就：\"进化\"", "获得成就：\"完全进化\"",
			"获得成就：\"小鱼历险记\"", "获得成就：\"深海探险家\"", "获得成就：\"大鱼吃小鱼\"", "获得成就：\"出生在大海\"",
			"获得成就：\"鲨鱼我不怕\"", "获得成就：\"海神波塞冬的庇佑\"", "获得成就：\"饥饿的鱼\"", "获得成就：\"捕食者\"",
			"获得成就：\"杀戮盛宴\"", "获得成就：\"小学徒\"", "获得成就：\"魔咒显灵\"", "获得成就：\"大巫师\"",
			"获得成就：\"金光闪闪\"", "获得成就：\"不可思议的鱼\"", "获得成就：\"食物链的顶点\"", "获得成就：\"海底霸王\"",
			"获得成就：\"无坚不摧\"", "获得成就：\"海洋的统治者\"" };


	// 读取所有数据
	static void load() {
		baoshiNum = pre.getInt("baoshiNum", 0);
		mofaNum = pre.getInt("mofaNum", 0);
		varyNum = pre.getInt("varyNum", 0);
		
		bLock = pre.getBoolean("bLock", false);
		bPropsMofa = pre.getBoolean("bPropsMofa", false);
		bPropsBaoshi = pre.getBoolean("bPropsBaoshi", false);
		
		loginTime = pre.getLong("loginTime", 0);
		loginIndex = pre.getInt("loginIndex", 0);
		for (int i = 0; i < bACH.length; i++) {
			bACH[i] = pre.getBoolean("bACH" + i ,false);
		}
		for (int i = 0; i < cACH.length; i++) {
			cACH[i] = pre.getInt("cACH" + i, 0);
		}
	}
	
	// 存储所有数据
	static void save() {
		edit.putInt("baoshiNum", baoshiNum);
		edit.putInt("mofaNum", mofaNum);
		edit.putInt("varyNum", varyNum);
		
		edit.putBoolean("bLock", bLock);
		edit.putBoolean("bPropsMofa", bPropsMofa);
		edit.putBoolean("bPropsBaoshi", bPropsBaoshi);
		
		edit.putLong("loginTime", loginTime);
		edit.putInt("loginIndex", loginIndex);
		
		for (int i = 0; i < bACH.length; i++) {
			edit.putBoolean("bACH" + i , bACH[i]);
		}
		for (int i = 0; i < cACH.length; i++) {
			edit.putInt("cACH" + i, cACH[i]);
		}
		
		// commit writes synchronously and returns whether it succeeded; that result is not checked
		// here.
		edit.commit();
	}
	// 只存成就所需
	static void saveACH(){
		// Item counts and the three item flags are not written here, so their stored values keep
		// whatever the last save put there.
		edit.putLong("loginTime", loginTime);
		edit.putInt("loginIndex", loginIndex);
		for (int i = 0; i < bACH.length; i++) {
			edit.putBoolean("bACH" + i ,bACH[i]);
		}
		for (int i = 0; i < cACH.length; i++) {
			edit.putInt("cACH" + i, cACH[i]);
		}
		
		edit.commit();
	}
	
}
