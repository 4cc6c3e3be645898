// Stand-in for Firebase Performance's internal timer (com.google.firebase.perf.util), which no
// registry here serves: only the type its callers hand on.
package com.google.firebase.perf.util;

public class Timer {
}
