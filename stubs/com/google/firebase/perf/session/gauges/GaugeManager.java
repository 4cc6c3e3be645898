// Stand-in for Firebase Performance's internal gauge manager (com.google.firebase.perf.session
// .gauges), which no registry here serves, with the member its callers call under its shrunk name.
// Everything stays on the device: no gauges are collected, so there is nothing to flush.
package com.google.firebase.perf.session.gauges;

import com.google.firebase.perf.v1.ApplicationProcessState;

public class GaugeManager {
    /** Flushes the gauges collected for the session: none are collected here. */
    public static void c(GaugeManager manager, String sessionId, ApplicationProcessState state) {
    }
}
