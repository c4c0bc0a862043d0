package com.belletra.jsbc.play.goldrace;

import com.belletra.f3d.system.GameContext;
import com.belletra.f3d.system.GameSystem;

/**
 * The most gold one race can give; the overtime item raises it.
 */
public class GoldPrizeSystem extends GameSystem {
    private static final long PRIZE_LIMIT = 1000000;
    private long mPrizeLimit = PRIZE_LIMIT;

    public GoldPrizeSystem(GameContext gameContext) {
        super(gameContext);
    }

    public long getPrizeLimit() {
        return mPrizeLimit;
    }

    public void addPrizeLimit(long add) {
        mPrizeLimit += add;
    }

    @Override
    public void update(long dtMillis) {
    }
}
