package fr.m6.m6replay.feature.premium

import android.content.BroadcastReceiver
import android.content.Context

import fr.m6.m6replay.feature.authentication.AuthenticationInfo
import fr.m6.m6replay.feature.authentication.PremiumAuthenticatedUserInfo
import com.obnomex.feature.premium.domain.offer.model.Offer
import app.premium.receipt.ReceiptCheckSuccess
import fr.m6.m6replay.feature.premium.data.freemium.model.Subscription
import fr.m6.m6replay.feature.sso.data.model.Operator
import fr.m6.m6replay.helper.Optional

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * One entry point for the user's subscriptions and operators, offers and purchase checks.
 */
interface PremiumProvider {
    // region User
    /**
     * Whether user subscriptions change observable is pending.
     */
    val isLoadingUserSubscriptions: Boolean

    /**
     * The currently linked operator of the user.
     */
    val linkedOperator: Operator?

    fun getOperator(code: String?): Operator

    /**
     * The currently logged in user subscriptions matching the predicate.
     */
    fun getCurrentUserSubscriptions(predicate: (Subscription) -> Boolean): List<Subscription>

    /**
     * The currently logged in user subscriptions.
     */
    val currentUserSubscriptions: List<Subscription>

    val futureUserSubscriptions: List<Subscription>

    /**
     * The result may be null, so callers must handle a product code with no matching subscription.
     */
    fun getUserSubscription(productCode: String): Subscription?

    /**
     * Observes changes of the currently logged in user subscriptions.
     */
    val userSubscriptionsChangedObservable: Observable<Optional<MutableCollection<Subscription>>>

    /**
     * Whether user has subscriptions.
     */
    fun hasUserSubscriptions(): Boolean

    /**
     * Check if user is active for offer.
     */
    fun isPurchased(offer: Offer): Boolean

    /**
     * Check if user is active for a list of product code.
     */
    fun isPurchased(productCodes: Collection<String?>): Boolean

    /**
     * Check if the offer can be purchased.
     */
    fun isPurchasable(offer: Offer): Boolean

    /**
     * Slug and operator code may be null, and the Single may emit a null result.
     */
    fun loadPartnerReceipt(userInfo: PremiumAuthenticatedUserInfo, authorizationSlug: String?, operatorCode: String?): Single<ReceiptCheckSuccess?>

    /**
     * Every receipt field is a required string, but the Single may still emit a null result.
     */
    fun loadReceiptCheck(
        userInfo: PremiumAuthenticatedUserInfo,
        offer: Offer,
        receipt: String,
        orderId: String,
        userId: String,
        isTrial: Boolean,
        isAutoRenewing: Boolean,
        isContinuation: Boolean
    ): Single<ReceiptCheckSuccess?>

    /**
     * The currently contractable operators of the user.
     */
    val operators: List<Operator>

    /**
     * Refresh the user subscriptions.
     */
    fun refreshUserSubscriptions(authenticationInfo: AuthenticationInfo): Completable?

    /**
     * Refresh the linked operator.
     */
    fun refreshLinkedOperator(authenticationInfo: AuthenticationInfo): Completable?
    // endregion
    // region Offers
    /**
     * Whether the user can purchase at least one offer.
     */
    fun hasProduct(): Boolean

    /**
     * A single that observes all the provided [Offer]s.
     */
    fun getOffersWithProductCodes(productCodes: List<String>): Single<List<Offer>>

    /**
     * A single that observes all the [Offer]s.
     */
    fun getOffers(): Single<List<Offer>>

    /**
     * The [Offer]s loaded by [getOffers], or null until they are loaded.
     */
    val offersInventory: List<Offer>?

    /**
     * Register accepts a null receiver, while unregister demands a non-null one.
     */
    fun registerBroadcastReceiver(context: Context, receiver: BroadcastReceiver?)

    /**
     * Unregister the same receiver instance that was registered, using a matching context.
     */
    fun unregisterBroadcastReceiver(context: Context, receiver: BroadcastReceiver)
    // endregion
}
