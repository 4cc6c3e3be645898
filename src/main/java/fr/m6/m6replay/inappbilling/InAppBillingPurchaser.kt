package fr.m6.m6replay.inappbilling

import android.app.Activity
import io.reactivex.Completable

/**
 * Launches the store's purchase and upgrade flows. Written from its callers: the purchase handler's
 * `InAppBillingPurchaseHandlerPurchase1` and `InAppBillingPurchaseHandlerUpgrade1`, which always pass
 * false as the last argument.
 */
interface InAppBillingPurchaser {
    fun launchPurchaseFlow(activity: Activity, type: InAppBillingType, sku: String, isDeferred: Boolean): Completable

    fun launchUpgradeFlow(
        activity: Activity,
        newSku: String,
        oldSku: String,
        oldPurchaseToken: String,
        prorationMode: ProrationMode,
        isDeferred: Boolean
    ): Completable

    /** Acknowledges a purchase on the store (`CheckReceiptUseCase`, when the server does not). */
    fun makePurchaseComplete(purchase: InAppBillingPurchase): Completable
}
