package fr.m6.m6replay.feature.esi.domain.usecase

import util.function.Task2

interface AuthenticatePartnerOffersUseCase : Task2 {
    /**
     * Handed to t_2.m by the fake use case when no user id is available.
     */
    class AuthenticateEsiException : Exception()
}
