/*
 * Declares the navigation entry points the onboarding flow uses: a child screen, premium
 * subscription and the account screens. Each one is driven through a given NavController.
 */
package app.onboarding2

import androidx.navigation.NavController
import com.obnomex.feature.form.domain.model.ArgsFields
import fr.m6.m6replay.feature.account.AccountCallback
import fr.m6.m6replay.feature.onboarding.OnBoardingFragmentCallback
import fr.m6.m6replay.feature.onboarding.model.OnBoardingChildCallback
import fr.m6.m6replay.feature.premium.domain.offer.model.InitialRequestedOffers
import fr.m6.m6replay.feature.premium.presentation.subscription.model.SubscriptionFlowCallback
import fr.m6.m6replay.feature.premium.presentation.subscription.parent.PremiumSubscriptionInitialScreen
import fr.m6.m6replay.util.Origin

interface OnBoardingNavigator {
    fun navigateToOnBoardingChild(navController: NavController, callback: OnBoardingChildCallback)

    /**
     * Implementations inherit these defaults and cannot redeclare them. Because tag has no default
     * and comes last, callers that skip defaulted parameters must pass tag by name.
     */
    fun navigateToPremiumSubscription(
        navController: NavController,
        offers: InitialRequestedOffers,
        requestId: Long = 0L,
        source: String? = null,
        callback: SubscriptionFlowCallback? = null,
        origin: Origin = Origin.DEEPLINK,
        initialScreen: PremiumSubscriptionInitialScreen = PremiumSubscriptionInitialScreen.Offers,
        tag: String,
    )

    /**
     * Every parameter is required here, including the nullable fields.
     */
    fun navigateToAccount(
        navController: NavController,
        screen: OnBoardingFragmentCallback.AccountScreen,
        showBackButton: Boolean,
        isModal: Boolean,
        requestCode: Int,
        callback: AccountCallback,
        fields: ArgsFields?,
        clearBackStack: Boolean,
    )
}
