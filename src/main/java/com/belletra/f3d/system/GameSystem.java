/*
 * Base for the per-frame systems. Each system holds the shared GameContext and an enable flag.
 * Subclasses must implement update and may override the empty reset, pause, resume and destroy
 * hooks.
 */
package com.belletra.f3d.system;

/**
 * A part of the game updated once per frame; enabled when created.
 */
public abstract class GameSystem {
    private final GameContext mGameContext;
    private boolean mEnable = true;

    public GameSystem(GameContext gameContext) {
        mGameContext = gameContext;
    }

    public GameContext getGameContext() {
        return mGameContext;
    }

    /**
     * dtMillis is the time since the previous frame, in milliseconds.
     */
    public abstract void update(long dtMillis);

    public void reset() {
    }

    public void onDestroy() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public boolean isEnable() {
        return mEnable;
    }

    public void enable() {
        mEnable = true;
    }

    public void disable() {
        mEnable = false;
    }
}
