/*
 * Acknowledges a Play purchase by its purchase token and exposes the result as a Completable. The
 * Completable completes on response code 0 and otherwise fails with a RaldaViaException tagged
 * "googleplay".
 */
package billing

import io.reactivex.Completable
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.Purchase
import fr.m6.m6replay.billing.domain.model.RaldaViaException

class PurchaseHandler(
    private val productType: String,
    private val gateway: PlayRaldaVia
) : (Purchase) -> Completable {
    override fun invoke(purchase: Purchase): Completable =
        Completable.create { emitter ->
            val params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            // Reads the gateway's lateinit client, so the gateway's billingClient must be assigned
            // before this Completable is subscribed.
            gateway.billingClient.acknowledgePurchase(params) { billingResult ->
                if (billingResult.responseCode == 0) {
                    emitter.onComplete()
                } else {
                    emitter.onError(RaldaViaException(RaldaViaResult.from(billingResult), platform = "googleplay"))
                }
            }
        }
}
