/*
 * Declares the navigation exits from on-boarding: to an account screen, to the paywall, and into
 * the subscription flow. Each one is driven through a NavController that the caller supplies.
 */
package fr.m6.m6replay.feature.onboarding

import androidx.navigation.NavController

import fr.m6.m6replay.feature.account.AccountCallback
import fr.m6.m6replay.feature.onboarding.OnBoardingFragmentCallback.AccountScreen
import fr.m6.m6replay.feature.premium.domain.model.InitialRequestedOffers
import fr.m6.m6replay.feature.profile.model.ArgsFields
import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.util.Origin

/**
 * Provides methods to navigate from the on-boarding flow.
 */
interface OnBoardingNavigator {
    /**
     * Back stack, finish-on-success and request code are chosen on each call, and argsFields may
     * be null.
     */
    fun goToAccount(
        navController: NavController,
        accountScreen: AccountScreen,
        addToBackStack: Boolean,
        finishSuccess: Boolean,
        requestCode: Int,
        deepLinkCallback: AccountCallback,
        argsFields: ArgsFields?
    )

    fun goToPayWall(navController: NavController)

    /**
     * Offers and provider name may be null, but an autoplay media and an origin are required.
     */
    fun goToSubscriptionFlow(
        navController: NavController,
        initialRequestedOffers: InitialRequestedOffers?,
        gigyaProviderCode: Long,
        providerName: String?,
        mediaToUseForAutoplay: Media,
        originDetail: String?,
        origin: Origin
    )
}
