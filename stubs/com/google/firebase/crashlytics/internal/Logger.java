// Stand-in for Firebase Crashlytics' Logger (com.google.firebase.crashlytics.internal), which no
// registry here serves: the library's default logger. Crash reporting stays on the device; the code
// only reads the default logger.
package com.google.firebase.crashlytics.internal;

public class Logger {
    private static final Logger DEFAULT_LOGGER = new Logger();

    public static Logger getLogger() {
        return DEFAULT_LOGGER;
    }
}
