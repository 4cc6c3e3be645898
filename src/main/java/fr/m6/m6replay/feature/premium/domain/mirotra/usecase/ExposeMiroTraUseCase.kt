package fr.m6.m6replay.feature.premium.domain.mirotra.usecase

import analytics.MiroTraTaggingPlan

import javax.inject.Inject

import repository.FreeCouponRepository

import util.function.Transformer

/**
 * The repository comes first and the tagging plan second, the reverse of ConsumeMiroTraUseCase.
 */
class ExposeMiroTraUseCase @Inject constructor(
        private val miroTraRepository: FreeCouponRepository,
        private val miroTraTaggingPlan: MiroTraTaggingPlan
) : Transformer
