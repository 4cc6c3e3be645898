/*
 * Converts Play Billing SkuDetails into InAppBillingProduct values one to one as an RxJava
 * Function, keeping list order and copying the sku, title, prices and periods.
 */
package fr.m6.m6replay.inappbilling.google

import com.android.billingclient.api.SkuDetails

import fr.m6.m6replay.inappbilling.InAppBillingProduct
import fr.m6.m6replay.inappbilling.InAppBillingType

import io.reactivex.functions.Function

object ProductsListMapper : Function<List<SkuDetails>, List<InAppBillingProduct>> {
    override fun apply(skuDetailsList: List<SkuDetails>) = skuDetailsList.map {
        InAppBillingProduct(
            when (it.subscriptionPeriod) {
                // A null subscription period marks a one-time item, and any non-null period marks
                // a subscription.
                null -> InAppBillingType.ITEM
                else -> InAppBillingType.SUBSCRIPTION
            },
            it.sku,
            it.title,
            it.priceAmountMicros,
            it.priceCurrencyCode,
            it.price,
            it.subscriptionPeriod,
            it.freeTrialPeriod
        )
    }
}
