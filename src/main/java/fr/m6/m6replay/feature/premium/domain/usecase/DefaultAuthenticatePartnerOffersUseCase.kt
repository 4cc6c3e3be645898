package fr.m6.m6replay.feature.premium.domain.usecase

import io.reactivex.Single
import fr.m6.m6replay.feature.esi.domain.usecase.AuthenticatePartnerOffersUseCase
import javax.inject.Inject

class DefaultAuthenticatePartnerOffersUseCase
@Inject constructor() : AuthenticatePartnerOffersUseCase {
    // Every call fails with a new UnsupportedOperationException, whatever the caller's state.
    override fun execute(): Single<String> {
        return Single.error<String>(UnsupportedOperationException())
    }
}
