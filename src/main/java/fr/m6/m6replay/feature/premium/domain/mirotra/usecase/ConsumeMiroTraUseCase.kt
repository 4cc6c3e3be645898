package fr.m6.m6replay.feature.premium.domain.mirotra.usecase

import analytics.MiroTraTaggingPlan

import javax.inject.Inject

import repository.FreeCouponRepository

import fr.m6.m6replay.user.UserManager2

import util.function.Transformer

class ConsumeMiroTraUseCase @Inject constructor(
        private val miroTraTaggingPlan: MiroTraTaggingPlan,
        private val miroTraRepository: FreeCouponRepository,
        private val userManager: UserManager2
) : Transformer {

    /**
     * It carries no message or cause, so only its type marks this failure.
     */
    class ConsumeMiroTraException : Exception()
}
