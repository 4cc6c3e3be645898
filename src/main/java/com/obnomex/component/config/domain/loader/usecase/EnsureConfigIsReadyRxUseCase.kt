package com.obnomex.component.config.domain.loader.usecase

import app.config.sources.ConfigLoader

import javax.inject.Inject

/**
 * Gets its ConfigLoader through constructor injection and defines no behaviour of its own.
 */
class EnsureConfigIsReadyRxUseCase @Inject constructor(
    private val configLoader: ConfigLoader
)
