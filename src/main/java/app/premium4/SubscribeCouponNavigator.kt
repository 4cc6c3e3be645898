/*
 * Declares one navigation step to subscribe, accepting only the SubmittedCoupon variant of
 * PremiumSubscribeRequest, so other request variants cannot be passed here.
 */
package app.premium4

import androidx.navigation.NavController
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import fr.m6.m6replay.feature.premium.presentation.subscription.model.PremiumSubscribeRequest

interface SubscribeCouponNavigator {
    fun navigateToSubscribe(
        navController: NavController,
        origin: PremiumSubscriptionOrigin,
        request: PremiumSubscribeRequest.SubmittedCoupon
    )
}
