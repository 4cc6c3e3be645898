package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import fr.m6.m6replay.feature.layout.usecase.GetLayoutUseCase

import usecase.ContentAccessUseCase

/**
 * Checks if the current user has access to a content.
 */
class HasContentAccessUseCase(private val getLayoutUseCase: GetLayoutUseCase) : ContentAccessUseCase
