/*
 * Builds the queue entries for playing one replay video. execute first resolves playable media
 * content. It then appends, in order, an optional YouboraQueueItem, an AdQueueItem with any
 * prerolls, and finally the item from ReplayQueueItem.Factory. The Youbora plugin goes to both the
 * ad handler and the replay item. The replay item also receives the ad handler and the heartbeat
 * session manager. When heartbeats are enabled, the session is started before the replay item is
 * built.
 */
package com.obnomex.feature.player.domain.mediaplayer.usecase

import adhandler.AdHandlerImpl
import com.obnomex.component.config.domain.ConfigImpl
import com.obnomex.component.layout.domain.core.model.VideoItem
import com.obnomex.feature.player.data.config.PlayerConfigImpl
import com.obnomex.feature.player.domain.heartbeat.manager.ReplayHeartbeatSessionManager
import com.obnomex.feature.player.domain.queue.item.ReplayQueueItem
import com.obnomex.feature.player.presentation.mediaplayer.MediaPlayerImpl
import itemqueue.AdQueueItem
import itemqueue.ItemQueue
import itemqueue.YouboraQueueItem
import javax.inject.Inject
import com.obnomex.component.layout.domain.core.model.Layout as LayoutModel
import com.obnomex.feature.player.domain.mediaplayer.MediaPlayer
import com.obnomex.feature.player.domain.config.PlayerConfig

class AddReplayQueueItemUseCase @Inject constructor(
    private val playerConfig: PlayerConfig,
    private val createAdHandlerUseCase: CreateAdHandlerUseCase,
    private val createYouboraPluginUseCase: CreateYouboraPluginUseCase,
    private val replayQueueItemFactory: ReplayQueueItem.Factory,
    private val replayHeartbeatSessionManager: ReplayHeartbeatSessionManager,
    private val createMediaContentUseCase: CreateMediaContentUseCase
) {

    suspend fun execute(
        mediaPlayer: MediaPlayer,
        queue: ItemQueue,
        rightsLayout: LayoutModel,
        videoItem: VideoItem,
        entityType: String,
        entityId: String
    ) {
        // A null result means no playable asset was found; create has already queued an error
        // item, so nothing else is added.
        val mediaContent =
            createMediaContentUseCase.create(
                mediaPlayer,
                queue,
                rightsLayout,
                videoItem,
                entityType,
                entityId
            ) ?: return
        // The caller must pass a MediaPlayerImpl, because its pluginContext and context are used
        // below; any other MediaPlayer makes this cast throw.
        val mediaPlayerImpl = (mediaPlayer as MediaPlayerImpl)
        val youboraPlugin = createYouboraPluginUseCase.createPlugin(mediaPlayerImpl.pluginContext, mediaContent)

        queue.items.apply {
            if (youboraPlugin != null) add(YouboraQueueItem(youboraPlugin))

            val isHeartbeatEnabled = playerConfig.isHeartbeatEnabled()
            val item = mediaContent.videoItem
            if (isHeartbeatEnabled) {
                replayHeartbeatSessionManager.startSession(item)
            }

            // takeIf yields null when ads are disabled, leaving adHandler null: no AdQueueItem, no
            // prerolls, and a replay item built without ads.
            val adHandler = createAdHandlerUseCase
                .takeIf { !playerConfig.isAdsDisabled() }
                ?.create(
                    mediaPlayerImpl.context,
                    item,
                    youboraPlugin
                )
            adHandler?.let {
                add(AdQueueItem(it))

                // With prerollOn off, the ad session is released at once, yet the handler is still
                // queued and still passed to the replay item.
                if (((playerConfig as PlayerConfigImpl).config as ConfigImpl).isEnabled("prerollOn")) {
                    // Prerolls go into the queue ahead of the replay item; failures are ignored
                    try {
                        it.loadPrerolls().forEach { adItem ->
                            queue.add(adItem)
                        }
                    } catch (e: java.lang.Exception) {
                    }
                } else {
                    (it as AdHandlerImpl).adSession?.release()
                }
            }

            // Added after the Youbora, ad and preroll items above.
            queue.add(
                replayQueueItemFactory.create(
                    mediaContent,
                    youboraPlugin,
                    replayHeartbeatSessionManager,
                    adHandler
                )
            )
        }
    }
}
