/*
 * Routes the default premium subscription flow through a NavController, built on
 * default_subscription_graph. Whenever the controller shows no destination,
 * navigateToMiroTraSubmission, openSubscription and showConfirmation go through
 * navigateToGraphFragment, which inflates the graph, sets the chosen start screen and installs it
 * with a start bundle. When a screen is already shown, they navigate with generated directions
 * from it instead. Most start bundles are built by hand with string keys, so those keys must match
 * the argument names declared in the graph.
 */
package fr.m6.m6replay.feature.premium.presentation

import android.os.Bundle

import androidx.navigation.NavController

import app.premium.subscription.PremiumNavigator

import androidx.core.os.bundleOf
import app.premium.offer.PremiumOffersFragmentDirections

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

class DefaultPremiumSubscriptionNavigator @Inject constructor() : PremiumNavigator,
    MiroTraSubmissionNavigator {

    override fun navigateToMiroTraSubmission(
        navController: NavController,
        origin: PremiumSubscriptionOrigin,
        miroTraSubmissionRequest: PremiumMiroTraSubmissionRequest
    ) {
        // A null id means no graph is shown yet, so the flow is started on the submission screen
        // itself rather than reached by an action.
        val currentDestinationId = navController.currentDestination?.id

        if (currentDestinationId == null) {
            val startDestination = R.id.miroTraSubmissionFragment
            // bundleOf accepts only types a Bundle can hold, so it throws if either value is
            // neither Parcelable nor Serializable.
            val args = bundleOf("argMiroTraSubmissionRequest" to miroTraSubmissionRequest, "argOrigin" to origin)
            navigateToGraphFragment(navController, startDestination, args)
        } else {
            // From an existing screen, the offers fragment's action is used, with the request
            // first and the origin second.
            val directions = PremiumOffersFragmentDirections.ToMiroTraSubmissionAction(miroTraSubmissionRequest, origin)
            navController.navigate(directions)
        }
    }

    override fun navigateToMiroTraOffer(
        navController: NavController,
        origin: PremiumSubscriptionOrigin,
        offers: RequestedOffers,
        legacyOrigin: Origin,
        miroTraConfirmationRequest: PremiumMiroTraOfferConfirmationRequest
    ) {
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
        val startDestination = R.id.defaultPremiumOffersFragment
        val args = bundleOf(
            "argOrigin" to origin,
            "argRequestedOffers" to requestedOffers,
            "argLegacyOrigin" to (legacyOrigin ?: Origin.DEEPLINK),
        )

        navigateToGraphFragment(navController, startDestination, args)
    }

    override fun showConfirmation(navController: NavController, params: PremiumConfirmationParams) {
        val currentDestination = navController.currentDestination?.id

        if (currentDestination == null) {
            val startDestination = R.id.defaultPremiumConfirmationFragment
            // Here the generated Args class builds the bundle, so its keys come from the graph
            // rather than from hand-written strings.
            val args = PremiumConfirmationFragmentArgs(params).toBundle()

            navigateToGraphFragment(navController, startDestination, args)
        } else {
            // Selects the action by the current screen: the default offers screen uses its own
            // confirmation action, and every other destination id uses the MiroTra offer screen's
            // action.
            val directions = when (currentDestination) {
                R.id.defaultPremiumOffersFragment -> {
                    PremiumOffersFragmentDirections.ToPremiumConfirmationAction(params)
                }
                else -> {
                    MiroTraOfferFragmentDirections.actionMiroTraOfferFragmentToDefaultPremiumConfirmationFragment(params)
                }
            }

            navController.navigate(directions)
        }
    }

    // Sets the subscription graph on the controller, starting at the given fragment
    fun navigateToGraphFragment(
        navController: NavController,
        fragmentId: Int,
        bundle: Bundle,
    ) {
        val graph = navController
            .navInflater
            .inflate(R.navigation.default_subscription_graph)
            .apply {
                setStartDestination(fragmentId)
            }
        navController.setGraph(graph, bundle)
    }
}
