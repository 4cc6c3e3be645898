package fr.m6.m6replay.feature.esi.domain.usecase

import io.reactivex.Single
import util.function.Task2

interface AuthenticatePartnerOffersUseCase : Task2<Single<String>> {
    /**
     * Handed to Single.error by the fake use case when no user id is available.
     */
    class AuthenticateEsiException : Exception()
}
