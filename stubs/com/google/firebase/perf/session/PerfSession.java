// Stand-in for Firebase Performance's internal session (com.google.firebase.perf.session), which no
// registry here serves: only the type its callers hand on; no session is made here.
package com.google.firebase.perf.session;

public class PerfSession {
}
