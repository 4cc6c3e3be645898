// Stand-in for Firebase Performance's internal memory gauge collector (com.google.firebase.perf
// .session.gauges), which no registry here serves, with the members its callers use under their
// shrunk names: the queue of readings, and the reading taken at a time, which is none here
// (nothing is measured or sent).
package com.google.firebase.perf.session.gauges;

import com.google.firebase.perf.util.Timer;
import com.google.firebase.perf.v1.AndroidMemoryReading;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class MemoryGaugeCollector {
    public final Queue<AndroidMemoryReading> b = new ConcurrentLinkedQueue<>();

    public AndroidMemoryReading b(Timer timer) {
        return null;
    }
}
