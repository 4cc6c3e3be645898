package fr.m6.m6replay.feature.sso.domain.usecase

import javax.inject.Inject

import util.function.Transformer

/**
 * Has no dependencies, so its factory calls the empty constructor directly.
 */
class GetPackLogoPathsUseCase @Inject constructor() :
    Transformer
