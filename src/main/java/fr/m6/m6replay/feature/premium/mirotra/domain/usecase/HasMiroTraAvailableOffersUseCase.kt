/*
 * Use case that holds a GetAvailableOffersUseCase and declares no members of its own.
 */
package fr.m6.m6replay.feature.premium.mirotra.domain.usecase

import fr.m6.m6replay.common.usecase.UseCase
import fr.m6.m6replay.feature.freemium.domain.usecase.GetAvailableOffersUseCase

class HasMiroTraAvailableOffersUseCase(
    private val getAvailableOffersUseCase: GetAvailableOffersUseCase
) : UseCase
