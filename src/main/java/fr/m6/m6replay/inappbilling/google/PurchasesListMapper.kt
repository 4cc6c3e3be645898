/*
 * Maps each Play Billing Purchase to an InAppBillingPurchase through toRaldaViaPurchase, passing
 * every conversion the same type string fixed at construction.
 */
package fr.m6.m6replay.inappbilling.google

import billing.toRaldaViaPurchase
import com.android.billingclient.api.Purchase

import fr.m6.m6replay.inappbilling.InAppBillingPurchase

import io.reactivex.functions.Function

class PurchasesListMapper(private val type: String) : Function<List<Purchase>, List<InAppBillingPurchase>> {
    override fun apply(purchases: List<Purchase>) = purchases.map {
        it.toRaldaViaPurchase(type)
    }
}
