package fr.m6.m6replay.feature.consent.account.domain.usecase

import accountconsent.AccountConsent
import authentication.AuthenticationInfo
import consentmanager.AccountConsentManager
import consentserver.AccountConsentServer
import cv.t_2
import usecases.ParamUseCase

class GetAccountConsentUseCase(
    private val server: AccountConsentServer,
    private val filterAccountConsentUseCase: FilterAccountConsentUseCase,
    private val accountConsentManager: AccountConsentManager
) : ParamUseCase<AuthenticationInfo, t_2<AccountConsent>> {

    /**
     * The lambdas run in chain order: wrap the server result, filter it to supported types, then
     * hand it to accountConsentManager.save.
     */
    override fun execute(param: AuthenticationInfo): t_2<AccountConsent> = server.fetchAccountConsent(param)
        .s { AccountConsent(it) }
        .p { filterAccountConsentUseCase.execute(it) }
        .i { accountConsentManager.save(it) }
}
