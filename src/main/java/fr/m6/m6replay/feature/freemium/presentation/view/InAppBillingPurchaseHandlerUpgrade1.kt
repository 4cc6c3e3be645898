/*
 * Function object that, given a purchaser, starts the upgrade flow from the old SKU and purchase
 * token to the new SKU. It uses the captured activity and proration mode, passes false last, and
 * returns the Completable.
 */
package fr.m6.m6replay.feature.freemium.presentation.view

import android.app.Activity

import fr.m6.m6replay.inappbilling.InAppBillingPurchaser
import fr.m6.m6replay.inappbilling.ProrationMode

import io.reactivex.Completable

import kotlin.jvm.internal.Lambda

class InAppBillingPurchaseHandlerUpgrade1(
    val activity: Activity,
    val newSku: String,
    val oldSku: String,
    val oldPurchaseToken: String,
    val prorationMode: ProrationMode
) : Lambda<Completable>(1), Function1<InAppBillingPurchaser, Completable> {

    override fun invoke(factory: InAppBillingPurchaser) =
        factory.launchUpgradeFlow(activity, newSku, oldSku, oldPurchaseToken, prorationMode, false)
}
