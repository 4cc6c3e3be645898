/*
 * Splash step that asks whether explicit account consent must be requested and passes only when it
 * need not be, carrying the answer in an AccountConsentPayload. Errors from the use case become a
 * shared blocked result with a null payload.
 */
package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import com.obnomex.feature.consent.account.domain.usecase.ShouldAskMandatorilyExplicitAccountConsentUseCase
import javax.inject.Inject
import splash.SplashPayload
import splash.SplashTask
import splash.SplashTaskResult

class MandatorilyExplicitAccountConsentTask @Inject constructor(
    private val shouldAskAccountConsentUseCase: ShouldAskMandatorilyExplicitAccountConsentUseCase
) : SplashTask {
    companion object {
        /**
         * Built once and returned for every failed lookup; its null payload sets a failure apart
         * from an actual answer.
         */
        private val NO_CONSENT_STATE = SplashTaskResult(
            false,
            false,
            SplashPayload.AccountConsentPayload(null)
        )
    }

    /**
     * The flags are the negation of the answer: shouldAsk true gives (false, false,
     * payload(true)), and false gives (true, true, payload(false)).
     */
    override fun execute() = shouldAskAccountConsentUseCase()
        .map { shouldAsk: Boolean ->
            SplashTaskResult(
                !shouldAsk,
                !shouldAsk,
                SplashPayload.AccountConsentPayload(shouldAsk)
            )
        }
        .onErrorReturn { NO_CONSENT_STATE }
}
