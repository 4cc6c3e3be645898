/*
 * Holds the time repository, layout use case and navigation context supplier, all provided through
 * the injected constructor, as public properties.
 */
package com.obnomex.feature.player.domain.live

import fr.m6.m6replay.feature.layout.usecase.GetLayoutUseCase
import javax.inject.Inject
import navigation.NavigationContextSupplier
import fr.m6.m6replay.feature.time.api.TimeRepository

class UpdateLiveVideoItemsUseCase @Inject constructor(
    val timeRepository: TimeRepository,
    val getLayoutUseCase: GetLayoutUseCase,
    val navigationContextSupplier: NavigationContextSupplier
)
