// Stand-in for the NPAW Youbora v6 ExoPlayer 2 adapter
// (com.npaw.youbora.lib6.exoplayer2.Exoplayer2Adapter), which no registry here serves. An analytics
// stand-in: it keeps the player it reports on and the bandwidth meter it reads the throughput
// from; nothing is sent anywhere.
package com.npaw.youbora.lib6.exoplayer2;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.upstream.BandwidthMeter;

public class Exoplayer2Adapter {
    private ExoPlayer player;
    private BandwidthMeter bandwidthMeter;

    public Exoplayer2Adapter(ExoPlayer player) {
        this.player = player;
    }

    public ExoPlayer getPlayer() {
        return player;
    }

    public BandwidthMeter getBandwidthMeter() {
        return bandwidthMeter;
    }

    public void setBandwidthMeter(BandwidthMeter bandwidthMeter) {
        this.bandwidthMeter = bandwidthMeter;
    }

    /** Stops following the player; the adapter reports nothing afterwards. */
    public void unregisterListeners() {
        player = null;
        bandwidthMeter = null;
    }
}
