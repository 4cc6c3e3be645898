/*
 * Lets onboarding child screens ask their host to show either the login or register account screen
 * or the offers screen, passing a child callback with each request.
 */
package fr.m6.m6replay.feature.onboarding

import com.obnomex.feature.form.domain.model.ArgsFields
import fr.m6.m6replay.feature.onboarding.model.OnBoardingChildCallback
import fr.m6.m6replay.feature.premium.domain.offer.model.InitialRequestedOffers

interface OnBoardingFragmentCallback {

    enum class AccountScreen {
        LOGIN,
        REGISTER,
    }

    fun showAccountScreen(
        screen: AccountScreen,
        callback: OnBoardingChildCallback,
        login: Boolean,
        args: ArgsFields?,
        isFromOnboarding: Boolean,
    )

    fun showOffers(initialRequestedOffers: InitialRequestedOffers, onBoardingChildCallback: OnBoardingChildCallback)
}
