package com.belletra.jsbc.car;

/**
 * A timed effect on a car; SPEED speeds it up while time remains.
 */
public class Buff {
    public enum BuffType {
        SPEED
    }

    private final BuffType mType;
    private long mRemanentTime;

    public Buff(BuffType type) {
        mType = type;
    }

    public BuffType getType() {
        return mType;
    }

    public long getRemanentTime() {
        return mRemanentTime;
    }

    public void setRemanentTime(long time) {
        mRemanentTime = time;
    }

    /** Counts down by dt; true while time remains. */
    public boolean update(long dt) {
        mRemanentTime -= dt;
        if (mRemanentTime <= 0) {
            mRemanentTime = 0;
            return false;
        }
        return true;
    }
}
