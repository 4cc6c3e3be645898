/*
 * Declares one entry point for subscription state: broadcast receiver registration against a
 * Context, restoration as a Completable, and receipt validation and offer subscription as Singles.
 * It also declares lookups and filtering over subscriptions, an observable stream of them, and
 * read-only collections and flags describing the current premium status.
 */
package app.premium.subscription2

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import android.content.BroadcastReceiver
import android.content.Context
import app.auth3.ConnectedUserInfoBase
import app.premium.receipt.ReceiptCheckSuccess
import app.premium2.PastSubscription
import com.obnomex.feature.premium.domain.subscription.model.Product
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer
import fr.m6.m6replay.feature.premium.domain.subscription.model.Subscription
import java.util.Optional

/**
 * Interface responsible to centralize all updates about subscription.
 */
interface PremiumSubscriptionManager {

    /**
     * Takes the Context together with the receiver, so unregisterReceiver must later be given that
     * same receiver to undo it.
     */
    fun registerReceiver(context: Context, broadcastReceiver: BroadcastReceiver)

    fun unregisterReceiver(context: Context, broadcastReceiver: BroadcastReceiver)

    fun observeRestoration(): Completable

    fun validateReceipt(
        userInfo: ConnectedUserInfoBase,
        receipt: String,
        signature: String
    ): Single<ReceiptCheckSuccess>

    fun subscribeToOffer(
        userInfo: ConnectedUserInfoBase,
        offer: SubscribableOffer,
        receipt: String,
        signature: String,
        storeProvider: String,
        isRestoration: Boolean,
        isUpgrade: Boolean,
        isSilent: Boolean
    ): Single<ReceiptCheckSuccess>

    /**
     * The return type is nullable, so callers must handle a product code with no subscription.
     */
    fun findSubscription(productCode: String): Subscription?

    fun filterSubscriptions(filter: (Subscription) -> Boolean): List<Subscription>

    /**
     * The Optional lets the stream signal an absent collection, which an RxJava 2 Observable
     * cannot carry as a plain null emission.
     */
    fun observeSubscriptions(): Observable<Optional<Collection<Subscription>>>

    val subscriptions: List<Subscription>

    val products: Collection<Product>

    val isPremium: Boolean

    /**
     * Holds PastSubscription values, unlike subscriptions, which holds current Subscription
     * values.
     */
    val offers: Collection<PastSubscription>

    val isRestoring: Boolean

    val isSubscribed: Boolean
}
