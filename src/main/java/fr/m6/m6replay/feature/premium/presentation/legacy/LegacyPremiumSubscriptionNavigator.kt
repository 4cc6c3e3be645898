/*
 * Routes the legacy premium subscription flow through a Jetpack Navigation controller and serves
 * as both the premium navigator and the coupon navigator. openSubscription replaces the
 * controller's graph with a newly inflated legacy subscription graph that starts on the offers
 * screen. navigateToSubscribe then moves on from there by an action. showConfirmation rebuilds the
 * graph with the confirmation screen as start when the controller has no current destination;
 * otherwise it navigates by an action chosen from the current destination.
 */
package fr.m6.m6replay.feature.premium.presentation.legacy

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import app.premium3.PremiumConfirmationFragmentArgs
import app.bririto.BririToFragmentDirections
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import fr.m6.m6replay.feature.premium.presentation.subscription.confirmation.PremiumConfirmationParams
import fr.m6.m6replay.feature.premium.presentation.subscription.model.LegacyMedia
import fr.m6.m6replay.feature.premium.presentation.subscription.model.PremiumSubscribeRequest
import fr.m6.m6replay.feature.premium.domain.offer.model.RequestedOffers
import fr.m6.m6replay.util.Origin
import javax.inject.Inject
import app.premium.legacy.LegacyPremiumOffersDirections
import app.premium.legacy.LegacyPremiumOffersFragmentArgs
import app.premium4.SubscribeCouponNavigator
import app.resources4.NavigationGraphIds
import app.resources4.ViewIds
import app.premium.subscription.PremiumNavigator

class LegacyPremiumSubscriptionNavigator @Inject constructor() : PremiumNavigator, SubscribeCouponNavigator {

    override fun openSubscription(
        navController: NavController,
        origin: PremiumSubscriptionOrigin,
        requestedOffers: RequestedOffers,
        media: LegacyMedia?,
        legacyOrigin: Origin?,
    ) {
        // A null legacy origin falls back to Origin.DEEPLINK, so the offers screen always receives
        // an origin.
        val navArgs =
            LegacyPremiumOffersFragmentArgs(origin, requestedOffers, legacyOrigin ?: Origin.DEEPLINK, media)

        val navGraph: NavGraph = navController.navInflater.inflate(NavigationGraphIds.legacy_subscription_graph)
        // The start destination must be changed before setGraph, because setGraph hands the
        // argument bundle to whatever start destination the graph has at that moment and replaces
        // any back stack the controller held.
        navGraph.setStartDestination(ViewIds.legacyPremiumOffersFragment)
        navController.setGraph(navGraph, navArgs.toBundle())
    }

    override fun navigateToSubscribe(
        navController: NavController,
        origin: PremiumSubscriptionOrigin,
        coupon: PremiumSubscribeRequest.SubmittedCoupon
    ) {
        navController.navigate(
            LegacyPremiumOffersDirections.actionToLegacyBririToFragment(
                argOrigin = origin,
                argRequest = coupon,
                argTheme = coupon.offer.extra?.theme,
            )
        )
    }

    override fun showConfirmation(navController: NavController, params: PremiumConfirmationParams) {
        // With no current destination there is nothing to navigate from, so the confirmation
        // screen becomes the start of a new graph that receives the params as its arguments.
        val isoBundle = navController.currentDestination == null
        if (isoBundle) {
            // No current destination: set up the graph with the confirmation as start destination
            val navInflater = navController.navInflater
            val navGraph: NavGraph = navInflater.inflate(NavigationGraphIds.legacy_subscription_graph)
            navGraph.setStartDestination(ViewIds.legacyPremiumConfirmationFragment)
            val navArgs = PremiumConfirmationFragmentArgs(params)
            navController.setGraph(navGraph, navArgs.toBundle())
        } else {
            // From the offers screen the offers action is used; from any other destination, such
            // as the screen reached by navigateToSubscribe, the BririTo action is used.
            val directions = when (navController.currentDestination?.id) {
                ViewIds.legacyPremiumOffersFragment ->
                    LegacyPremiumOffersDirections.actionToLegacyPremiumConfirmationFragment(params)
                else -> BririToFragmentDirections.ActionToConfirmation(params)
            }

            navController.navigate(directions)
        }
    }
}
