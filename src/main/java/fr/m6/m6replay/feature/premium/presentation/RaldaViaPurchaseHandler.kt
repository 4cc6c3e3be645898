/*
 * Keeps a store billing purchaser, imported under an alias, alongside a CompositeDisposable for
 * collecting Rx subscriptions.
 */
package fr.m6.m6replay.feature.premium.presentation

import billing.BillingPurchaser as StoreBillingPurchaser

class RaldaViaPurchaseHandler(private val raldaViaPurchaser: StoreBillingPurchaser) {
    private var disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()
}
