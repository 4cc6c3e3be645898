// Stand-in for Firebase Performance's internal session manager (com.google.firebase.perf.session),
// which no registry here serves, with the member its callers call under its shrunk name. Everything
// stays on the device: no gauges are collected, so setting up a session's gauges does nothing.
package com.google.firebase.perf.session;

import android.content.Context;

public class SessionManager {
    /** Sets up the gauges of the session for the context: none are collected here. */
    public static void i(SessionManager manager, Context context, PerfSession session) {
    }
}
