/*
 * Plays a VAST ad creative as a queue item and sends its tracking links to a VastReporter as
 * playback moves on. Impressions go out on LOADING; start, resume, pause, complete and stop follow
 * player status changes; quartiles come from the tick listener; and mute or unmute come from
 * volume changes. Tracking links for an event are gathered from the inline creative and from the
 * first creative of each wrapper ad. The boolean fields remember which one-shot events were
 * already sent, and on completion the ad limiter is told that an ad played.
 */
package fr.m6.m6replay.media.queue.item;

import android.content.Context;

import fr.m6.m6replay.manager.AdLimiter;
import fr.m6.m6replay.media.FullScreenable;
import app.playback.MediaPlayerController;
import com.obnomex.feature.player.domain.queue.item.model.SplashDescriptor;
import fr.m6.m6replay.media.control.AdControl;
import fr.m6.m6replay.media.parser.common.model.Trackable;
import fr.m6.m6replay.media.parser.common.model.Tracking;
import ads.vast.Ad;
import fr.m6.m6replay.media.parser.vast.model.Creative;
import fr.m6.m6replay.media.player.Player2;
import fr.m6.m6replay.media.player.PlayerState;
import fr.m6.m6replay.media.player.UriResource;
import fr.m6.m6replay.media.reporter.vast.VastReporter;
import fr.m6.m6replay.model.Service;

import java.util.ArrayList;
import java.util.List;

public abstract class VastQueueItem extends AbstractPlayerQueueItem<UriResource> implements PlayerState.OnTickListener {

    public final Creative creative;
    public final Ad ad;
    /**
     * May be null; every use checks it first.
     */
    public final List<Ad> wrapperAds;
    /**
     * May be null; every report call is skipped when it is.
     */
    public final VastReporter reporter;

    /**
     * One-shot flags for start and the three quartiles, plus the paused state used to choose
     * between start and resume.
     */
    public boolean startTracked;
    public boolean firstQuartileTracked;
    public boolean secondQuartileTracked;
    public boolean thirdQuartileTracked;
    public boolean isPaused;
    /**
     * False means the next non-zero volume will report unmute; mute resets it to false.
     */
    public boolean unmuteReported;

    public FullScreenable.OnFullScreenModeChangedListener fullScreenModeChangedListener;
    public final AdLimiter adLimiter;

    public VastQueueItem(SplashDescriptor splashDescriptor, Creative creative, Ad ad,
            List<Ad> wrapperAds, VastReporter reporter, AdLimiter adLimiter) {
        super(splashDescriptor);
        this.creative = creative;
        this.ad = ad;
        this.wrapperAds = wrapperAds;
        this.reporter = reporter;

        // A method reference builds a new object each time it is evaluated, so one instance is
        // kept here to make the remove in detachControl match the add in attachControl.
        fullScreenModeChangedListener = this::onFullScreenModeChanged;
        this.adLimiter = adLimiter;
    }

    @Override
    public void attachControl() {
        MediaPlayerController controller = getController();
        Player2<UriResource> player = getPlayer();
        if (controller != null && player != null) {
            controller.showControl(AdControl.class, this, player, this::onControlHidden);
            controller.addOnFullScreenModeChangedListener(fullScreenModeChangedListener);
        }
    }

    @Override
    public void detachControl() {
        MediaPlayerController controller = getController();
        if (controller != null) {
            controller.hideControl();
            controller.removeOnFullScreenModeChangedListener(fullScreenModeChangedListener);
        }
    }

    @Override
    public Service getService() {
        return Service.getDefaultService();
    }

    /**
     * Keeps only the linear tracking events whose event name equals type exactly; a creative with
     * no linear part or no tracking events gives an empty list.
     */
    public final List<Tracking> getTrackingFromCreative(Creative creative, String type) {
        List<Tracking> filteredTracking = new ArrayList<>();
        if (creative.linear != null && creative.linear.trackingEvents != null) {
            for (Tracking tracking : creative.linear.trackingEvents) {
                if (tracking.event.equals(type)) {
                    filteredTracking.add(tracking);
                }
            }
        }
        return filteredTracking;
    }

    /**
     * Inline creative links come first, then each wrapper's links in wrapper order; only the first
     * creative of a wrapper is read, and wrappers with no creatives add nothing.
     */
    public final List<Tracking> getTrackingLinksForEvent(String type) {

        List<Tracking> filterTrackingFromLinear = getTrackingFromCreative(creative, type);

        if (wrapperAds != null) {
            for (Ad ad : wrapperAds) {
                if (ad.wrapper != null && ad.wrapper.creatives != null && ad.wrapper.creatives.size() > 0) {
                    List<Tracking> filterTrackingFromWrapper = getTrackingFromCreative(ad.wrapper.creatives.get(0), type);
                    filterTrackingFromLinear.addAll(filterTrackingFromWrapper);
                }
            }
        }

        return filterTrackingFromLinear;
    }

    @Override
    public void onStateChanged(PlayerState state, PlayerState.Status status) {
        super.onStateChanged(state, status);
        switch (status) {
            case LOADING:
                // No flag guards this, so impressions are reported each time LOADING is entered.
                List<Trackable> impressions = new ArrayList<>();
                if (ad.inLine != null) {
                    impressions.addAll(ad.inLine.impression);
                }

                if (wrapperAds != null) {
                    // Inside this loop ad names each wrapper ad, not the field, and both wrapper
                    // and inline impressions of each entry are gathered.
                    for (Ad ad : wrapperAds) {
                        if (ad.wrapper != null) {
                            impressions.addAll(ad.wrapper.impressions);
                        }

                        if (ad.inLine != null) {
                            impressions.addAll(ad.inLine.impression);
                        }
                    }
                }

                if (reporter != null) {
                    reporter.report(impressions);
                }
                break;
            case PLAYING:
                // A PLAYING that follows a PAUSED reports resume; otherwise start is reported only
                // once for the whole item.
                if (isPaused) {
                    List<Tracking> trackings = getTrackingLinksForEvent("resume");
                    if (reporter != null) {
                        reporter.report(trackings);
                    }
                    isPaused = false;
                } else {
                    if (!startTracked) {
                        List<Tracking> trackings = getTrackingLinksForEvent("start");
                        if (reporter != null) {
                            reporter.report(trackings);
                        }
                        startTracked = true;
                    }
                }
                // The tick listener is added on every PLAYING and removed only on ERROR and on
                // statuses not listed in this switch.
                state.addOnTickListener(this);
                break;
            case PAUSED:
                isPaused = true;
                List<Tracking> trackings = getTrackingLinksForEvent("pause");
                if (reporter != null) {
                    reporter.report(trackings);
                }
                break;
            case COMPLETED:
                // Tracking "complete" only when the video is finished in normal mode
                List<Tracking> completeTrackings = getTrackingLinksForEvent("complete");
                if (reporter != null) {
                    reporter.report(completeTrackings);
                }
                break;
            case ERROR:
                // An error ends the ad as if it had completed, and ticks stop so no more quartiles
                // are sent.
                performOnComplete();
                state.removeOnTickListener(this);
                break;
            case RELEASED:
                List<Tracking> stopTrackings = getTrackingLinksForEvent("stop");
                if (reporter != null) {
                    reporter.report(stopTrackings);
                }
                break;
            default:
                state.removeOnTickListener(this);
                break;
        }
    }

    @Override
    public void onVolumeChanged(PlayerState state, float currentVolume) {
        // Zero volume reports mute every time; because the flag starts false, the first non-zero
        // volume also reports unmute, and after that unmute goes out once per return from zero.
        if (currentVolume == 0) {
            List<Tracking> unmuteTrackings = getTrackingLinksForEvent("mute");
            if (reporter != null) {
                reporter.report(unmuteTrackings);
            }
            unmuteReported = false;
        } else if (unmuteReported == false) {
            unmuteReported = true;
            List<Tracking> unmuteTrackings = getTrackingLinksForEvent("unmute");
            if (reporter != null) {
                reporter.report(unmuteTrackings);
            }
        }
    }

    @Override
    public void onComplete() {
        super.onComplete();

        Context context = getContext();
        // The limiter is told only when both it and a context are available.
        if (adLimiter != null && context != null) {
            adLimiter.report(context);
        }
    }

    @Override
    public void onTick(PlayerState state, long positionMs) {
        // Position as a percentage of duration; for example 8000 ms of a 30000 ms ad gives about
        // 26.7, which passes the strict 25 test.
        double currentPositionPercent = (double) positionMs * 100 / state.getDuration();

        // The else-if chain sends at most one quartile per tick, so a jump to 80% with none sent
        // reports firstQuartile, then midpoint, then thirdQuartile on the next ticks.
        if (currentPositionPercent > 25 && !firstQuartileTracked) {
            List<Tracking> trackings = getTrackingLinksForEvent("firstQuartile");
            if (reporter != null) {
                reporter.report(trackings);
            }
            firstQuartileTracked = true;
        } else if (currentPositionPercent > 50 && !secondQuartileTracked) {
            List<Tracking> trackings = getTrackingLinksForEvent("midpoint");
            if (reporter != null) {
                reporter.report(trackings);
            }
            secondQuartileTracked = true;
        } else if (currentPositionPercent > 75 && !thirdQuartileTracked) {
            List<Tracking> trackings = getTrackingLinksForEvent("thirdQuartile");
            if (reporter != null) {
                reporter.report(trackings);
            }
            thirdQuartileTracked = true;
        }
    }

    /**
     * Sends any list of trackables to the reporter, doing nothing when there is no reporter.
     */
    public <T extends Trackable> void trackEvent(List<T> trackables) {
        if (reporter != null) {
            reporter.report(trackables);
        }
    }
}
