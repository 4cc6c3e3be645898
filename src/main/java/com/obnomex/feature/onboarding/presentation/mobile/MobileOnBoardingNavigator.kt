/*
 * Converts onboarding values into their account-flow counterparts. One function picks the account
 * screen to open from the onboarding authentication request. The other rewraps an onboarding child
 * callback as the matching account callback. Both functions sit in the companion object, so
 * callers need no instance of the navigator.
 */
package com.obnomex.feature.onboarding.presentation.mobile

import com.obnomex.feature.authentication.presentation.common.AccountChildCallback
import com.obnomex.feature.authentication.presentation.mobile.common.AccountInitialScreen
import com.obnomex.feature.onboarding.presentation.OnBoardingChildCallback
import fr.m6.m6replay.feature.onboarding.OnBoardingFragmentCallback
import javax.inject.Inject
import app.onboarding2.OnBoardingNavigator

class MobileOnBoardingNavigator @Inject constructor(): OnBoardingNavigator {

    companion object {

        /**
         * PAIRING has no account screen of its own. The when has no else branch, so it compiles
         * only while all four enum constants are covered.
         */
        fun toAccountInitialScreen(screen: OnBoardingFragmentCallback.OnBoardingAuthenticationRequestScreen) = when (screen) {
            OnBoardingFragmentCallback.OnBoardingAuthenticationRequestScreen.LOGIN -> AccountInitialScreen.LOGIN
            OnBoardingFragmentCallback.OnBoardingAuthenticationRequestScreen.REGISTER -> AccountInitialScreen.REGISTER
            OnBoardingFragmentCallback.OnBoardingAuthenticationRequestScreen.EMAIL_VALIDATION -> AccountInitialScreen.EMAIL_VALIDATION
            // Fallback to LOGIN
            OnBoardingFragmentCallback.OnBoardingAuthenticationRequestScreen.PAIRING -> AccountInitialScreen.LOGIN
        }

        /**
         * Each branch copies the single payload into the matching account type. This when is used
         * as a value and has no else branch, so adding a subtype forces a new branch here.
         */
        fun toAccountChildCallback(callback: OnBoardingChildCallback): AccountChildCallback =
            when (callback) {
                is OnBoardingChildCallback.Uri -> AccountChildCallback.Uri(callback.uri)
                is OnBoardingChildCallback.NavigationRequest -> AccountChildCallback.NavigationRequest(callback.navigationRequest)
            }
    }

}
