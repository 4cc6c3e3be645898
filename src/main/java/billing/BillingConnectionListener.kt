/*
 * Bridges the Play Billing connection callback into an RxJava Completable: response code 0
 * completes the emitter, while any other code fails it with a RaldaViaException tagged
 * "googleplay".
 */
package billing

import io.reactivex.CompletableEmitter
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import fr.m6.m6replay.billing.domain.model.RaldaViaException

class BillingConnectionListener(
    private val emitter: CompletableEmitter,
    private val gateway: PlayRaldaVia
) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == 0) {
            emitter.onComplete()
        } else {
            // The connection on the gateway's shared client is ended before the error reaches
            // subscribers.
            gateway.billingClient.endConnection()

            emitter.onError(
                RaldaViaException(
                    RaldaViaResult.from(billingResult),
                    platform = "googleplay"
                )
            )
        }
    }

    override fun onBillingServiceDisconnected() {
    }
}
