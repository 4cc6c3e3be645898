package fr.m6.m6replay.media.usecase

import fr.m6.m6replay.feature.layout.usecase.GetLayoutUseCase
import javax.inject.Inject
import navigation.NavigationContextSupplier
import fr.m6.m6replay.feature.time.api.TimeRepository

/**
 * There is three sources possible for the current tv program:
 *  1. Updated tv programs (refreshed with the current time)
 *  2. The tv layout
 *  3. The navigation context
 */
internal class UpdateLiveVideoItemsUseCase @Inject constructor(
    val timeRepository: TimeRepository,
    val getLayoutUseCase: GetLayoutUseCase,
    val navigationContextSupplier: NavigationContextSupplier
)
