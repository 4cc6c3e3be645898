package fr.m6.m6replay.feature.premium.domain.usecase

import a60.t_2
import fr.m6.m6replay.feature.esi.domain.usecase.AuthenticatePartnerOffersUseCase
import javax.inject.Inject

class DefaultAuthenticatePartnerOffersUseCase
@Inject constructor() : AuthenticatePartnerOffersUseCase {
    // Every call passes a new UnsupportedOperationException to t_2.m, whatever the caller's state.
    override fun execute(): Any {
        return t_2.m<Any>(UnsupportedOperationException())
    }
}
