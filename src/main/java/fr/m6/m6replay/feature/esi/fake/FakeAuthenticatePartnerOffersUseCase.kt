/*
 * Gets the current account's id from UserManager2 and, when one exists, returns the Single from
 * EsiRepository.authenticate unchanged. The request body is the map from a FakePartnerBody.
 */
package fr.m6.m6replay.feature.esi.fake

import io.reactivex.Single
import app.partner.FakePartnerBody
import fr.m6.m6replay.feature.esi.domain.usecase.AuthenticatePartnerOffersUseCase
import javax.inject.Inject
import fr.m6.m6replay.user.UserManager2
import fr.m6.m6replay.feature.esi.domain.repository.EsiRepository

class FakeAuthenticatePartnerOffersUseCase @Inject internal constructor(
    private val partnerRepository: EsiRepository,
    private val userManager: UserManager2
) : AuthenticatePartnerOffersUseCase {

    override fun execute(): Single<String> {
        val userId = userManager.getAccount()?.id

        // A null user id means no repository call is made; an AuthenticateEsiException goes to
        // Single.error instead.
        return if (userId != null) {
            // Each execute call builds a new FakePartnerBody, so every request sends a freshly
            // made toMap() result.
            partnerRepository.authenticate(userId, FakePartnerBody().toMap())
        } else {
            Single.error(AuthenticatePartnerOffersUseCase.AuthenticateEsiException())
        }
    }
}
