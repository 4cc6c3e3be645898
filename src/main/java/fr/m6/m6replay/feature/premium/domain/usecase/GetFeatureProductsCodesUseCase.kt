package fr.m6.m6replay.feature.premium.domain.usecase

import fr.m6.m6replay.common.usecase.UseCase
import config.Config

/**
 * Takes a String and returns a set of codes, using config.
 */
class GetFeatureProductsCodesUseCase(
    private val config: Config
) : UseCase<String, Set<String>>
