/*
 * Turns two asynchronous callbacks, a billing SKU-details response and a completed Play services
 * Task, into the outcome of one RxJava Single by signalling the stored SingleEmitter. Each handler
 * signals once, onSuccess or onError, depending on the result it receives.
 */
package callbacks;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.SingleEmitter;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.obnomex.plugin.installationid.domain.InstallationIdException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import billing.RaldaViaResult;

import fr.m6.m6replay.billing.domain.model.RaldaViaException;

import java.util.List;


public final class ResultForwarder implements OnCompleteListener, SkuDetailsResponseListener {
    public final int kind;

    /**
     * RxJava keeps only the first terminal signal of a Single, so later calls on this emitter do
     * not reach subscribers.
     */
    public final SingleEmitter callbackResultForwarder;

    /**
     * Success needs both billingResult.getResponseCode() == 0 and a non-null list; a null list with 0 still goes
     * to onError.
     */
    public void onSkuDetailsResponse(BillingResult billingResult, List list) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        if (billingResult.getResponseCode() == 0 && list != null) {
            this.callbackResultForwarder.onSuccess(list);
        } else {
            // The failure wraps the billing result mapped by RaldaViaResult.Companion.from, with a
            // null second argument and the label googleplay.
            this.callbackResultForwarder.onError(new RaldaViaException(RaldaViaResult.Companion.from(billingResult), null, "googleplay"));
        }
    }

    @Override
    public void onComplete(Task result) {
        Intrinsics.checkNotNullParameter(result, "task");
        // A failed or cancelled task has no result to read
        String firebaseInstallationId = result.isSuccessful() ? (String) result.getResult() : null;
        // A successful task with a null or empty id also takes the else branch, where
        // getException() returns null for a successful task, leaving the exception without a
        // cause.
        if (result.isSuccessful() && !(firebaseInstallationId == null || firebaseInstallationId.length() == 0)) {
            this.callbackResultForwarder.onSuccess(firebaseInstallationId);
        } else {
            this.callbackResultForwarder.onError(new InstallationIdException("An error occurred while retrieving the Firebase Installation ID", result.getException()));
        }
    }

    /** Both handlers report to the emitter of the Single that started the request. */
    public ResultForwarder(SingleEmitter callback, int n) {
        this.kind = n;
        this.callbackResultForwarder = callback;
    }
}
