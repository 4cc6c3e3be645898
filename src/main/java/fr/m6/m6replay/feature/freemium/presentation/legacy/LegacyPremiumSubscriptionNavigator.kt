/*
 * Drives the legacy subscription flow on a NavController through one legacy navigation graph. The
 * offers screen and the confirmation screen can each become the graph's start destination with an
 * empty back stack. The coupon screen is only reached by navigating from the offers screen.
 * goToConfirmation either starts the graph on confirmation or navigates to it from the current
 * destination. The private initGraph extension inflates the graph, overrides its start destination
 * and sets it together with the start destination's argument bundle.
 */
package fr.m6.m6replay.feature.freemium.presentation.legacy

import android.os.Bundle
import androidx.navigation.NavController
import fr.m6.m6replay.feature.freemium.presentation.legacy.confirmation.LegacyPremiumConfirmationFragmentArgs
import fr.m6.m6replay.feature.freemium.presentation.legacy.coupon.LegacyBririToFragmentDirections
import app.premium.legacy.LegacyPremiumOffersFragmentArgs
import fr.m6.m6replay.feature.freemium.presentation.legacy.offers.LegacyPremiumOffersFragmentDirections
import fr.m6.m6replay.feature.premium.domain.model.RequestedOffers
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumConfirmationParams
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumSubscribeRequest
import fr.m6.m6replay.fragment.subscription.PremiumSubscriptionNavigator
import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.model.replay.Program
import fr.m6.m6replay.util.Origin
import hu.welnovik.android.rtlmost.R

class LegacyPremiumSubscriptionNavigator : PremiumSubscriptionNavigator {
    override fun goToOffers(
        navController: NavController,
        origin: PremiumSubscriptionOrigin,
        requestedOffers: RequestedOffers,
        media: Media?,
        program: Program?,
        legacyOrigin: Origin
    ) {
        // Setting the graph with offers as the start destination replaces any graph and back stack
        // this controller already held.
        LegacyPremiumOffersFragmentArgs(origin, requestedOffers, media, program, legacyOrigin)
            .toBundle()
            .also {
                navController.initGraph(R.id.legacyPremiumOffersFragment, it)
            }
    }

    override fun goToEnterCoupon(
        navController: NavController,
        origin: PremiumSubscriptionOrigin,
        request: PremiumSubscribeRequest.EnterCoupon
    ) {
        // The offer's extra theme is passed as a navigation argument and is null when the offer
        // has no extra.
        LegacyPremiumOffersFragmentDirections.actionLegacyPremiumOffersFragmentToLegacyBririToFragment(
            origin,
            request,
            theme = request.offer.extra?.theme
        ).also {
            navController.navigate(it)
        }
    }

    override fun goToConfirmation(
        navController: NavController,
        params: PremiumConfirmationParams
    ) {
        // A null current destination means no graph has been set on this controller yet, so a
        // navigation action has no source screen to start from.
        val isFirstDestination = navController.currentDestination == null

        if (isFirstDestination) {
            LegacyPremiumConfirmationFragmentArgs(params)
                .toBundle()
                .also {
                    navController.initGraph(R.id.legacyPremiumConfirmationFragment, it)
                }
        } else {
            // Only the offers screen is matched by id, and every other current destination takes
            // the action defined on the coupon screen.
            val action = when (navController.currentDestination?.id) {
                R.id.legacyPremiumOffersFragment ->
                    LegacyPremiumOffersFragmentDirections
                        .actionLegacyPremiumOffersFragmentToLegacyPremiumConfirmationFragment(params)
                else ->
                    LegacyBririToFragmentDirections
                        .actionLegacyBririToFragmentToLegacyPremiumConfirmationFragment(params)
            }
            navController.navigate(action)
        }
    }

    // Trick to initialize the graph of fragments without any backstack
    private fun NavController.initGraph(startDestination: Int, startDestinationArgs: Bundle?) {
        // A freshly inflated graph has its start destination overridden, so either screen can open
        // first. setGraph then hands startDestinationArgs to that destination.
        navInflater.inflate(R.navigation.legacy_subscription_graph).apply {
            setStartDestination(startDestination)
        }.also {
            setGraph(it, startDestinationArgs)
        }
    }
}
