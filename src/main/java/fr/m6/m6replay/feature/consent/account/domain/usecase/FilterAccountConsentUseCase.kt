package fr.m6.m6replay.feature.consent.account.domain.usecase

import fr.m6.m6replay.feature.gdpr.model.AccountConsent
import usecases.ParamUseCase

/**
 * Consent types missing from the supported list are removed before the consent is used elsewhere.
 */
class FilterAccountConsentUseCase(
    private val getSupportedAccountConsentUseCase: GetSupportedAccountConsentUseCase
) : ParamUseCase<AccountConsent, AccountConsent> {

    override fun execute(param: AccountConsent): AccountConsent {
        val supportedConsents = getSupportedAccountConsentUseCase.execute()
        // Unsupported types are dropped; the kept consents stay in server order. The supported
        // list is re-read on each call.
        val filteredConsents = param.consents.filter { it.type in supportedConsents }
        return param.copy(consents = filteredConsents)
    }
}
