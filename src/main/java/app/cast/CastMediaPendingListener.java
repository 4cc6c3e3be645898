/*
 * Reacts to the outcome of a cast request for a media item: a failed, non-canceled status tells
 * the controller the content cannot be cast, and every outcome drops the request from the
 * controller's pendingResults.
 */
package app.cast;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import fr.m6.m6replay.feature.cast.CastController;
import fr.m6.m6replay.model.replay.Media;

public final class CastMediaPendingListener implements PendingResult.StatusListener {
    public final CastController cast;
    public final PendingResult pendingResult;
    public final Media media;

    public CastMediaPendingListener(CastController castController, PendingResult pendingResult,
                                    Media media, long startPosition) {
        this.cast = castController;
        this.pendingResult = pendingResult;
        this.media = media;
    }

    @Override
    public void onComplete(Status status) {
        if (!status.isCanceled() && !status.isSuccess()) {
            cast.notifyNotCastable();
        }
        // Runs for canceled, failed and successful results alike, so the pending entry never
        // outlives its completion.
        cast.pendingResults.remove(pendingResult);
    }
}
