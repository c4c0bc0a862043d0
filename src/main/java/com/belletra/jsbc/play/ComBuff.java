package com.belletra.jsbc.play;

import com.belletra.f3d.entity.Component;
import com.belletra.jsbc.car.Buff;

/**
 * The buff running on a car, if any.
 */
public class ComBuff extends Component {
    private Buff mBuff;

    public ComBuff() {
        super(ComponentType.BUFF);
    }

    /** Keeps the running buff of that type if there is one, else starts a new one with 0 time. */
    public Buff addBuff(Buff.BuffType type) {
        if (mBuff == null || mBuff.getType() != type) {
            mBuff = new Buff(type);
        }
        return mBuff;
    }

    /** The running buff or null. */
    public Buff getBuff() {
        return mBuff;
    }

    public boolean hasBuff(Buff.BuffType type) {
        return mBuff != null && mBuff.getType() == type;
    }

    /** Counts the buff down and drops it once expired. */
    public void update(long dt) {
        if (mBuff != null && !mBuff.update(dt)) {
            mBuff = null;
        }
    }
}
