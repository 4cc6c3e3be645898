// Stand-in for the NPAW Youbora v6 log (com.npaw.youbora.lib6.YouboraLog), which no registry here
// serves: it keeps the debug level and writes warnings to Android's log while the level allows it.
package com.npaw.youbora.lib6;

import android.util.Log;

public final class YouboraLog {
    public enum Level { SILENT, ERROR, WARNING, NOTICE, DEBUG, VERBOSE }

    private static Level debugLevel = Level.ERROR;

    private YouboraLog() {
    }

    public static void setDebugLevel(Level level) {
        debugLevel = level;
    }

    public static Level debugLevel() {
        return debugLevel;
    }

    public static void warn(String message) {
        if (debugLevel.compareTo(Level.WARNING) >= 0) {
            Log.w("Youbora", message);
        }
    }

    public static void debug(String message) {
        if (debugLevel.compareTo(Level.DEBUG) >= 0) {
            Log.d("Youbora", message);
        }
    }

    public static void error(Exception exception) {
        if (debugLevel.compareTo(Level.ERROR) >= 0) {
            Log.e("Youbora", String.valueOf(exception.getMessage()), exception);
        }
    }
}
