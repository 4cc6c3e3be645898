/*
 * Passes the billing client's setup result to the CompletableEmitter given to
 * BillingManager.connect, so subscribers of connect learn whether the store is ready. It reads the
 * manager's billingClient on failure, which connect assigns before starting the connection.
 */
package app.rx.functions

import io.reactivex.CompletableEmitter
import billing.RaldaViaResult
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import fr.m6.m6replay.billing.domain.model.RaldaViaException

internal class BillingSetupListener(
    private val emitter: CompletableEmitter,
    private val billing: BillingManager
) : BillingClientStateListener {

    /**
     * Code 0 completes. Any other code ends the client's connection first, then fails with both
     * result fields wrapped in a RaldaViaException.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == 0) {
            emitter.onComplete()
        } else {
            // Relies on connect having assigned billingClient before calling startConnection.
            billing.billingClient.endConnection()
            emitter.onError(
                RaldaViaException(
                    RaldaViaResult(billingResult.responseCode, billingResult.debugMessage),
                    platform = "googleplay"
                )
            )
        }
    }

    override fun onBillingServiceDisconnected() {
    }

}
