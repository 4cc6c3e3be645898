/*
 * Joins two product lists for RxJava as a BiFunction, returning the `items` entries followed by
 * the `subs` entries, order kept.
 */
package fr.m6.m6replay.inappbilling.google

import fr.m6.m6replay.inappbilling.InAppBillingProduct

import io.reactivex.functions.BiFunction

object ProductListsMerger : BiFunction<List<InAppBillingProduct>, List<InAppBillingProduct>, List<InAppBillingProduct>> {
    override fun apply(items: List<InAppBillingProduct>, subs: List<InAppBillingProduct>) = items + subs
}
