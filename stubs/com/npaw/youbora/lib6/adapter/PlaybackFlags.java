// Stand-in for the NPAW Youbora v6 playback flags (com.npaw.youbora.lib6.adapter), which no
// registry here serves: which stages of the current view an adapter has reported.
package com.npaw.youbora.lib6.adapter;

public class PlaybackFlags {
    private boolean started;
    private boolean joined;

    public boolean isStarted() {
        return started;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public boolean isJoined() {
        return joined;
    }

    public void reset() {
        started = false;
        joined = false;
    }
}
