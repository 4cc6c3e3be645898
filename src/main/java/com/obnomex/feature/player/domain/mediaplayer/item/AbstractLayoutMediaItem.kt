package com.obnomex.feature.player.domain.mediaplayer.item

import app.config.sources.RemoteConfig
import app.playback.MediaPlayerController
import app.playback.util.createYouboraPlugin
import com.npaw.youbora.lib6.plugin.Plugin
import com.obnomex.component.layout.model.Layout
import com.obnomex.component.layout.model.Target
import com.obnomex.component.layout.model.VideoItem
import com.obnomex.feature.player.presentation.mediaplayer.MediaPlayerImpl
import config.Config
import fr.m6.m6replay.feature.layout.usecase.GetLayoutUseCase
import fr.m6.m6replay.media.player.MediaPlayerError
import fr.m6.m6replay.media.queue.PlaybackQueue
import fr.m6.m6replay.media.youbora.YouboraData
import player.content.AssetContent
import toothpick.ktp.delegate.EagerDelegateProvider

/**
 * An item of the media player service named by a layout (section, entity type and id): its queue
 * plays the video item that the subclass finds in the loaded layout.
 */
abstract class AbstractLayoutMediaItem(section: String, entityType: String, entityId: String) : AbstractMediaItem() {
    abstract val section: String
    abstract val entityType: String
    abstract val entityId: String

    private val getLayoutUseCase: GetLayoutUseCase by EagerDelegateProvider(GetLayoutUseCase::class.java)
    private val playerConfig: RemoteConfig by EagerDelegateProvider(RemoteConfig::class.java)
    private val config: Config by EagerDelegateProvider(Config::class.java)

    abstract fun findVideoItem(layout: Layout): VideoItem

    abstract fun handlePlay(controller: MediaPlayerController, queue: PlaybackQueue, layout: Layout, videoItem: VideoItem)

    /**
     * True when the layout is another destination than the item itself, which the player can't play.
     */
    abstract fun hasDirectDestination(layout: Layout): Boolean

    /**
     * Runs off the main thread: the layout is loaded, and its video item is played only when its
     * action plays it; a locked or other target, like a failed load, queues an error.
     */
    override fun fillQueue(controller: MediaPlayerImpl, queue: PlaybackQueue) {
        val layout = try {
            getLayoutUseCase.transform(GetLayoutUseCase.Param(section, entityType, entityId, 2)).blockingGet()
        } catch (exception: Exception) {
            null
        }
        when {
            layout == null -> enqueueError(MediaPlayerError.PredefinedMediaError.LayoutFailedError, queue)
            hasDirectDestination(layout) -> enqueueError(MediaPlayerError.RedirectError.RedirectLayoutError, queue)
            else -> {
                val videoItem = findVideoItem(layout)
                if (videoItem.action?.target is Target.App.Play) {
                    handlePlay(controller, queue, layout, videoItem)
                } else {
                    enqueueError(MediaPlayerError.PredefinedMediaError.LayoutTargetError, queue)
                }
            }
        }
    }

    /**
     * Null when Youbora is off, the player has no activity or the action carries no YouboraData.
     */
    fun createYouboraPlugin(parent: MediaPlayerController, videoItem: VideoItem, assetContent: AssetContent): Plugin? {
        val activity = parent.activity ?: return null
        val youboraData = videoItem.action?.analytics?.firstOfType(YouboraData::class.java) ?: return null
        return if (playerConfig.isCastEnabled) {
            createYouboraPlugin(activity, activity, youboraData, assetContent.asset.reference, assetContent.asset.format, config)
        } else null
    }
}
