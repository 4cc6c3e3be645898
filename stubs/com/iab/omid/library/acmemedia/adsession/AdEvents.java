// Stand-in for the IAB Open Measurement SDK (partner build com.iab.omid.library.acmemedia), which no
// registry here serves. Plain: it keeps the session state and logs events; it runs no script and
// sends nothing.
package com.iab.omid.library.acmemedia.adsession;

public final class AdEvents {
    private final AdSession adSession;

    private AdEvents(AdSession adSession) {
        this.adSession = adSession;
    }

    public static AdEvents createAdEvents(AdSession adSession) {
        if (adSession == null) {
            throw new IllegalArgumentException("AdSession is null");
        }
        if (adSession.adEvents != null) {
            throw new IllegalStateException("AdEvents already exists for AdSession");
        }
        if (adSession.isFinished()) {
            throw new IllegalStateException("AdSession is finished");
        }
        AdEvents adEvents = new AdEvents(adSession);
        adSession.adEvents = adEvents;
        return adEvents;
    }

    public void impressionOccurred() {
        adSession.checkActive();
        adSession.log("impression");
    }

    public void loaded() {
        adSession.checkActive();
        adSession.log("loaded");
    }
}
