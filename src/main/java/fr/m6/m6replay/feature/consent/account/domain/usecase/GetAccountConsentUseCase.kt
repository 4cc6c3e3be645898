/*
 * Fetches a user's account consent from AccountConsentServer for the given AuthenticationInfo and
 * returns it as a Single, filtered through FilterAccountConsentUseCase and recorded in the consent
 * manager. Filtering comes before the manager step, so accountConsentManager.accountConsent
 * receives only types listed in the account_consent resource.
 */
package fr.m6.m6replay.feature.consent.account.domain.usecase

import fr.m6.m6replay.feature.gdpr.model.AccountConsent
import fr.m6.m6replay.feature.authentication.AuthenticationInfo
import fr.m6.m6replay.feature.gdpr.manager.ConsentManagerProducer as AccountConsentManager
import consentserver.AccountConsentServer
import io.reactivex.Single
import fr.m6.m6replay.common.usecase.UseCase as ParamUseCase

/**
 * Writes the same manager property as UpdateAccountConsentUseCase, so the fetch and save paths set
 * one shared value.
 */
class GetAccountConsentUseCase(
    private val server: AccountConsentServer,
    private val filterAccountConsentUseCase: FilterAccountConsentUseCase,
    private val accountConsentManager: AccountConsentManager
) : ParamUseCase<AuthenticationInfo, Single<AccountConsent>> {

    /**
     * The lambdas run in chain order: wrap the server result, filter it to supported types, then
     * hand it to accountConsentManager.accountConsent.
     */
    override fun execute(param: AuthenticationInfo): Single<AccountConsent> = server.fetchAccountConsent(param)
        .s { AccountConsent(it) }
        .p { filterAccountConsentUseCase.execute(it) }
        .i { accountConsentManager.accountConsent = it }
}
