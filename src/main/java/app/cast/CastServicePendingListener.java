/*
 * Handles completion of a cast request tied to a service by reporting that the content cannot be
 * cast when the request failed, then removing the request from the controller's pendingResults.
 */
package app.cast;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import fr.m6.m6replay.feature.cast.CastController;
import fr.m6.m6replay.model.Service;

public final class CastServicePendingListener implements PendingResult.StatusListener {
    public final CastController cast;
    public final PendingResult pendingResult;
    public final Service service;

    public CastServicePendingListener(CastController castController, PendingResult pendingResult, Service service) {
        this.cast = castController;
        this.pendingResult = pendingResult;
        this.service = service;
    }

    @Override
    public void onComplete(Status status) {
        // A canceled request is never reported as a failure; only a non-canceled, unsuccessful
        // status calls notifyNotCastable.
        if (!status.isCanceled() && !status.isSuccess()) {
            cast.notifyNotCastable();
        }
        // Removal comes after any notification and happens for every status, so a finished request
        // is not left in the pending collection.
        cast.pendingResults.remove(pendingResult);
    }
}
