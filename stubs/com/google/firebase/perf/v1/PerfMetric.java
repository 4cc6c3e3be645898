// Stand-in for Firebase Performance's metric message (com.google.firebase.perf.v1), which no
// registry here serves, with the members its callers use under their shrunk names: a builder over
// the metric it fills, and setting the metric's gauge.
package com.google.firebase.perf.v1;

public class PerfMetric {
    private GaugeMetric gaugeMetric;

    public static Builder J() {
        return new Builder();
    }

    public static void E(PerfMetric metric, GaugeMetric gaugeMetric) {
        metric.gaugeMetric = gaugeMetric;
    }

    public static class Builder {
        /** The metric being built. */
        public final PerfMetric p = new PerfMetric();

        /** Readies the metric for changes: this builder's metric is always its own. */
        public void t() {
        }
    }
}
