package fr.m6.m6replay.feature.premium.domain.mirotra.usecase

import fr.m6.m6replay.feature.premium.domain.offer.usecase.GetSubscribableOffersUseCase

import javax.inject.Inject

import util.function.Transformer

/**
 * This use case depends only on GetSubscribableOffersUseCase.
 */
class HasMiroTraAvailableOffersUseCase @Inject constructor(
        private val getSubscribableOffers: GetSubscribableOffersUseCase
) : Transformer
