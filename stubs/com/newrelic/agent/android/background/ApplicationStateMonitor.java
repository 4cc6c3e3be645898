// Stand-in for the New Relic Android agent (com.newrelic.agent.android), which no registry here serves.
// Counts started activities to tell whether the app is in the foreground.
package com.newrelic.agent.android.background;

import java.util.concurrent.atomic.AtomicInteger;

public class ApplicationStateMonitor {
    private static final ApplicationStateMonitor INSTANCE = new ApplicationStateMonitor();
    private final AtomicInteger started = new AtomicInteger();

    public static ApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public void activityStarted() {
        started.incrementAndGet();
    }

    public void activityStopped() {
        started.updateAndGet(n -> Math.max(0, n - 1));
    }

    public boolean isApplicationInForeground() {
        return started.get() > 0;
    }
}
