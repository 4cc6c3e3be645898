package app.onboarding

import fr.m6.m6replay.feature.onboarding.model.OnBoardingChildCallback

/**
 * Receives an [OnBoardingChildCallback].
 */
interface OnBoardingChildHost {
    /**
     * Attach the [OnBoardingChildCallback] [callback].
     *
     * @param callback The [OnBoardingChildCallback] that will be attached.
     */
    fun attachCallback(callback: OnBoardingChildCallback)
}
