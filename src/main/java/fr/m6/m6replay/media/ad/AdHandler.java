package fr.m6.m6replay.media.ad;

import fr.m6.m6replay.media.queue.item.QueueItem;

import io.reactivex.Observable;

/**
 * Hands a player the ad queue items of its breaks: the mid-roll positions, then the items of the
 * break at a playback position. GenericAdHandler implements it.
 */
public interface AdHandler {
    Observable<Long> getMidRollBreakPositions();

    Observable<QueueItem> getItems(long playbackPosition);

    Observable<QueueItem> getItems(long playbackPosition, boolean billboardsOnly);

    void dispose();
}
