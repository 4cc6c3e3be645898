package fr.m6.m6replay.feature.esi.fake

import a60.t_2
import app.partner.FakePartnerBody
import fr.m6.m6replay.feature.esi.domain.usecase.AuthenticatePartnerOffersUseCase
import javax.inject.Inject
import com.obnomex.utils.user.UserManager
import fr.m6.m6replay.feature.esi.domain.repository.EsiRepository

class FakeAuthenticatePartnerOffersUseCase @Inject internal constructor(
    private val partnerRepository: EsiRepository,
    private val userManager: UserManager
) : AuthenticatePartnerOffersUseCase {

    override fun execute(): t_2<String> {
        val userId = userManager.user?.id

        // A null user id means no repository call is made; an AuthenticateEsiException goes to
        // t_2.m instead.
        return if (userId != null) {
            partnerRepository.authenticate(userId, FakePartnerBody().toMap())
        } else {
            t_2.m(AuthenticatePartnerOffersUseCase.AuthenticateEsiException())
        }
    }
}
