/*
 * Fetches a user's account consent from the server, substitutes a default-constructed
 * AccountConsent on any server error, filters it against local configuration, and stores the
 * filtered result in the consent manager before emitting it.
 */
package fr.m6.m6replay.feature.gdpr.usecase

import fr.m6.m6replay.common.usecase.UseCase
import fr.m6.m6replay.feature.authentication.AuthenticatedUserInfo
import fr.m6.m6replay.feature.gdpr.api.ConsentServer
import fr.m6.m6replay.feature.gdpr.manager.ConsentManagerProducer
import fr.m6.m6replay.feature.gdpr.model.AccountConsent

import io.reactivex.Single

class GetAccountConsentUseCase(
    val server: ConsentServer,
    val filterAccountConsentUseCase: FilterAccountConsentUseCase,
    val accountConsentManager: ConsentManagerProducer
) : UseCase<AuthenticatedUserInfo, Single<AccountConsent>> {

    /**
     * Because onErrorReturn sits before map, the fallback is also filtered and stored, while
     * errors thrown by the filter or the store still fail the Single.
     */
    override fun execute(param: AuthenticatedUserInfo) =
        server
            .getAccountConsentInfo(param)
            .onErrorReturn { AccountConsent() }
            // Filter the received information based on local configuration
            .map { filterAccountConsentUseCase.execute(it) }
            .doOnSuccess { accountConsentManager.accountConsent = it }
}
