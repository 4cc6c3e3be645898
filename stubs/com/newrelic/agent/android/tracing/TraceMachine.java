// Stand-in for the New Relic Android agent (com.newrelic.agent.android), which no registry here serves.
// Keeps the open method traces of the current thread; nothing is sent anywhere.
package com.newrelic.agent.android.tracing;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;

public class TraceMachine {
    private static final ThreadLocal<Deque<Trace>> OPEN = ThreadLocal.withInitial(ArrayDeque::new);
    private static volatile String activityName;

    public static void startTracing(String name) {
        activityName = name;
        OPEN.get().clear();
    }

    public static void enterMethod(Trace trace, String name, ArrayList<String> annotationParams) {
        OPEN.get().push(new Trace(name));
    }

    public static void exitMethod() {
        Trace trace = OPEN.get().poll();
        if (trace != null) {
            trace.exitTimestamp = System.currentTimeMillis();
        }
    }

    public static String getActivityName() {
        return activityName;
    }
}
