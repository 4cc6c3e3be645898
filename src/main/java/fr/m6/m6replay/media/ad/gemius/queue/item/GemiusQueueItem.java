/*
 * Queue item for a single VAST ad creative played through VideoViewPlayerComponent. Its resource
 * is the first media file of the creative's linear part. On top of the parent's state handling, it
 * fires the creative's own tracking events for three player statuses, matching entries by event
 * name.
 */
package fr.m6.m6replay.media.ad.gemius.queue.item;

import android.net.Uri;

import fr.m6.m6replay.manager.AdLimiter;
import com.obnomex.feature.player.domain.queue.item.model.SplashDescriptor;
import player.PlayerComponent;
import com.obnomex.feature.player.presentation.player.videoview.VideoViewPlayerComponent;
import fr.m6.m6replay.media.parser.common.model.Tracking;
import ads.vast.Ad;
import fr.m6.m6replay.media.parser.vast.model.Creative;
import fr.m6.m6replay.media.parser.vast.model.Linear;
import fr.m6.m6replay.media.parser.vast.model.MediaFile;
import app.ads.vast2.TimeOffset;
import fr.m6.m6replay.media.player.PlayerState;
import app.resource.MediaSourceItem;
import fr.m6.m6replay.media.player.UriResource;
import fr.m6.m6replay.media.queue.item.VastQueueItem;
import fr.m6.m6replay.media.reporter.vast.VastReporter;

import java.util.Collections;
import java.util.List;

public class GemiusQueueItem extends VastQueueItem {

    /**
     * Tracking entries consulted by reportEvent; when null, nothing is reported.
     */
    public List<Tracking> trackingEvents;

    public GemiusQueueItem(SplashDescriptor splashDescriptor,
                    Creative creative,
                    Ad ad,
                    List<Ad> remainingAds,
                    List<Tracking> trackingEvents,
                    VastReporter vastReporter,
                    TimeOffset timeOffset,
                    AdLimiter adLimiter) {
        super(splashDescriptor, creative, ad, remainingAds, vastReporter, adLimiter);
        this.trackingEvents = trackingEvents;
    }

    @Override
    public Class<? extends PlayerComponent<UriResource>> getPlayerComponentClass() {
        return VideoViewPlayerComponent.class;
    }

    @Override
    public MediaSourceItem getResource() {
        // Returns null when there is no creative, no linear part or an empty media file list;
        // otherwise only the first file's content is parsed as a URI, so a creative with two media
        // files plays the first one's URL.
        Linear linear = creative != null ? creative.linear : null;
        if (linear != null) {
            List<MediaFile> mediaFiles = linear.mediaFiles;
            if (mediaFiles != null && mediaFiles.size() > 0) {
                return new UriResource(Uri.parse(mediaFiles.get(0).content));
            }
        }
        return null;
    }

    @Override
    public void onStateChanged(PlayerState state, PlayerState.Status status) {
        // The parent handles the state first; the extra reports below fire only for ordinals 8, 10
        // and 11.
        super.onStateChanged(state, status);
        switch (status.ordinal()) {
            case 8:
                reportEvent("breakStart");
                break;
            case 10:
                reportEvent("breakEnd");
                break;
            case 11:
                reportEvent("error");
                break;
            default:
                break;
        }
    }

    /**
     * Sends each matching entry separately as a one-element list, so two entries named
     * "breakStart" produce two trackEvent calls.
     */
    public final void reportEvent(String eventType) {
        if (trackingEvents != null) {
            for (Tracking tracking : trackingEvents) {
                if (tracking.event.equals(eventType)) {
                    trackEvent(Collections.singletonList(tracking));
                }
            }
        }
    }

}
