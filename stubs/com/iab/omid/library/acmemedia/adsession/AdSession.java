// Stand-in for the IAB Open Measurement SDK (partner build com.iab.omid.library.acmemedia), which no
// registry here serves. Plain: it keeps the session state and logs events; it runs no script and
// sends nothing.
package com.iab.omid.library.acmemedia.adsession;

import android.util.Log;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class AdSession {
    private static final String TAG = "OmidAdSession";

    private final AdSessionConfiguration configuration;
    private final AdSessionContext context;
    private final List<WeakReference<View>> friendlyObstructions = new ArrayList<>();
    private WeakReference<View> adView;
    private boolean started;
    private boolean finished;
    AdEvents adEvents;
    com.iab.omid.library.acmemedia.adsession.media.MediaEvents mediaEvents;

    private AdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        this.configuration = configuration;
        this.context = context;
    }

    public static AdSession createAdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        if (!com.iab.omid.library.acmemedia.Omid.isActive()) {
            throw new IllegalStateException("Method called before OM SDK activation");
        }
        if (configuration == null) {
            throw new IllegalArgumentException("AdSessionConfiguration is null");
        }
        if (context == null) {
            throw new IllegalArgumentException("AdSessionContext is null");
        }
        return new AdSession(configuration, context);
    }

    public AdSessionConfiguration getConfiguration() {
        return configuration;
    }

    public void start() {
        if (started || finished) {
            return;
        }
        started = true;
        log("start");
    }

    public void finish() {
        if (finished) {
            return;
        }
        finished = true;
        adView = null;
        friendlyObstructions.clear();
        log("finish");
    }

    public void registerAdView(View view) {
        if (finished) {
            return;
        }
        if (view == null) {
            throw new IllegalArgumentException("AdView is null");
        }
        adView = new WeakReference<>(view);
    }

    /**
     * Here purpose and detailedReason are dropped and only the view is kept, unlike the SDK, which
     * keeps both with the obstruction.
     */
    public void addFriendlyObstruction(View view, FriendlyObstructionPurpose purpose, String detailedReason) {
        if (finished) {
            return;
        }
        if (view == null) {
            throw new IllegalArgumentException("FriendlyObstruction is null");
        }
        friendlyObstructions.add(new WeakReference<>(view));
    }

    /** Checks done by MediaEvents.createMediaEvents: one MediaEvents per native, unstarted session. */
    public void registerMediaEvents(com.iab.omid.library.acmemedia.adsession.media.MediaEvents events) {
        if (configuration.getMediaEventsOwner() != Owner.NATIVE) {
            throw new IllegalStateException("Cannot create MediaEvents for JavaScript AdSession");
        }
        if (started) {
            throw new IllegalStateException("AdSession is started");
        }
        if (finished) {
            throw new IllegalStateException("AdSession is finished");
        }
        if (mediaEvents != null) {
            throw new IllegalStateException("MediaEvents already exists for AdSession");
        }
        mediaEvents = events;
    }

    boolean isStarted() {
        return started;
    }

    boolean isFinished() {
        return finished;
    }

    /** Events go to the log only: no measurement script runs in this stand-in. */
    public void log(String event) {
        Log.d(TAG, event + " (" + context.getPartner().getName() + ")");
    }

    void checkActive() {
        if (!started) {
            throw new IllegalStateException("AdSession is not started");
        }
        if (finished) {
            throw new IllegalStateException("AdSession is finished");
        }
    }
}
