/*
 * Returns a copy of the held UserSubscriptions in which each of the past, current and future lists
 * has been passed through the server's applyOfferConfigs with the given configs keyed by string.
 * hasFreeTrial is carried over unchanged.
 */
package data.subscription

import fr.m6.m6replay.feature.premium.data.subscription.api.PremiumSubscriptionServer
import fr.m6.m6replay.feature.premium.data.offer.model.OfferConfig
import fr.m6.m6replay.feature.premium.data.subscription.model.UserSubscriptions

class UserSubscriptionsOffersMapper(val subscriptions: UserSubscriptions,
    val server: PremiumSubscriptionServer) : Function1<Map<String, OfferConfig>, UserSubscriptions> {
  // Applies the offer configs to the past, current and future subscriptions of a copy
  override fun invoke(offersConfigs: Map<String, OfferConfig>): UserSubscriptions {
    val userSubscriptions: UserSubscriptions = this.subscriptions
    val server: PremiumSubscriptionServer = this.server
    val past = server.applyOfferConfigs(userSubscriptions.past, offersConfigs)
    // The copy arguments are positional, so their order (past, current, future, hasFreeTrial) must
    // stay aligned with the UserSubscriptions constructor parameters.
    return userSubscriptions.copy(past, this.server.applyOfferConfigs(this.subscriptions.current, offersConfigs), this.server.applyOfferConfigs(this.subscriptions.future, offersConfigs), userSubscriptions.hasFreeTrial)
  }
}
