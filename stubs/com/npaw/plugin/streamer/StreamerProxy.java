// Stand-in for the NPAW Youbora plugin's view of the player (com.npaw.plugin.streamer.StreamerProxy),
// which no registry here serves.
package com.npaw.plugin.streamer;

public interface StreamerProxy {
    /** The playhead, in seconds. */
    int getPlayhead();
}
