/*
 * Abstracts the subscription operations behind one interface: checking store receipts, subscribing
 * to an offer, listing a user's subscriptions, and fetching product identifiers, store products
 * and operators. Most results are RxJava Single values that emit once or fail.
 */
package data.subscription

import io.reactivex.Single
import app.auth3.AuthenticatedUserInfo
import app.auth3.ConnectedUserInfoBase
import com.obnomex.feature.premium.domain.subscription.model.Product
import fr.m6.m6replay.feature.premium.data.subscription.model.UserSubscriptions
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer
import fr.m6.m6replay.feature.sso.data.model.Operator
import app.premium.receipt.ReceiptCheckSuccess

interface SubscriptionDataSource {
  public fun requestSubscription(
    userInfo: ConnectedUserInfoBase,
    storeCode: String,
    receipt: String
  ): Single<ReceiptCheckSuccess>

  public fun fetchUserSubscriptions(userId: String): Single<UserSubscriptions>

  /**
   * The three Boolean flags are passed straight to the implementation; this interface does not
   * forbid any combination of them.
   */
  public fun subscribeToOffer(
    user: ConnectedUserInfoBase,
    offer: SubscribableOffer,
    storeCode: String,
    receipt: String,
    productId: String,
    isPrepareAndCheck: Boolean,
    isRestore: Boolean,
    forceCheck: Boolean
  ): Single<ReceiptCheckSuccess>

  /**
   * This takes an AuthenticatedUserInfo, whereas the receipt methods accept the broader
   * ConnectedUserInfoBase.
   */
  public fun getProductIdentifiers(user: AuthenticatedUserInfo): Single<List<String>>

  public fun getProducts(storeCode: String): Single<List<Product>>

  /**
   * Returns a plain list, not a Single like the other methods.
   */
  public fun getOperators(): List<Operator>
}
