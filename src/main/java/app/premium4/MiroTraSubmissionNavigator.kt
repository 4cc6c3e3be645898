/*
 * Declares the two navigation steps of the coupon flow and leaves the way they reach their screens
 * to the implementation. Both steps take the NavController to navigate with and the subscription
 * origin.
 */
package app.premium4

import androidx.navigation.NavController
import fr.m6.m6replay.feature.premium.domain.offer.model.RequestedOffers
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import fr.m6.m6replay.feature.premium.presentation.subscription.model.PremiumMiroTraOfferConfirmationRequest
import fr.m6.m6replay.feature.premium.presentation.subscription.model.PremiumMiroTraSubmissionRequest
import fr.m6.m6replay.util.Origin

interface MiroTraSubmissionNavigator {
    /**
     * Navigates to the submission step with a PremiumMiroTraSubmissionRequest. Unlike the offer
     * step, it takes no legacy Origin and no requested offers.
     */
    fun navigateToMiroTraSubmission(
        navController: NavController,
        origin: PremiumSubscriptionOrigin,
        request: PremiumMiroTraSubmissionRequest
    )

    /**
     * Takes the same four values that actionToMiroTraOffer writes into the offer screen's
     * arguments.
     */
    fun navigateToMiroTraOffer(
        navController: NavController,
        origin: PremiumSubscriptionOrigin,
        requestedOffers: RequestedOffers,
        legacyOrigin: Origin,
        request: PremiumMiroTraOfferConfirmationRequest
    )
}
