/*
 * Narrows an AccountConsent to the types the app supports: each call fetches the supported list
 * from GetSupportedAccountConsentUseCase and keeps only the consent details whose type appears in
 * it.
 */
package fr.m6.m6replay.feature.consent.account.domain.usecase

import fr.m6.m6replay.feature.gdpr.model.AccountConsent
import fr.m6.m6replay.feature.gdpr.usecase.GetSupportedAccountConsentUseCase
import fr.m6.m6replay.common.usecase.UseCase

class FilterAccountConsentUseCase(
    private val getSupportedAccountConsentUseCase: GetSupportedAccountConsentUseCase
) : UseCase<AccountConsent, AccountConsent> {

    override fun execute(param: AccountConsent): AccountConsent {
        val supportedConsents = getSupportedAccountConsentUseCase.execute()
        // Input order is kept; if no type matches, the result holds an empty list.
        val filteredConsents = param.consentDetails.filter { it.type in supportedConsents }
        return AccountConsent(filteredConsents)
    }
}
