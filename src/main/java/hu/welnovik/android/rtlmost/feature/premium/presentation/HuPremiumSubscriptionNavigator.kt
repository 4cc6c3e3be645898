/*
 * Moves the user between premium subscription screens through the NavController passed into each
 * call. Two kinds of move are used. One inflates the default subscription graph, sets the screen
 * to open as its start destination and installs the graph with the arguments as a bundle. The
 * other navigates inside the graph already on the controller, using generated direction objects or
 * an action id. The confirmation path picks between the two by whether the controller has a
 * current destination yet. The class holds no state of its own.
 */
package hu.welnovik.android.rtlmost.feature.premium.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavController
import navigationids.NavActionIds
import fr.m6.m6replay.fragment.subscription.PremiumSubscriptionNavigator
import coupondefaults.MiroTraSubmissionDefaults
import fr.m6.m6replay.feature.premium.domain.offer.model.RequestedOffers
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import fr.m6.m6replay.feature.premium.presentation.subscription.confirmation.PremiumConfirmationParams
import fr.m6.m6replay.feature.premium.presentation.subscription.model.LegacyMedia
import fr.m6.m6replay.feature.premium.presentation.subscription.model.PremiumMiroTraOfferConfirmationRequest
import fr.m6.m6replay.feature.premium.presentation.subscription.model.PremiumMiroTraSubmissionRequest
import fr.m6.m6replay.util.Origin
import hu.welnovik.android.rtlmost.R
import java.io.Serializable
import app.premium3.PremiumConfirmationFragmentArgs as PremiumConfirmationArgs
import mirotra.MiroTraSubmissionArgs
import mirotra.PremiumMiroTraNavigator
import mirotra.PremiumMiroTraOfferConfirmationDirections
import freecouponsubmission.PremiumMiroTraSubmissionDirections

/**
 * Implements both navigator interfaces, so one object serves the general subscription screens and
 * the MiroTra screens.
 */
class HuPremiumSubscriptionNavigator :
    PremiumSubscriptionNavigator,
    PremiumMiroTraNavigator {

    override fun navigateToPremiumConfirmation(controller: NavController, params: PremiumConfirmationParams) {
        // A null current destination means the controller is showing nothing yet, so the graph is
        // installed with confirmation as its start screen instead of navigating to it.
        if (controller.currentDestination == null) {
            val args = PremiumConfirmationArgs(params).toBundle()

            val navInflater = controller.navInflater
            val defaultSubscriptionGraph = navInflater.inflate(R.navigation.default_subscription_graph)
            // The start destination is set before setGraph, because setGraph opens the start
            // destination straight away with the bundle passed to it.
            defaultSubscriptionGraph.setStartDestination(R.id.defaultPremiumConfirmationFragment)
            controller.setGraph(defaultSubscriptionGraph, args)
        } else {
            val args = Bundle()
            // The check is made on the declared class, not on the instance, so one branch is fixed
            // for every call. When the class is both Parcelable and Serializable, Parcelable is
            // used.
            if (Parcelable::class.java.isAssignableFrom(PremiumConfirmationParams::class.java)) {
                args.putParcelable("params", params)
            } else {
                if (!Serializable::class.java.isAssignableFrom(PremiumConfirmationParams::class.java)) {
                    throw UnsupportedOperationException(
                        PremiumConfirmationParams::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                args.putSerializable("params", params as Serializable)
            }
            // This action belongs to the MiroTra offer screen. From a destination that lacks it,
            // navigate throws IllegalArgumentException.
            controller.navigate(
                NavActionIds.action_miroTraOfferFragment_to_defaultPremiumConfirmationFragment,
                args
            )
        }
    }

    override fun openMiroTraSubmission(
        controller: NavController,
        origin: PremiumSubscriptionOrigin,
        requestedOffers: RequestedOffers,
        media: LegacyMedia?,
        legacyOrigin: Origin
    ) {
        // The submission request is always built from MiroTraSubmissionDefaults, whatever
        // offers or media are passed in.
        val args = MiroTraSubmissionArgs(
            PremiumMiroTraSubmissionRequest(MiroTraSubmissionDefaults.request),
            origin
        )
        val miroTraSubmissionArgs = args.toBundle()

        val navInflater = controller.navInflater
        val defaultSubscriptionGraph = navInflater.inflate(R.navigation.default_subscription_graph)
        defaultSubscriptionGraph.setStartDestination(R.id.miroTraSubmissionFragment)
        // setGraph replaces any graph and back stack already on the controller, so this opens a
        // fresh subscription flow.
        controller.setGraph(defaultSubscriptionGraph, miroTraSubmissionArgs)
    }

    override fun navigateToMiroTraSubmission(
        controller: NavController,
        origin: PremiumSubscriptionOrigin,
        request: PremiumMiroTraSubmissionRequest
    ) {
        // Navigates inside the current graph, passing the caller's request unchanged, unlike
        // openMiroTraSubmission.
        controller.navigate(
            PremiumMiroTraSubmissionDirections(request, origin)
        )
    }

    override fun navigateToMiroTraOfferConfirmation(
        controller: NavController,
        origin: PremiumSubscriptionOrigin,
        offers: RequestedOffers,
        legacyOrigin: Origin,
        request: PremiumMiroTraOfferConfirmationRequest
    ) {
        // Forwards offers and legacyOrigin, which openMiroTraSubmission accepts but does not use.
        controller.navigate(
            PremiumMiroTraOfferConfirmationDirections(
                origin,
                offers,
                legacyOrigin,
                request
            )
        )
    }
}
