package com.obnomex.shared.mobile.feature.offline.download

import javax.inject.Inject
import navigation.NavigationStoreProducer

/**
 * UseCase that will react to navigation change state
 */
class NavigationChangeUseCase @Inject constructor(
    private val navigationStoreSupplier: NavigationStoreProducer
)
