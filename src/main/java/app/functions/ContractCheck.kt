/*
 * Passes a Subscription through unchanged when it has a current contract. Otherwise it throws
 * SubscriptionApiErrorException with code 404, so a stream mapped through it turns a contract-less
 * subscription into an error.
 */
package app.functions

import fr.m6.m6replay.feature.premium.data.subscription.api.SubscriptionApiErrorException
import com.obnomex.feature.premium.data.subscription.model.Subscription
import com.obnomex.feature.premium.domain.subscription.model.SubscriptionApiError

object ContractCheck : Function1<Subscription, Subscription> {
  override fun invoke(p1: Subscription): Subscription {
    val subs =
        if (p1.currentContract != null) {
          p1
        } else {
          throw SubscriptionApiErrorException(
              SubscriptionApiError(404, "no current contract found")
          )
        }
    return subs
  }
}
