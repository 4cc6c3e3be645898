/*
 * Splash task that asks the account-consent use case whether consent must be requested; true
 * yields ASK_CONSENT_RESULT, whose SplashNavigation payload the runner reads, and false lets
 * children run.
 */
package com.obnomex.feature.splash.domain.usecase.tasks

import io.reactivex.rxjava3.core.Single
import com.obnomex.feature.consent.account.domain.usecase.ShouldAskMandatorilyExplicitAccountConsentUseCase
import splash.SplashNavigation
import splash.SplashTask
import splash.SplashTaskResult
import javax.inject.Inject

class MandatorilyExplicitAccountConsentTask @Inject constructor(val shouldAskMandatorilyExplicitAccountConsentUseCase: ShouldAskMandatorilyExplicitAccountConsentUseCase) :
    SplashTask {
    override fun execute(): Single<SplashTaskResult> {
        val result = shouldAskMandatorilyExplicitAccountConsentUseCase.invoke()
            .map { shouldAsk: Boolean -> if (shouldAsk) ASK_CONSENT_RESULT else SplashTaskResult(true, true) }
        // An error from the use case is treated as nothing to ask, so it never stops the splash.
        return result.onErrorReturn { SplashTaskResult(true, true) }
    }

    companion object {
        // Stops the splash flow so that the account consent can be asked
        val ASK_CONSENT_RESULT = SplashTaskResult(false, false, SplashNavigation(null))
    }
}
