/*
 * Routes the premium subscription screens through the "blocks" navigation graph. Entry points that
 * start a flow inflate blocks_subscription_graph, set its start destination and install it with a
 * bundle of Safe Args. Steps inside a flow instead fire generated actions on the controller's
 * current graph. Premium confirmation chooses between these paths from the controller's current
 * destination.
 */
package com.obnomex.feature.premium.presentation

import blocks.BlocksOffersToFreeCouponSubmissionAction
import blocks.BlocksOffersToPremiumConfirmationAction
import blocks.BlocksPremiumOffersArgs

import com.obnomex.feature.premium.domain.offer.model.RequestedOffers
import fr.m6.m6replay.util.Origin
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import com.obnomex.feature.premium.presentation.subscription.confirmation.PremiumConfirmationParams
import com.obnomex.feature.premium.presentation.subscription.model.PremiumMiroTraOfferConfirmationRequest
import com.obnomex.feature.premium.presentation.subscription.model.PremiumMiroTraSubmissionRequest

import confirmation.PremiumConfirmationArgs

import javax.inject.Inject

import androidx.navigation.NavController as NavigationController

import fr.m6.m6replay.fragment.subscription.PremiumSubscriptionNavigator

import hu.welnovik.android.rtlmost.R

import subscription.FreeCouponOfferConfirmationAction
import subscription.PremiumConfirmationAction
import subscription.SubscriptionFlowNavigator

/**
 * Serves both PremiumSubscriptionNavigator and SubscriptionFlowNavigator with one stateless
 * instance, so every call works only on the NavController it is passed.
 */
public class BlocksPremiumSubscriptionNavigator @Inject constructor() : PremiumSubscriptionNavigator, SubscriptionFlowNavigator {

    override fun navigateToMiroTraSubmission(
        navController: NavigationController,
        origin: PremiumSubscriptionOrigin,
        miroTraSubmissionRequest: PremiumMiroTraSubmissionRequest,
    ) {
        // Fires the offers-to-submission action directly, so the controller must already be
        // showing a graph that contains that action.
        navController.navigate(BlocksOffersToFreeCouponSubmissionAction(miroTraSubmissionRequest, origin))
    }

    override fun navigateToPremiumOffers(
        navController: NavigationController,
        origin: PremiumSubscriptionOrigin,
        requestedOffers: RequestedOffers,
        legacyOrigin: Origin,
    ) {
        // legacyOrigin is not put into the blocks offers args, unlike in the default navigator.
        val args = BlocksPremiumOffersArgs(origin, requestedOffers).toBundle()
        val graph = navController.navInflater.inflate(R.navigation.blocks_subscription_graph)
        // The start destination must be set on the inflated graph before setGraph, because
        // setGraph opens that start destination at once.
        graph.setStartDestination(R.id.blocksPremiumOffersFragment)
        // Replaces any current graph, and the bundle becomes the arguments of the offers start
        // destination.
        navController.setGraph(graph, args)
    }

    override fun navigateToMiroTraOfferConfirmation(
        navController: NavigationController,
        origin: PremiumSubscriptionOrigin,
        codes: RequestedOffers.WithCodes?,
        legacyOrigin: Origin,
        miroTraConfirmationRequest: PremiumMiroTraOfferConfirmationRequest,
    ) {
        // All four values are forwarded to the shared subscription action, which the current graph
        // must define.
        navController.navigate(FreeCouponOfferConfirmationAction(origin, codes, legacyOrigin, miroTraConfirmationRequest))
    }

    override fun navigateToPremiumConfirmation(navController: NavigationController, params: PremiumConfirmationParams) {
        // With no current destination, no graph is shown yet. A fresh blocks graph is installed,
        // starting at the confirmation fragment with params as its arguments.
        if (navController.currentDestination == null) {
            val args = PremiumConfirmationArgs(params).toBundle()
            val graph = navController.navInflater.inflate(R.navigation.blocks_subscription_graph)
            graph.setStartDestination(R.id.defaultPremiumConfirmationFragment)
            navController.setGraph(graph, args)
        } else {
            when (navController.currentDestination?.id) {
                // From the blocks offers screen, the offers-specific action is used. For example,
                // on blocksPremiumOffersFragment the call becomes
                // BlocksOffersToPremiumConfirmationAction(params).
                R.id.blocksPremiumOffersFragment -> {
                    navController.navigate(
                        BlocksOffersToPremiumConfirmationAction(params)
                    )
                }
                else -> {
                    // From any other destination, the generic confirmation action is used instead.
                    navController.navigate(
                        PremiumConfirmationAction(params)
                    )
                }
            }
        }
    }
}
