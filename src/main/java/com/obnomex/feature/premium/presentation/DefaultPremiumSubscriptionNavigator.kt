/*
 * Routes the premium subscription screens through default_subscription_graph. Flow entry points
 * inflate that graph, pick a start destination and install it with Safe Args bundles. The MiroTra
 * submission and premium confirmation steps do this only when the controller has no current
 * destination, and otherwise fire generated actions. The offers screen always resets the graph,
 * and offer confirmation always uses an action.
 */
package com.obnomex.feature.premium.presentation

import com.obnomex.feature.premium.domain.offer.model.RequestedOffers
import fr.m6.m6replay.util.Origin
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import com.obnomex.feature.premium.presentation.subscription.confirmation.PremiumConfirmationParams
import com.obnomex.feature.premium.presentation.subscription.model.PremiumMiroTraOfferConfirmationRequest
import com.obnomex.feature.premium.presentation.subscription.model.PremiumMiroTraSubmissionRequest

import confirmation.PremiumConfirmationArgs

import javax.inject.Inject

import androidx.navigation.NavController as NavigationController

import offers.DefaultOffersToFreeCouponSubmissionAction
import offers.DefaultOffersToPremiumConfirmationAction
import offers.DefaultPremiumOffersArgs

import fr.m6.m6replay.fragment.subscription.PremiumSubscriptionNavigator

import hu.welnovik.android.rtlmost.R

import subscription.FreeCouponOfferConfirmationAction
import subscription.FreeCouponSubmissionArgs
import subscription.PremiumConfirmationAction
import subscription.SubscriptionFlowNavigator

/**
 * Stateless and injected through an empty constructor, so each method relies only on the
 * NavController passed to it.
 */
public class DefaultPremiumSubscriptionNavigator @Inject constructor() : PremiumSubscriptionNavigator, SubscriptionFlowNavigator {

    override fun navigateToMiroTraSubmission(
        navController: NavigationController,
        origin: PremiumSubscriptionOrigin,
        miroTraSubmissionRequest: PremiumMiroTraSubmissionRequest,
    ) {
        val currentDestination = navController.currentDestination
        // A null destination means no graph is displayed. The submission fragment then becomes the
        // start of a freshly installed graph that receives the request and origin as its
        // arguments.
        if (currentDestination == null) {
            val args = FreeCouponSubmissionArgs(miroTraSubmissionRequest, origin).toBundle()
            val graph = navController.navInflater.inflate(R.navigation.default_subscription_graph)
            graph.setStartDestination(R.id.miroTraSubmissionFragment)
            navController.setGraph(graph, args)
        } else {
            // When a graph is already shown, the offers-to-submission action is fired, which must
            // be reachable from the current destination.
            navController.navigate(DefaultOffersToFreeCouponSubmissionAction(miroTraSubmissionRequest, origin))
        }
    }

    override fun navigateToPremiumOffers(
        navController: NavigationController,
        origin: PremiumSubscriptionOrigin,
        requestedOffers: RequestedOffers,
        legacyOrigin: Origin,
    ) {
        // Unlike the blocks navigator, legacyOrigin is packed into the offers arguments along with
        // origin and requestedOffers.
        val args = DefaultPremiumOffersArgs(origin, requestedOffers, legacyOrigin).toBundle()
        val graph = navController.navInflater.inflate(R.navigation.default_subscription_graph)
        graph.setStartDestination(R.id.defaultPremiumOffersFragment)
        // Installing the graph discards the previous back stack and opens
        // defaultPremiumOffersFragment with the bundle.
        navController.setGraph(graph, args)
    }

    override fun navigateToMiroTraOfferConfirmation(
        navController: NavigationController,
        origin: PremiumSubscriptionOrigin,
        codes: RequestedOffers.WithCodes?,
        legacyOrigin: Origin,
        miroTraConfirmationRequest: PremiumMiroTraOfferConfirmationRequest,
    ) {
        // Always navigates by action, so a graph containing FreeCouponOfferConfirmationAction must
        // already be set.
        navController.navigate(
            FreeCouponOfferConfirmationAction(origin, codes, legacyOrigin, miroTraConfirmationRequest)
        )
    }

    override fun navigateToPremiumConfirmation(navController: NavigationController, params: PremiumConfirmationParams) {
        // Same bootstrap as the submission step: with no destination, a default graph is installed
        // whose start is the confirmation fragment, carrying params.
        if (navController.currentDestination == null) {
            val args = PremiumConfirmationArgs(params).toBundle()
            val graph = navController.navInflater.inflate(R.navigation.default_subscription_graph)
            graph.setStartDestination(R.id.defaultPremiumConfirmationFragment)
            navController.setGraph(graph, args)
        } else {
            when (navController.currentDestination?.id) {
                // On defaultPremiumOffersFragment, the offers-specific action is chosen. For
                // example, coming from the offers screen gives
                // DefaultOffersToPremiumConfirmationAction(params).
                R.id.defaultPremiumOffersFragment -> {
                    navController.navigate(
                        DefaultOffersToPremiumConfirmationAction(
                            params
                        )
                    )
                }
                else -> {
                    // Any other destination falls back to the shared PremiumConfirmationAction
                    // with the same params.
                    navController.navigate(
                        PremiumConfirmationAction(
                            params
                        )
                    )
                }
            }
        }
    }
}
