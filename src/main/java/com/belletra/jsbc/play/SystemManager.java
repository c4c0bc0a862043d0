/*
 * Holds up to sixteen game systems in fixed slots and passes each lifecycle call (update, destroy,
 * reset, pause, resume) to every filled slot in slot order. Adding fills the lowest empty slot, so
 * a slot cleared by removal is reused by the next system added.
 */
package com.belletra.jsbc.play;

import com.belletra.f3d.system.GameSystem;

public class SystemManager {
    private static final int MAX_SYSTEM = 16;

    private GameSystem[] mSystems = new GameSystem[MAX_SYSTEM];

    public SystemManager() {
    }

    /**
     * Throws a RuntimeException once all 16 slots are taken. Adding the same system twice fills
     * two slots, and it then receives every call twice.
     */
    public void addSystem(GameSystem sys) {
        for (int i = 0; i < mSystems.length; i++) {
            if (mSystems[i] == null) {
                mSystems[i] = sys;
                return;
            }
        }
        throw new RuntimeException("超过最大允许的系统总数：" + MAX_SYSTEM);
    }

    /**
     * Matches by reference and clears only the first matching slot; a system that is not held is
     * ignored.
     */
    public void removeSystem(GameSystem sys) {
        for (int i = 0; i < mSystems.length; i++) {
            if (mSystems[i] == sys) {
                mSystems[i] = null;
                return;
            }
        }
    }

    /**
     * Drops every system by swapping in a fresh array, without calling onDestroy on the systems
     * that were held.
     */
    public void removeAllSystems() {
        mSystems = new GameSystem[MAX_SYSTEM];
    }

    /**
     * Systems run in slot order, which is the order they were added except where an earlier
     * removal left a gap that a later system filled.
     */
    public void updateAll(long dt) {
        for (int i = 0; i < MAX_SYSTEM; i++) {
            if (mSystems[i] != null) {
                mSystems[i].update(dt);
            }
        }
    }

    public void destroyAll() {
        for (int i = 0; i < MAX_SYSTEM; i++) {
            if (mSystems[i] != null) {
                mSystems[i].onDestroy();
            }
        }
    }

    public void resetAll() {
        for (int i = 0; i < MAX_SYSTEM; i++) {
            if (mSystems[i] != null) {
                mSystems[i].reset();
            }
        }
    }

    public void pauseAll() {
        for (int i = 0; i < MAX_SYSTEM; i++) {
            if (mSystems[i] != null) {
                mSystems[i].onPause();
            }
        }
    }

    public void resumeAll() {
        for (int i = 0; i < MAX_SYSTEM; i++) {
            if (mSystems[i] != null) {
                mSystems[i].onResume();
            }
        }
    }
}
