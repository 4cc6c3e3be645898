package fr.m6.m6replay.media.ad;

import io.reactivex.Observable;

/**
 * Element from API request object interface.
 */
public interface AdRequester<T> {
    Observable<Long> getMidRollBreakPositions();

    /**
     * GenericAdHandler also uses playbackPosition as the key for the breaks it has already
     * consumed.
     */
    Observable<T> getItems(long playbackPosition, boolean billboardsOnly);

    void dispose();
}
