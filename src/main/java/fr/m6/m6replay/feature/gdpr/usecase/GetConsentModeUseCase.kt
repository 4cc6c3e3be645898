/*
 * Maps the configured consentMode string to a ConsentMode value.
 */
package fr.m6.m6replay.feature.gdpr.usecase

import fr.m6.m6replay.common.usecase.NoParamUseCase
import config.Config

class GetConsentModeUseCase(
    val config: Config
) : NoParamUseCase<ConsentMode> {

    override fun execute(): ConsentMode {
        // Matching is exact and case-sensitive, so any other value, including a missing one,
        // throws IllegalArgumentException.
        return when (val gdprMode = config["consentMode"]) {
            "gdpr" -> ConsentMode.GDPR
            "tcf" -> ConsentMode.TCF
            "tcf_bytel" -> ConsentMode.TCF_BYTEL
            else -> throw IllegalArgumentException("$gdprMode is not allowed for Consent modes")
        }
    }

}
