/*
 * Wraps the asynchronous Play Billing queries for product details and owned purchases as RxJava
 * Singles and maps their results into RaldaViaProduct and RaldaViaPurchase lists. Each query uses
 * Single.create to call the billing client and emit from its callback, and SingleMap then applies
 * a mapper object to the successful list. billingClient is lateinit, so it must be assigned before
 * any query is subscribed, or reading it throws UninitializedPropertyAccessException.
 */
package billing

import io.reactivex.Single
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import fr.m6.m6replay.billing.domain.model.RaldaViaException
import fr.m6.m6replay.billing.domain.model.RaldaViaProduct
import com.obnomex.plugin.store.billing.domain.model.RaldaViaProductType
import fr.m6.m6replay.billing.domain.model.RaldaViaPurchase
import io.reactivex.internal.operators.single.SingleMap

class PlayRaldaVia(val context: Context) {

    /**
     * BillingConnectionListener and PurchaseHandler use this same client to end the connection and
     * to acknowledge purchases.
     */
    lateinit var billingClient: BillingClient

    /**
     * type is a Play Billing SKU type string such as "inapp" or "subs", and the query only runs
     * once the Single is subscribed.
     */
    fun queryProducts(type: String, skus: List<String>): Single<List<RaldaViaProduct>> =
        SingleMap(
            Single.create<List<SkuDetails>> { emitter ->
                val params = SkuDetailsParams.newBuilder()
                    .setSkusList(skus)
                    .setType(type)
                    .build()
                // Response code 0 means OK. Any other code becomes a RaldaViaException with
                // platform "googleplay", and nothing is mapped.
                billingClient.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
                    if (billingResult.responseCode == 0) {
                        // A null details list is emitted as an empty list, so the mapper always
                        // receives a non-null list.
                        emitter.onSuccess(skuDetailsList.orEmpty())
                    } else {
                        emitter.onError(RaldaViaException(RaldaViaResult.from(billingResult), platform = "googleplay"))
                    }
                }
            },
            SkuDetailsToProduct
        )

    private object SkuDetailsToProduct : (List<SkuDetails>) -> List<RaldaViaProduct> {

        // The type comes from the details alone: an entry with subscriptionPeriod "P1M" becomes
        // SUBSCRIPTION, and one with a null or empty period becomes ITEM.
        override fun invoke(skuDetailsList: List<SkuDetails>) =
            skuDetailsList.map {
                RaldaViaProduct(
                    // Only subscriptions carry a subscription period
                    type = if (!it.subscriptionPeriod.isNullOrEmpty())
                        RaldaViaProductType.SUBSCRIPTION
                    else
                        RaldaViaProductType.ITEM,
                    sku = it.sku,
                    title = it.title,
                    priceAmountMicros = it.priceAmountMicros,
                    priceCurrencyCode = it.priceCurrencyCode,
                    price = it.price,
                    subscriptionPeriod = it.subscriptionPeriod,
                    freeTrialPeriod = it.freeTrialPeriod
                )
            }
    }

    /**
     * type is passed both to the query and to PurchaseMapper, so every returned purchase is
     * labelled with the requested type rather than with a type read from the purchase.
     */
    fun queryPurchases(type: String): Single<List<RaldaViaPurchase>> =
        SingleMap(
            Single.create<List<Purchase>> { emitter ->
                billingClient.queryPurchasesAsync(type) { billingResult, purchases ->
                    if (billingResult.responseCode == 0) {
                        emitter.onSuccess(purchases)
                    } else {
                        emitter.onError(RaldaViaException(RaldaViaResult.from(billingResult), platform = "googleplay"))
                    }
                }
            },
            PurchaseMapper(type)
        )

    private class PurchaseMapper(private val productType: String) :
        (List<Purchase>) -> List<RaldaViaPurchase> {
        override fun invoke(purchases: List<Purchase>) =
            purchases.map { it.toRaldaViaPurchase(productType) }
    }
}
