/*
 * Declares an injectable use case that holds the player config, audio queue item factory, replay
 * heartbeat session manager, and the Youbora plugin and media content use cases, and defines no
 * methods of its own.
 */
package com.obnomex.feature.player.domain.mediaplayer.usecase

import com.obnomex.feature.player.domain.heartbeat.manager.ReplayHeartbeatSessionManager
import com.obnomex.feature.player.domain.queue.item.AudioQueueItem
import com.obnomex.feature.player.domain.config.PlayerConfig
import javax.inject.Inject

class AddAudioQueueItemUseCase @Inject constructor(
    private val playerConfig: PlayerConfig,
    private val audioQueueItemFactory: AudioQueueItem.Factory,
    private val replayHeartbeatSessionManager: ReplayHeartbeatSessionManager,
    private val createYouboraPluginUseCase: CreateYouboraPluginUseCase,
    private val createMediaContentUseCase: CreateMediaContentUseCase,
)
