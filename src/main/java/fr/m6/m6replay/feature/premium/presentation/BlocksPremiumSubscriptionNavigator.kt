/*
 * Routes the "blocks" premium subscription flow through a NavController by implementing both
 * navigator interfaces with no state of its own, so each call acts only on the controller it is
 * given. openSubscription inflates blocks_subscription_graph, starts it at the offers screen and
 * installs it on the controller. showConfirmation does the same with the confirmation screen when
 * the controller shows no destination. Otherwise every step moves on with generated directions
 * from the current screen. The navigate-based calls therefore need a graph to be set first,
 * because their actions are resolved from whatever destination is current.
 */
package fr.m6.m6replay.feature.premium.presentation

import androidx.navigation.NavController

import app.premium.subscription.PremiumNavigator

import app.premium.legacy.BlocksPremiumOffersFragmentArgs
import app.premium.legacy.BlocksPremiumOffersFragmentDirections

import app.premium3.PremiumConfirmationFragmentArgs

import app.premium4.MiroTraOfferFragmentDirections
import app.premium4.MiroTraSubmissionFragmentDirections
import app.premium4.MiroTraSubmissionNavigator

import hu.welnovik.android.rtlmost.R

import fr.m6.m6replay.feature.premium.domain.offer.model.RequestedOffers
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import fr.m6.m6replay.feature.premium.presentation.subscription.confirmation.PremiumConfirmationParams
import fr.m6.m6replay.feature.premium.presentation.subscription.model.LegacyMedia
import fr.m6.m6replay.feature.premium.presentation.subscription.model.PremiumMiroTraOfferConfirmationRequest
import fr.m6.m6replay.feature.premium.presentation.subscription.model.PremiumMiroTraSubmissionRequest
import fr.m6.m6replay.util.Origin

import javax.inject.Inject

class BlocksPremiumSubscriptionNavigator @Inject constructor() : PremiumNavigator,
    MiroTraSubmissionNavigator {

    override fun navigateToMiroTraSubmission(
        navController: NavController,
        origin: PremiumSubscriptionOrigin,
        miroTraSubmissionRequest: PremiumMiroTraSubmissionRequest
    ) {
        // The action belongs to the blocks offers fragment's generated directions, so this call
        // expects the controller to be on that screen or somewhere that can reach the action.
        val navDirections =
            BlocksPremiumOffersFragmentDirections.ActionBlocksPremiumOffersFragmentToMiroTraSubmissionFragment(
                argMiroTraSubmissionRequest = miroTraSubmissionRequest,
                argOrigin = origin,
            )
        navController.navigate(navDirections)
    }

    override fun navigateToMiroTraOffer(
        navController: NavController,
        origin: PremiumSubscriptionOrigin,
        offers: RequestedOffers,
        legacyOrigin: Origin,
        miroTraConfirmationRequest: PremiumMiroTraOfferConfirmationRequest
    ) {
        // The four values are passed positionally to the generated action, so their order must
        // match the action's argument order.
        navController.navigate(
            MiroTraSubmissionFragmentDirections.actionToMiroTraOffer(
                origin, offers, legacyOrigin, miroTraConfirmationRequest
            )
        )
    }

    override fun openSubscription(
        navController: NavController,
        origin: PremiumSubscriptionOrigin,
        requestedOffers: RequestedOffers,
        media: LegacyMedia?,
        legacyOrigin: Origin?
    ) {
        // The offers screen becomes the first screen of the flow, and the typed Args class below
        // turns origin and offers into its start arguments.
        val startDestination = R.id.blocksPremiumOffersFragment
        val args = BlocksPremiumOffersFragmentArgs(
            argOrigin = origin,
            argRequestedOffers = requestedOffers,
        ).toBundle()
        // A fresh graph is inflated on each call, so changing its start destination here does not
        // affect any graph already on the controller.
        val graph = navController
            .navInflater
            .inflate(R.navigation.blocks_subscription_graph)
            .apply {
                setStartDestination(startDestination)
            }
        // setGraph replaces the controller's whole graph and back stack, and the bundle is
        // delivered to the start destination as its arguments.
        navController.setGraph(graph, args)
    }

    override fun showConfirmation(navController: NavController, params: PremiumConfirmationParams) {
        val currentDestination = navController.currentDestination?.id

        // A null id means the controller has no current destination yet, so there is nothing to
        // navigate from and the flow is started directly on the confirmation screen.
        if (currentDestination == null) {
            // No graph is shown yet: start the subscription graph on the confirmation screen
            val startDestination = R.id.defaultPremiumConfirmationFragment
            val args = PremiumConfirmationFragmentArgs(
                params = params
            ).toBundle()
            val graph = navController
                .navInflater
                .inflate(R.navigation.blocks_subscription_graph)
                .apply {
                    setStartDestination(startDestination)
                }
            navController.setGraph(graph, args)

            return
        }

        // Picks the action by the screen now shown: from the offers screen its own confirmation
        // action is used, and any other destination id takes the MiroTra offer screen's action.
        val directions = when (currentDestination) {
            R.id.blocksPremiumOffersFragment -> {
                BlocksPremiumOffersFragmentDirections.ActionBlocksPremiumOffersFragmentToDefaultPremiumConfirmationFragment(
                    params = params,
                )
            }

            else -> {
                MiroTraOfferFragmentDirections.actionMiroTraOfferFragmentToDefaultPremiumConfirmationFragment(
                    params = params,
                )
            }
        }

        navController.navigate(directions)
    }
}
