// Stand-in for the NPAW Youbora v6 stopwatch (com.npaw.youbora.lib6.Chrono), which no registry here
// serves: measures the milliseconds between start() and stop() on the elapsed-realtime clock.
package com.npaw.youbora.lib6;

import android.os.SystemClock;

public class Chrono {
    private long startTime;
    private long stopTime;

    /** Starts (or restarts) the measure and clears the stop time. */
    public void start() {
        startTime = SystemClock.elapsedRealtime();
        stopTime = 0;
    }

    /** Stops the measure and returns the milliseconds since start(), or -1 if it never started. */
    public long stop() {
        stopTime = SystemClock.elapsedRealtime();
        return getDeltaTime(false);
    }

    /**
     * Milliseconds between start and stop; while still running, up to now. With stop set, the
     * measure is stopped first. Returns -1 if it never started.
     */
    public long getDeltaTime(boolean stop) {
        if (startTime == 0) return -1;
        long now = SystemClock.elapsedRealtime();
        if (stop) stopTime = now;
        long end = stopTime != 0 ? stopTime : now;
        return end - startTime;
    }

    /** Clears both times. */
    public void reset() {
        startTime = 0;
        stopTime = 0;
    }

    /** A new Chrono with the same start and stop times. */
    public Chrono copy() {
        Chrono chrono = new Chrono();
        chrono.startTime = startTime;
        chrono.stopTime = stopTime;
        return chrono;
    }
}
