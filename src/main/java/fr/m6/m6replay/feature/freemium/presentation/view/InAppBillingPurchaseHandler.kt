/*
 * Pairs the billing factory with a CompositeDisposable that callers can read or replace.
 */
package fr.m6.m6replay.feature.freemium.presentation.view

import fr.m6.m6replay.inappbilling.InAppBillingFactory

import io.reactivex.disposables.CompositeDisposable

internal class InAppBillingPurchaseHandler(private val inAppBillingFactory: InAppBillingFactory) {

    internal var disposable: CompositeDisposable = CompositeDisposable()
}
