// Stand-in for Firebase Performance's memory reading message (com.google.firebase.perf.v1), which
// no registry here serves: only the type its callers queue.
package com.google.firebase.perf.v1;

public class AndroidMemoryReading {
}
