// Stand-in for the NPAW Youbora v5 logger (com.npaw.youbora.youboralib.utils.YBLog), which no
// registry here serves: holds the log level that the app sets.
package com.npaw.youbora.youboralib.utils;

public final class YBLog {
    public static int currentLogLevel = 1;

    private YBLog() {
    }
}
