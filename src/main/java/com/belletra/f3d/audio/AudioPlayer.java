/*
 * Plays one background track at a time through a single MediaPlayer. The player is kept while play
 * is called again with the same resource and rebuilt when the resource changes. An enabled flag
 * gates play and start, and disable also releases the player.
 */
package com.belletra.f3d.audio;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Background music over one MediaPlayer. Without a playable sound (MediaPlayer.create gives null)
 * it stays silent.
 */
public class AudioPlayer {
    /**
     * Set once by createSingleton; getSingleton returns null until that has run.
     */
    private static AudioPlayer sInstance;
    private final Context mContext;
    private MediaPlayer mPlayer;
    private int mRawId;
    private boolean mEnabled = true;

    private AudioPlayer(Context context) {
        mContext = context;
    }

    public static void createSingleton(Context context) {
        if (sInstance == null) {
            // Keeps the application context, so the singleton does not hold on to the calling
            // screen.
            sInstance = new AudioPlayer(context.getApplicationContext());
        }
    }

    public static AudioPlayer getSingleton() {
        return sInstance;
    }

    /**
     * Plays rawId (looping or once); does nothing while disabled.
     */
    public void play(int rawId, boolean loop) {
        if (!mEnabled) {
            return;
        }
        // A new player is built only when none exists or the resource changed; the same rawId just
        // restarts the kept player.
        if (mPlayer == null || mRawId != rawId) {
            release();
            mPlayer = MediaPlayer.create(mContext, rawId);
            mRawId = rawId;
        }
        // MediaPlayer.create can return null, and then this call stays silent.
        if (mPlayer != null) {
            mPlayer.setLooping(loop);
            mPlayer.start();
        }
    }

    public void start() {
        if (mEnabled && mPlayer != null) {
            mPlayer.start();
        }
    }

    public void pause() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    /**
     * Stops the music; play and start do nothing until enable.
     */
    public void disable() {
        mEnabled = false;
        // The player is released, so the first play after enable builds a fresh one.
        release();
    }

    public void enable() {
        mEnabled = true;
    }

    private void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
