// Stand-in for the New Relic Android agent (com.newrelic.agent.android), which no registry here serves.
// One timed method call of a trace.
package com.newrelic.agent.android.tracing;

public class Trace {
    public final String displayName;
    public final long entryTimestamp;
    public long exitTimestamp;

    public Trace() {
        this("");
    }

    public Trace(String displayName) {
        this.displayName = displayName;
        this.entryTimestamp = System.currentTimeMillis();
    }
}
