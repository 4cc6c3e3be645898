// Stand-in for the IAB Open Measurement SDK (partner build com.iab.omid.library.acmemedia), which no
// registry here serves. Plain: it keeps the session state and logs events; it runs no script and
// sends nothing.
package com.iab.omid.library.acmemedia.adsession.media;

import com.iab.omid.library.acmemedia.adsession.AdSession;

public final class MediaEvents {
    private final AdSession adSession;

    private MediaEvents(AdSession adSession) {
        this.adSession = adSession;
    }

    public static MediaEvents createMediaEvents(AdSession adSession) {
        if (adSession == null) {
            throw new IllegalArgumentException("AdSession is null");
        }
        MediaEvents mediaEvents = new MediaEvents(adSession);
        adSession.registerMediaEvents(mediaEvents);
        return mediaEvents;
    }

    /**
     * Only the duration is checked in this stub, so any mediaPlayerVolume is logged as given,
     * unlike the SDK, which also throws IllegalArgumentException for a volume outside 0 to 1.
     */
    public void start(float duration, float mediaPlayerVolume) {
        if (duration <= 0) {
            throw new IllegalArgumentException("Invalid Media duration");
        }
        adSession.log("start " + duration + "s, volume " + mediaPlayerVolume);
    }

    public void firstQuartile() {
        adSession.log("firstQuartile");
    }

    public void midpoint() {
        adSession.log("midpoint");
    }

    public void thirdQuartile() {
        adSession.log("thirdQuartile");
    }

    public void complete() {
        adSession.log("complete");
    }

    public void pause() {
        adSession.log("pause");
    }

    public void resume() {
        adSession.log("resume");
    }

    public void bufferStart() {
        adSession.log("bufferStart");
    }

    public void bufferFinish() {
        adSession.log("bufferFinish");
    }

    public void playerStateChange(PlayerState playerState) {
        if (playerState == null) {
            throw new IllegalArgumentException("PlayerState is null");
        }
        adSession.log("playerStateChange " + playerState);
    }

    public void adUserInteraction(InteractionType interactionType) {
        if (interactionType == null) {
            throw new IllegalArgumentException("InteractionType is null");
        }
        adSession.log("adUserInteraction " + interactionType);
    }
}
