package fr.m6.m6replay.feature.premium.domain.usecase

import io.reactivex.Single
import fr.m6.m6replay.feature.esi.domain.usecase.AuthenticatePartnerOffersUseCase
import javax.inject.Inject

class DefaultAuthenticatePartnerOffersUseCase
@Inject constructor() : AuthenticatePartnerOffersUseCase {
    // Every call passes a new UnsupportedOperationException to Single.m, whatever the caller's state.
    override fun execute(): Any {
        return Single.error<Any>(UnsupportedOperationException())
    }
}
