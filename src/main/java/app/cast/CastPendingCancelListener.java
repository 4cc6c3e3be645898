package app.cast;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import fr.m6.m6replay.feature.cast.CastController;

public final class CastPendingCancelListener implements PendingResult.StatusListener {
    public final CastController cast;
    public final PendingResult pendingResult;

    public CastPendingCancelListener(CastController castController, PendingResult pendingResult) {
        this.cast = castController;
        this.pendingResult = pendingResult;
    }

    @Override
    public void onComplete(Status status) {
        // Cancellation is not treated as a failure; only a result that was neither canceled nor
        // successful reaches notifyNotCastable.
        if (!status.isCanceled() && !status.isSuccess()) {
            cast.notifyNotCastable();
        }
        // Removed on every outcome.
        cast.pendingResults.remove(pendingResult);
    }
}
