package fr.m6.m6replay.inappbilling

import io.reactivex.Completable

/**
 * The in-app billing entry point that `InAppBillingPurchaseHandler` is given (through its generated
 * factory) and `CheckReceiptUseCase` acknowledges purchases through. Written from those callers.
 */
interface InAppBillingFactory {
    fun createPurchaser(): InAppBillingPurchaser
}

/**
 * Runs [block] on a purchaser created when the returned Completable is subscribed to.
 */
fun InAppBillingFactory.usingPurchaserCompletable(block: (InAppBillingPurchaser) -> Completable): Completable =
    Completable.defer { block(createPurchaser()) }
