package com.obnomex.feature.player.domain.live

import com.obnomex.feature.player.domain.timestamp.playerstate.PlayerStateTimestampSourceProvider
import javax.inject.Inject

/**
 * Unscoped, so each injection gets a new use case wrapping the injected updater and timestamp
 * provider.
 */
class GetCurrentLiveVideoItemUseCase @Inject constructor(
    val updateLiveVideoItemsUseCase: UpdateLiveVideoItemsUseCase,
    val playerStateTimestampSourceProvider: PlayerStateTimestampSourceProvider
)
