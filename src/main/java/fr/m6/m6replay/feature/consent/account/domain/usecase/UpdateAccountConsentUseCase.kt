/*
 * Saves a user's edited consent. The consent list goes to AccountConsentServer with the given
 * AuthenticationInfo, and a write of the full AccountConsent to accountConsentManager is chained
 * onto that call. Unlike GetAccountConsentUseCase, nothing here filters to supported types, so the
 * manager stores whatever the caller puts in Params.
 */
package fr.m6.m6replay.feature.consent.account.domain.usecase

import fr.m6.m6replay.feature.gdpr.model.AccountConsent
import fr.m6.m6replay.feature.authentication.AuthenticationInfo
import fr.m6.m6replay.feature.gdpr.manager.ConsentManagerProducer as AccountConsentManager
import consentserver.AccountConsentServer
import io.reactivex.Completable
import fr.m6.m6replay.common.usecase.UseCase as ParamUseCase

class UpdateAccountConsentUseCase(
    private val server: AccountConsentServer,
    private val accountConsentManager: AccountConsentManager
) : ParamUseCase<UpdateAccountConsentUseCase.Params, Completable> {

    /**
     * Only the consent list goes to the server; accountConsentManager.accountConsent gets the whole
     * AccountConsent from Params.
     */
    override fun execute(param: Params) = server.updateAccountConsent(param.authenticationInfo, param.consent.consents)
        .j { accountConsentManager.accountConsent = param.consent }

    data class Params(
        val authenticationInfo: AuthenticationInfo,
        val consent: AccountConsent
    )
}
