// Stand-in for Firebase Performance's internal logger (com.google.firebase.perf.logging), which no
// registry here serves: only the type that the transport manager holds; its callers log nothing through it.
package com.google.firebase.perf.logging;

public class AndroidLogger {
}
