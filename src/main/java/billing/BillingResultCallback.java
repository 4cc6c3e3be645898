/*
 * Bridges a Play Billing acknowledge-purchase callback into an RxJava Completable. The listener
 * holds the emitter it must settle and turns each BillingResult it receives into completion or an
 * error. Both mode branches run the same code, so the mode value does not change the outcome.
 */
package billing;

import kotlin.jvm.internal.Intrinsics;


import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import billing.RaldaViaResult;

import fr.m6.m6replay.billing.domain.model.RaldaViaException;

import io.reactivex.CompletableEmitter;

public final class BillingResultCallback implements AcknowledgePurchaseResponseListener {
    /**
     * Emitter that each acknowledge response settles; the listener holds no other state.
     */
    public final CompletableEmitter callback;
    /**
     * Selects the switch branch; 0 and every other value run identical code.
     */
    public final int mode;

    public BillingResultCallback(CompletableEmitter callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        switch (this.mode) {
            case 0: {
                CompletableEmitter emitter = this.callback;
                Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                // Only result code 0 completes; any other code fails the emitter with a
                // RaldaViaException labelled googleplay, so callers must handle onError.
                if (billingResult.getResponseCode() == 0) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new RaldaViaException(RaldaViaResult.Companion.from(billingResult), null, "googleplay"));
                }
                return;
            }
            default: {
                CompletableEmitter emitter = this.callback;
                Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                // Same rule as mode 0: code 0 completes, and any other code errors with the
                // googleplay-labelled exception built from the result.
                if (billingResult.getResponseCode() == 0) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new RaldaViaException(RaldaViaResult.Companion.from(billingResult), null, "googleplay"));
                }
                return;
            }
        }
    }
}
