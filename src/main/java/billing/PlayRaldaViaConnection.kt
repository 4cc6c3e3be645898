package billing

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import fr.m6.m6replay.billing.domain.model.RaldaViaException
import io.reactivex.Completable
import io.reactivex.CompletableEmitter

/**
 * Builds the billing client, stores it on the requester and starts its connection; emitter
 * completes once the store is ready and fails with the store's result otherwise.
 */
fun PlayRaldaVia.startConnection(emitter: CompletableEmitter) {
    val client = BillingClient.newBuilder(context).setListener { _, _ -> }.enablePendingPurchases().build()
    billingClient = client
    client.startConnection(object : BillingClientStateListener {
        override fun onBillingSetupFinished(billingResult: BillingResult) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                emitter.onComplete()
            } else {
                client.endConnection()
                emitter.onError(RaldaViaException(RaldaViaResult.from(billingResult), platform = "googleplay"))
            }
        }

        override fun onBillingServiceDisconnected() {
        }
    })
}

/**
 * The first purchase of the given type that lists sku; fails when the query fails or finds none.
 */
fun BillingClient.queryPurchase(skuType: String, sku: String): Purchase {
    val purchasesResult = queryPurchases(skuType)
    val purchase = purchasesResult.purchasesList?.firstOrNull { it.skus.contains(sku) }
    if (purchasesResult.responseCode == BillingClient.BillingResponseCode.OK && purchase != null) {
        return purchase
    }
    throw RaldaViaException(RaldaViaResult.from(purchasesResult.billingResult), platform = "googleplay")
}

/**
 * Acknowledges the purchase under purchaseToken; completes only on an OK result.
 */
fun BillingClient.acknowledge(purchaseToken: String): Completable =
    Completable.create { emitter ->
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()
        acknowledgePurchase(params) { billingResult ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                emitter.onComplete()
            } else {
                emitter.onError(RaldaViaException(RaldaViaResult.from(billingResult), platform = "googleplay"))
            }
        }
    }
