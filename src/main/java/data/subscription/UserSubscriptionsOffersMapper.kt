package data.subscription

import fr.m6.m6replay.feature.premium.data.subscription.api.PremiumSubscriptionServer
import fr.m6.m6replay.feature.premium.data.subscription.model.UserSubscriptions

/**
 * Applies offersConfigs to the past, current and future lists with the same server; hasFreeTrial
 * is carried over unchanged.
 */
class UserSubscriptionsOffersMapper(val subscriptions: UserSubscriptions,
    val server: PremiumSubscriptionServer) : Function1<Map<*, *>, UserSubscriptions> {
  // Applies the offer configs to the past, current and future subscriptions of a copy
  override fun invoke(offersConfigs: Map<*, *>): UserSubscriptions {
    val userSubscriptions: UserSubscriptions = this.subscriptions
    val server: PremiumSubscriptionServer = this.server
    val past = PremiumSubscriptionServer.applyOfferConfigs(server, userSubscriptions.past, offersConfigs)
    // copy takes its arguments by position: past, current, future, then hasFreeTrial.
    return userSubscriptions.copy(past, PremiumSubscriptionServer.applyOfferConfigs(this.server, this.subscriptions.current, offersConfigs), PremiumSubscriptionServer.applyOfferConfigs(this.server, this.subscriptions.future, offersConfigs), userSubscriptions.hasFreeTrial)
  }
}
