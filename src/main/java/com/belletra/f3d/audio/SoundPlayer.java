/*
 * Plays short sound effects from a SoundPool. Each raw resource is loaded once with addSound, and
 * its pool id is kept under the resource id for playSound. A flag mutes playback without unloading
 * anything.
 */
package com.belletra.f3d.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * Short sounds over a SoundPool, keyed by raw resource id.
 */
public class SoundPlayer {
    private static SoundPlayer sInstance;
    private final Context mContext;
    /**
     * At most 8 sounds play at once, on the music stream.
     */
    private final SoundPool mPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
    private final HashMap<Integer, Integer> mSounds = new HashMap<Integer, Integer>();
    private boolean mEnabled = true;

    private SoundPlayer(Context context) {
        mContext = context;
    }

    public static void createSingleton(Context context) {
        if (sInstance == null) {
            sInstance = new SoundPlayer(context.getApplicationContext());
        }
    }

    public static SoundPlayer getSingleton() {
        return sInstance;
    }

    public boolean hasSound(int rawId) {
        return mSounds.containsKey(rawId);
    }

    public void addSound(int rawId) {
        // Loading again overwrites the stored pool id; SoundPool decodes in the background, so a
        // sound played right after loading may be silent.
        mSounds.put(rawId, mPool.load(mContext, rawId, 1));
    }

    public void playSound(int rawId) {
        Integer id = mSounds.get(rawId);
        if (mEnabled && id != null) {
            // Full left and right volume, priority 1, no loop, normal rate.
            mPool.play(id, 1, 1, 1, 0, 1);
        }
    }

    public void disableSound() {
        mEnabled = false;
    }

    public void enableSound() {
        mEnabled = true;
    }
}
