// Stand-in for the New Relic Android agent (com.newrelic.agent.android), which no registry here serves.
// The agent's hook through which an instrumented class receives its trace.
package com.newrelic.agent.android.api.v2;

import com.newrelic.agent.android.tracing.Trace;

public interface TraceFieldInterface {
    void _nr_setTrace(Trace trace);
}
