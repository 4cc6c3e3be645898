package com.obnomex.component.config.domain.loader.usecase

import app.config.sources.ConfigLoader
import io.reactivex.rxjava3.core.Completable

import javax.inject.Inject

/**
 * Gets its ConfigLoader through constructor injection.
 */
class EnsureConfigIsReadyRxUseCase @Inject constructor(
    private val configLoader: ConfigLoader
) {
    /**
     * Completes once the config is loaded; the loader's RxJava 2 Completable is bridged to RxJava 3.
     */
    operator fun invoke(): Completable = Completable.fromPublisher(configLoader.load().toFlowable<Unit>())
}
