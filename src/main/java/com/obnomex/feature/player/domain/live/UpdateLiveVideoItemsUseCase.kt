package com.obnomex.feature.player.domain.live

import com.obnomex.component.layout.domain.usecase.GetLayoutUseCase
import javax.inject.Inject
import navigation.NavigationContextSupplier
import common.TimeRepository

/**
 * Unscoped, so each injection gets a new instance built from the time repository, layout use case
 * and navigation supplier.
 */
class UpdateLiveVideoItemsUseCase @Inject constructor(
    val timeRepository: TimeRepository,
    val getLayoutUseCase: GetLayoutUseCase,
    val navigationContextSupplier: NavigationContextSupplier
)
