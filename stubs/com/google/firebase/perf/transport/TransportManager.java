// Stand-in for Firebase Performance's internal transport manager (com.google.firebase.perf
// .transport), which no registry here serves, with the members its callers use under their shrunk
// names. Everything stays on the device: there is nothing to set up, and metrics handed to it are
// dropped.
package com.google.firebase.perf.transport;

import com.google.firebase.perf.logging.AndroidLogger;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.PerfMetric;

public class TransportManager {
    public static final AndroidLogger F = new AndroidLogger();

    /** Sets the transport up: nothing to set up here. */
    public static void a(TransportManager manager) {
    }

    /** Sends the metric: nothing is sent here. */
    public void h(PerfMetric.Builder metric, ApplicationProcessState state) {
    }
}
