/*
 * Times named sections: startProfiling stores a start time under a name, and endProfiling logs the
 * elapsed milliseconds.
 */
package com.belletra.f3d.debug;

import android.os.SystemClock;

import com.belletra.f3d.config.Config3D;

import java.util.HashMap;

public class Debug {
    private static final HashMap<String, Long> sStarts = new HashMap<String, Long>();

    public static void startProfiling(String name) {
        sStarts.put(name, SystemClock.elapsedRealtime());
    }

    /**
     * Logs the time since startProfiling(name) when Config3D.debug is on.
     */
    public static void endProfiling(String name) {
        // Removing the start makes each start pair with one end. An end without a start logs
        // nothing.
        Long start = sStarts.remove(name);
        if (Config3D.debug && start != null) {
            WLog.d(name + ": " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }

    public static void assertNotNull(Object o) {
        if (o == null) {
            throw new NullPointerException("assertNotNull failed");
        }
    }
}
