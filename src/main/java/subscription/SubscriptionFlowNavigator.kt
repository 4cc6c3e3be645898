/*
 * Declares the steps of the premium subscription flow. Each step navigates with the NavController
 * the caller passes: to MiroTra submission, to the premium offers, to MiroTra offer confirmation,
 * or to the premium confirmation.
 */
package subscription

import com.obnomex.feature.premium.domain.offer.model.RequestedOffers
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import com.obnomex.feature.premium.presentation.subscription.confirmation.PremiumConfirmationParams
import com.obnomex.feature.premium.presentation.subscription.model.PremiumMiroTraOfferConfirmationRequest
import com.obnomex.feature.premium.presentation.subscription.model.PremiumMiroTraSubmissionRequest

import fr.m6.m6replay.util.Origin
import androidx.navigation.NavController as NavigationController


/**
 * Implemented by DefaultPremiumSubscriptionNavigator, BlocksPremiumSubscriptionNavigator.
 */
interface SubscriptionFlowNavigator {
    fun navigateToMiroTraSubmission( navController: NavigationController, origin: PremiumSubscriptionOrigin, miroTraSubmissionRequest: PremiumMiroTraSubmissionRequest, )
    /**
     * Takes both the premium subscription origin and the older Origin type.
     */
    fun navigateToPremiumOffers( navController: NavigationController, origin: PremiumSubscriptionOrigin, requestedOffers: RequestedOffers, legacyOrigin: Origin, )
    /**
     * codes is nullable, so this step can be requested without offer codes.
     */
    fun navigateToMiroTraOfferConfirmation( navController: NavigationController, origin: PremiumSubscriptionOrigin, codes: RequestedOffers.WithCodes?, legacyOrigin: Origin, miroTraConfirmationRequest: PremiumMiroTraOfferConfirmationRequest, )
    fun navigateToPremiumConfirmation(navController: NavigationController, params: PremiumConfirmationParams)
}
