package fr.m6.m6replay.feature.offline.download

import javax.inject.Inject
import app.lambda.NavigationInfoSource

/**
 * Built through its Toothpick factory with a NavigationInfoSource.
 */
class NavigationChangeUseCase
@Inject
constructor(
    private val navigationStoreSupplier: NavigationInfoSource
)
