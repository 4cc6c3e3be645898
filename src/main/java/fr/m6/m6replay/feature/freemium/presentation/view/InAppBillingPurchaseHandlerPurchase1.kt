/*
 * Function object that, given a purchaser, starts the purchase flow for the captured activity,
 * billing type and SKU. It passes false as the last argument and returns the resulting
 * Completable.
 */
package fr.m6.m6replay.feature.freemium.presentation.view

import android.app.Activity

import fr.m6.m6replay.inappbilling.InAppBillingPurchaser
import fr.m6.m6replay.inappbilling.InAppBillingType

import io.reactivex.Completable

import kotlin.jvm.internal.Lambda

class InAppBillingPurchaseHandlerPurchase1(
    val activity: Activity,
    val type: InAppBillingType,
    val sku: String
) : Lambda<Completable>(1), Function1<InAppBillingPurchaser, Completable> {

    override fun invoke(factory: InAppBillingPurchaser) = factory.launchPurchaseFlow(activity, type, sku, false)
}
