// Stand-in for Firebase Performance's process state (com.google.firebase.perf.v1), which no
// registry here serves: whether the app was in the foreground or background.
package com.google.firebase.perf.v1;

public enum ApplicationProcessState {
    APPLICATION_PROCESS_STATE_UNKNOWN,
    FOREGROUND,
    BACKGROUND,
    FOREGROUND_BACKGROUND
}
