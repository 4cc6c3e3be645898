// Stand-in for Firebase Performance's gauge metric message (com.google.firebase.perf.v1), which no
// registry here serves: only the type its callers hand on.
package com.google.firebase.perf.v1;

public class GaugeMetric {
}
