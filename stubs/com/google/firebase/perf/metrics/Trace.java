// Stand-in for Firebase Performance Monitoring's custom trace (com.google.firebase:firebase-perf),
// which no registry here serves: times itself between start and stop; nothing is sent anywhere.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;

public class Trace {
    private final String name;
    private long startMillis = -1;
    private long durationMillis = -1;

    private Trace(String name) {
        this.name = name;
    }

    public static Trace create(String name) {
        return new Trace(name);
    }

    public void start() {
        if (startMillis < 0) startMillis = SystemClock.elapsedRealtime();
    }

    public void stop() {
        if (startMillis >= 0 && durationMillis < 0) durationMillis = SystemClock.elapsedRealtime() - startMillis;
    }

    public String getName() {
        return name;
    }
}
