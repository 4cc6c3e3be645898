/*
 * Sends an account consent's details to the server and, only once that Completable completes,
 * stores the whole consent in the consent manager, so a failed update leaves the manager
 * unchanged.
 */
package fr.m6.m6replay.feature.gdpr.usecase

import fr.m6.m6replay.common.usecase.UseCase
import fr.m6.m6replay.feature.authentication.AuthenticatedUserInfo
import fr.m6.m6replay.feature.gdpr.api.ConsentServer
import fr.m6.m6replay.feature.gdpr.manager.ConsentManagerProducer
import fr.m6.m6replay.feature.gdpr.model.AccountConsent

import io.reactivex.Completable

class UpdateAccountConsentUseCase(
    val server: ConsentServer,
    val accountConsentManager: ConsentManagerProducer
) : UseCase<UpdateAccountConsentUseCase.Params, Completable> {

    /**
     * Only consentDetails go to the server, while the manager receives the full AccountConsent.
     */
    override fun execute(param: Params) =
        server
            .updateAccountConsentInfo(param.authenticationInfo, param.consent.consentDetails)
            .doOnComplete { accountConsentManager.accountConsent = param.consent }

    /**
     * Bundles the user info and consent for one execute call.
     */
    data class Params(
        val authenticationInfo: AuthenticatedUserInfo,
        val consent: AccountConsent
    )
}
