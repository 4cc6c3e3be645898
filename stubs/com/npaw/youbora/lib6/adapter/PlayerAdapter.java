// Stand-in for the NPAW Youbora v6 player adapter (com.npaw.youbora.lib6.adapter.PlayerAdapter),
// which no registry here serves. An analytics stand-in: it keeps its player, its playhead monitor
// and the view's flags, and only logs the view events it is given; nothing is sent anywhere.
package com.npaw.youbora.lib6.adapter;

import com.npaw.youbora.lib6.YouboraLog;
import java.util.Collections;
import java.util.Map;

public abstract class PlayerAdapter<PlayerT> {
    private PlayerT player;
    private PlayheadMonitor monitor;
    private final PlaybackFlags flags = new PlaybackFlags();

    public PlayerAdapter(PlayerT player) {
        this.player = player;
    }

    public PlayerT getPlayer() {
        return player;
    }

    public PlayheadMonitor getMonitor() {
        return monitor;
    }

    public void setMonitor(PlayheadMonitor monitor) {
        this.monitor = monitor;
    }

    public PlaybackFlags getFlags() {
        return flags;
    }

    public Double getPlayhead() {
        return null;
    }

    public Double getDuration() {
        return null;
    }

    public String getPlayerName() {
        return null;
    }

    public String getVersion() {
        return null;
    }

    public void unregisterListeners() {
    }

    public void fireStart() {
        if (flags.isStarted()) return;
        flags.setStarted(true);
        YouboraLog.debug("start: " + getPlayerName());
    }

    public void fireStop() {
        fireStop(Collections.<String, String>emptyMap());
    }

    public void fireStop(Map<String, String> params) {
        if (!flags.isStarted()) return;
        flags.reset();
        YouboraLog.debug("stop: " + params);
    }

    public void fireError(String message, String code, String metadata) {
        YouboraLog.debug("error " + code + ": " + message);
    }
}
