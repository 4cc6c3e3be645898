/*
 * Navigation contract for the premium subscription screens; callers pass the NavController to act
 * on.
 */
package app.premium.subscription

import androidx.navigation.NavController
import fr.m6.m6replay.feature.premium.domain.offer.model.RequestedOffers
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import fr.m6.m6replay.feature.premium.presentation.subscription.confirmation.PremiumConfirmationParams
import fr.m6.m6replay.feature.premium.presentation.subscription.model.LegacyMedia
import fr.m6.m6replay.util.Origin

interface PremiumNavigator {
    /**
     * legacyMedia and origin are nullable, so implementations must handle their absence.
     */
    fun openSubscription(
        navController: NavController,
        subscriptionOrigin: PremiumSubscriptionOrigin,
        requestedOffers: RequestedOffers,
        legacyMedia: LegacyMedia?,
        origin: Origin?,
    )

    /**
     * Takes ready-made PremiumConfirmationParams rather than the separate values openSubscription
     * receives.
     */
    fun showConfirmation(
        navController: NavController,
        params: PremiumConfirmationParams,
    )
}
