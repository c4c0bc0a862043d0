package com.belletra.jsbc.play.goldrace;

import com.belletra.f3d.system.GameSystem;

/**
 * Counts the race time down, shows it on the HUD and ends the race at zero.
 */
public class GoldTimeSystem extends GameSystem {
    private static final long RACE_TIME = 60 * 1000;
    private final GoldRace mRace;
    private long mTime = RACE_TIME;

    public GoldTimeSystem(GoldRace race) {
        super(race.getGameContext());
        mRace = race;
    }

    public void addTime(long ms) {
        mTime += ms;
    }

    @Override
    public void update(long dtMillis) {
        mTime = Math.max(0, mTime - dtMillis);
        mRace.showTime(mTime);
        if (mTime == 0) {
            mRace.end();
        }
    }
}
