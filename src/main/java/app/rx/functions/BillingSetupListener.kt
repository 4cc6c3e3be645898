package app.rx.functions

import io.reactivex.CompletableEmitter
import com.android.billingclient.api.e_2
import com.android.billingclient.api.h_2
import errors.BillingResponseError
import fr.m6.m6replay.billing.domain.model.RaldaViaException

internal class BillingSetupListener(
    private val emitter: CompletableEmitter,
    private val billing: BillingManager
) : e_2 {

    /**
     * Code 0 completes. Any other code calls b() on the client first, then fails with both result
     * fields wrapped in a RaldaViaException.
     */
    override fun a(billingResult: h_2) {
        if (billingResult.a == 0) {
            emitter.onComplete()
        } else {
            billing.billingClient.b()
            emitter.onError(
                RaldaViaException(
                    BillingResponseError(billingResult.a, billingResult.b),
                    store = "googleplay"
                )
            )
        }
    }

    override fun b() {
    }

}
