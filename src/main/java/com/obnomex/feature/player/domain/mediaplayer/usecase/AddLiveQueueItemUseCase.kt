/*
 * Prepares a live stream for playback by building its media content, then adding analytics,
 * heartbeat and ad pieces before the live item itself. enqueueLiveItem creates the content and
 * attaches a Youbora component when a plugin is produced. It starts a live heartbeat session if
 * the config enables it and sets up an ad handler unless live ads are disabled. Preroll ad
 * requests are added to the queue before the live item, which receives the same plugin, heartbeat
 * manager and ad handler.
 */
package com.obnomex.feature.player.domain.mediaplayer.usecase

import com.obnomex.component.config.domain.ConfigImpl
import com.obnomex.component.layout.domain.core.model.VideoItem
import com.obnomex.feature.player.data.config.PlayerConfigImpl
import com.obnomex.feature.player.domain.heartbeat.manager.LiveHeartbeatSessionManager
import com.obnomex.feature.player.domain.queue.item.LiveQueueItem
import com.obnomex.feature.player.presentation.mediaplayer.MediaPlayerImpl
import com.obnomex.feature.player.domain.config.PlayerConfig
import com.obnomex.component.layout.domain.core.model.Layout as LayoutModel
import app.playback.MediaPlayerController
import javax.inject.Inject
import queue.AdQueueItem
import queue.ItemQueue
import itemqueue.YouboraQueueItem

class AddLiveQueueItemUseCase @Inject constructor(
    private val playerConfig: PlayerConfig,
    private val createAdHandlerUseCase: CreateAdHandlerUseCase,
    private val createYouboraPluginUseCase: CreateYouboraPluginUseCase,
    private val liveQueueItemFactory: LiveQueueItem.Factory,
    private val liveHeartbeatSessionManager: LiveHeartbeatSessionManager,
    private val createMediaContentUseCase: CreateMediaContentUseCase,
) {
    suspend fun enqueueLiveItem(
        mediaPlayerController: MediaPlayerController,
        itemQueue: ItemQueue,
        layoutModel: LayoutModel,
        item: VideoItem,
        playerTriggerSource: String,
        playerPlaySource: String,
    ) {
        // A null media content ends the call with nothing queued, no heartbeat started and no
        // components added.
        val mediaContent = createMediaContentUseCase(mediaPlayerController, itemQueue, layoutModel, item, playerTriggerSource, playerPlaySource) ?: return

        val mediaPlayer = (mediaPlayerController as MediaPlayerImpl)
        // The plugin may be null. In that case no Youbora component is added, and null is passed
        // to both the ad handler and the live item.
        val plugin = createYouboraPluginUseCase(mediaPlayer.playerView, mediaContent)

        if (plugin != null) {
            itemQueue.components.add(YouboraQueueItem(plugin))
        }

        // The heartbeat session is started before the live item is queued and is given the
        // content's video item.
        if ((playerConfig as PlayerConfigImpl).isLiveHeartbeatEnabled()) {
            liveHeartbeatSessionManager.startSession(
                mediaContent.videoItem,
            )
        }

        // adHandler ends up null when live ads are disabled or when createAdHandlerUseCase yields
        // null. The ad component is added only for a non-null handler.
        val adHandler = (playerConfig as PlayerConfigImpl)
            .takeUnless { it.isLiveAdsDisabled() }
            ?.let { createAdHandlerUseCase(mediaPlayer.adContainer, mediaContent.videoItem, youboraPlugin = plugin) }
            ?.also { adHandler ->
                itemQueue.components.add(AdQueueItem(adHandler))

                // When the prerollOn config flag is set, each ad request is queued in order ahead
                // of the live item. Otherwise the handler's closeable, if any, is closed instead.
                if (((playerConfig as PlayerConfigImpl).config as ConfigImpl).getBoolean("prerollOn")) {
                    // If an exception occurs partway through, requests already added stay in the
                    // queue and the remaining ones are skipped.
                    try {
                        adHandler
                            .getAdRequests()
                            .forEach(itemQueue::add)
                    } catch (exception: Exception) {
                        // Ignored: the live item is still enqueued without preroll ads
                    }
                } else {
                    adHandler.adCloseable?.close()
                }
            }

        // The live item is queued last, so it comes after any preroll requests added above.
        itemQueue.add(
            liveQueueItemFactory(
                mediaContent,
                plugin,
                liveHeartbeatSessionManager,
                adHandler,
            ),
        )
    }
}
