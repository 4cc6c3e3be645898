package billing;

import kotlin.jvm.internal.Intrinsics;


import com.android.billingclient.api.b_2;
import com.android.billingclient.api.h_2;
import com.google.gson.internal.n_2;

import fr.m6.m6replay.billing.domain.model.RaldaViaException;

import io.reactivex.CompletableEmitter;

/**
 * Completes or fails a Completable from a billing result; both mode branches act identically.
 */
public final class BillingResultCallback implements b_2 {
    public final CompletableEmitter callback;
    public final int mode;

    public BillingResultCallback(CompletableEmitter callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    public final void a(h_2 billingResult) {
        switch (this.mode) {
            case 0: {
                CompletableEmitter emitter = this.callback;
                Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                // Only result code 0 completes; any other code fails the emitter with a
                // RaldaViaException labelled googleplay, so callers must handle onError.
                if (billingResult.a == 0) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new RaldaViaException(n_2.n(billingResult), null, "googleplay", 2, null));
                }
                return;
            }
            default: {
                CompletableEmitter emitter = this.callback;
                Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                if (billingResult.a == 0) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new RaldaViaException(n_2.n(billingResult), null, "googleplay", 2, null));
                }
                return;
            }
        }
    }
}
