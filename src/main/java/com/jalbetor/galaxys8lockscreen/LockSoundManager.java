/*
 * initSounds must run first: it creates a SoundPool of four streams on the system stream. addSound
 * then loads a raw resource under an index the caller picks, and playSound plays that index at
 * full volume with no loop.
 */
package com.jalbetor.galaxys8lockscreen;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

/** Loads the lock screen's sounds from res/raw and plays them by index. */
public class LockSoundManager {
	private SoundPool mSoundPool;
	private SparseIntArray mSoundPoolMap;
	private Context mContext;

	public void initSounds(Context context) {
		mContext = context;
		mSoundPool = new SoundPool(4, AudioManager.STREAM_SYSTEM, 0);
		mSoundPoolMap = new SparseIntArray();
	}

	public void addSound(int index, int soundId) {
		mSoundPoolMap.put(index, mSoundPool.load(mContext, soundId, 1));
	}

	public void playSound(int index) {
		// An index that was never added reads as 0, the SparseIntArray default.
		mSoundPool.play(mSoundPoolMap.get(index), 1f, 1f, 1, 0, 1f);
	}
}
