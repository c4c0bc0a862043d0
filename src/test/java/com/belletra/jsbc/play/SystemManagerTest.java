/*
 * Checks SystemManager's fixed table of game systems using Rec, a GameSystem that logs each
 * callback into mLog. Tests add systems, call the manager's all-system methods and compare the
 * log. They show that updates follow slot order, that a removed system's slot is filled by the
 * next add, that the table holds 16 systems, and that each lifecycle call reaches the systems in
 * slot order.
 */
package com.belletra.jsbc.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.belletra.f3d.system.GameSystem;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SystemManagerTest {
    private final List<String> mLog = new ArrayList<String>();

    private class Rec extends GameSystem {
        final String name;

        Rec(String name) {
            super(null);
            this.name = name;
        }

        @Override
        public void update(long dt) {
            // Each update logs the name followed by dt, for example "a16" for system a updated
            // with 16.
            mLog.add(name + dt);
        }

        @Override
        public void reset() {
            mLog.add(name + ".reset");
        }

        @Override
        public void onDestroy() {
            mLog.add(name + ".destroy");
        }

        @Override
        public void onPause() {
            mLog.add(name + ".pause");
        }

        @Override
        public void onResume() {
            mLog.add(name + ".resume");
        }
    }

    @Test
    public void updatesInSlotOrderAndRemovedSystemLeavesHoleForTheNext() {
        SystemManager sm = new SystemManager();
        Rec b = new Rec("b");
        sm.addSystem(new Rec("a"));
        sm.addSystem(b);
        sm.addSystem(new Rec("c"));
        sm.updateAll(16);
        assertEquals(Arrays.asList("a16", "b16", "c16"), mLog);

        mLog.clear();
        // Removing b empties its slot between a and c, and updates skip that slot.
        sm.removeSystem(b);
        sm.updateAll(5);
        assertEquals(Arrays.asList("a5", "c5"), mLog);

        mLog.clear();
        // d fills b's freed slot, so it runs between a and c ("a1", "d1", "c1") and not at the
        // end.
        sm.addSystem(new Rec("d"));
        sm.updateAll(1);
        assertEquals(Arrays.asList("a1", "d1", "c1"), mLog);
    }

    @Test
    public void seventeenthSystemThrows() {
        SystemManager sm = new SystemManager();
        // Sixteen systems fill every slot.
        for (int i = 0; i < 16; i++) {
            sm.addSystem(new Rec("s" + i));
        }
        try {
            // A seventeenth add must throw a RuntimeException; fail() is reached only if it does
            // not.
            sm.addSystem(new Rec("x"));
            fail();
        } catch (RuntimeException expected) {
        }
        // The failed add leaves all 16 systems in place, so one update logs 16 entries.
        sm.updateAll(0);
        assertEquals(16, mLog.size());
    }

    @Test
    public void lifecycleCallsReachEverySystem() {
        SystemManager sm = new SystemManager();
        sm.addSystem(new Rec("a"));
        sm.addSystem(new Rec("b"));
        sm.pauseAll();
        sm.resumeAll();
        sm.resetAll();
        sm.destroyAll();
        assertEquals(Arrays.asList("a.pause", "b.pause", "a.resume", "b.resume", "a.reset", "b.reset",
                "a.destroy", "b.destroy"), mLog);

        mLog.clear();
        // After removing every system, neither update nor destroy reaches any of them, so the log
        // stays empty.
        sm.removeAllSystems();
        sm.updateAll(1);
        sm.destroyAll();
        assertEquals(0, mLog.size());
    }
}
