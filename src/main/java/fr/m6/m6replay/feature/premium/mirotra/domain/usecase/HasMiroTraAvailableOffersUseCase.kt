package fr.m6.m6replay.feature.premium.mirotra.domain.usecase

import app.mobile.core.domain.usecase.UseCase
import fr.m6.m6replay.feature.premium.domain.usecase.GetAvailableOffersUseCase

/**
 * Its only dependency is GetAvailableOffersUseCase.
 */
class HasMiroTraAvailableOffersUseCase(
    private val getAvailableOffersUseCase: GetAvailableOffersUseCase
) : UseCase
