/*
 * Declares the remote premium operations: subscribing a user to an offer with a store receipt and
 * signature, fetching products by uid, fetching current and past subscriptions, and validating a
 * receipt.
 */
package app.premium.subscription2

import io.reactivex.Single
import app.auth3.ConnectedUserInfoBase
import app.premium.receipt.ReceiptCheckSuccess
import app.premium2.PastSubscription
import com.obnomex.feature.premium.domain.subscription.model.Product
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer
import fr.m6.m6replay.feature.premium.domain.subscription.model.Subscription

/**
 * Remote calls behind premium subscriptions; each returns a Single rather than a direct value.
 */
interface PremiumRemoteDataSource {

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

    fun fetchProducts(uid: String): Single<List<Product>>

    /**
     * The Pair holds the current subscriptions first and the past ones second, as PastSubscription
     * values.
     */
    fun fetchSubscriptions(kidsUid: String): Single<Pair<List<Subscription>, List<PastSubscription>>>

    /**
     * Unlike subscribeToOffer, this takes no offer, store provider or flags, only the user plus
     * the receipt and its signature.
     */
    fun validateReceipt(
        userInfo: ConnectedUserInfoBase,
        receipt: String,
        signature: String
    ): Single<ReceiptCheckSuccess>
}
