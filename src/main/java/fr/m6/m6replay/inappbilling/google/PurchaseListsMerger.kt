/*
 * Joins two purchase lists for RxJava as a BiFunction, returning the `items` entries followed by
 * the `subs` entries, order kept.
 */
package fr.m6.m6replay.inappbilling.google

import fr.m6.m6replay.inappbilling.InAppBillingPurchase

import io.reactivex.functions.BiFunction

object PurchaseListsMerger : BiFunction<List<InAppBillingPurchase>, List<InAppBillingPurchase>, List<InAppBillingPurchase>> {
    override fun apply(items: List<InAppBillingPurchase>, subs: List<InAppBillingPurchase>) = items + subs
}
