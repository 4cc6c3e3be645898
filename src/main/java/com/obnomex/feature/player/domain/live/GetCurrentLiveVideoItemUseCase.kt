/*
 * Holds the live-item update use case and the player-state timestamp source provider, both
 * supplied by constructor injection.
 */
package com.obnomex.feature.player.domain.live

import fr.m6.m6replay.component.tvprogram.domain.usecase.inject.PlayerStateTimestampSourceProvider
import javax.inject.Inject

class GetCurrentLiveVideoItemUseCase @Inject constructor(
    val updateLiveVideoItemsUseCase: UpdateLiveVideoItemsUseCase,
    val playerStateTimestampSourceProvider: PlayerStateTimestampSourceProvider
)
