/*
 * Maps whether retrievable purchases exist to the matching onboarding event: true gives
 * RetrievablePurchases, false gives NoRetrievablePurchases.
 */
package app.onboarding2

import fr.m6.m6replay.feature.onboarding.OnBoardingViewModel

object PurchaseStateMapper : (Boolean) -> OnBoardingViewModel.OnBoardingEvent {
    override fun invoke(hasRetrievablePurchases: Boolean): OnBoardingViewModel.OnBoardingEvent {
        return if (hasRetrievablePurchases) {
            OnBoardingViewModel.OnBoardingEvent.RetrievablePurchases
        } else {
            OnBoardingViewModel.OnBoardingEvent.NoRetrievablePurchases
        }
    }
}
