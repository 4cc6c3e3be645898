// Stand-in for the NPAW Youbora v6 playhead monitor (com.npaw.youbora.lib6.adapter), which no
// registry here serves: kept by its adapter with what it would watch for (its type) and how often
// (its interval, in milliseconds); the analytics stand-in watches nothing.
package com.npaw.youbora.lib6.adapter;

public class PlayheadMonitor {
    private final PlayerAdapter<?> adapter;
    private final int type;
    private final int interval;

    public PlayheadMonitor(PlayerAdapter<?> adapter, int type, int interval) {
        this.adapter = adapter;
        this.type = type;
        this.interval = interval;
    }
}
