package a5game.common.media;

import a5game.common2.XTool;

import android.media.AudioManager;
import android.media.SoundPool;

/**
 * A short sound from res/raw, loaded once into a SoundPool.
 */
public class XSound {
	private static SoundPool pool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
	private int soundId;

	public XSound(int rawId) {
		soundId = pool.load(XTool.getActivity(), rawId, 1);
	}

	public void play(float left, float right) {
		pool.play(soundId, left, right, 1, 0, 1f);
	}
}
