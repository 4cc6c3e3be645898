/*
 * Media item for an audio entity, identified by section, entity type and entity id. After the base
 * attach it reports the player request to the tagging plan. When a layout is played it picks an
 * asset from the video item and queues one PlayerQueueItem built from the injected
 * AudioQueueItem.Factory's collaborators. If no asset is chosen it queues a LayoutAssetError
 * instead. The three identifiers are written to a Parcel, and CREATOR is an AudioMediaItemCreator.
 */
package com.obnomex.feature.player.domain.mediaplayer.item

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.component.layout.model.Layout
import com.obnomex.component.layout.model.VideoItem
import app.tracking2.PlayerErrorListener as PlayerTaggingPlan
import fr.m6.m6replay.media.manager.AssetManager
import com.obnomex.feature.player.domain.queue.item.AudioQueueItem
import com.obnomex.feature.player.presentation.mediaplayer.MediaPlayerImpl
import fr.m6.m6replay.media.queue.PlaybackQueue
import queueitem.PlayerQueueItem
import assetrequest.AssetRequest
import app.util4.videoItems
import app.playback.MediaPlayerController
import toothpick.ktp.delegate.EagerDelegateProvider
import fr.m6.m6replay.media.player.MediaPlayerError
import creator.AudioMediaItemCreator

class AudioMediaItem : AbstractLayoutMediaItem {
    override val section: String
    override val entityId: String
    override val entityType: String

    /**
     * These eager delegates only get their values when Toothpick.inject runs in the base
     * attachController, so use them only after super.attachController has returned.
     */
    val playerTaggingPlan: PlayerTaggingPlan by EagerDelegateProvider(PlayerTaggingPlan::class.java)
    private val assetManager: AssetManager by EagerDelegateProvider(AssetManager::class.java)
    private val audioQueueItemFactory: AudioQueueItem.Factory by EagerDelegateProvider(AudioQueueItem.Factory::class.java)

    /**
     * The base constructor receives the same three values. This class also keeps them in its own
     * overrides, which writeToParcel uses.
     */
    constructor(section: String, entityType: String, entityId: String) : super(section, entityType, entityId) {
        this.section = section
        this.entityType = entityType
        this.entityId = entityId
    }

    override fun attachController(controller: MediaPlayerImpl) {
        super.attachController(controller)

        // Tag
        playerTaggingPlan.onPlayerRequested(entityType, entityId)
    }

    /**
     * Uses the layout's first video item. first() throws NoSuchElementException when the layout
     * has none.
     */
    override fun findVideoItem(layout: Layout): VideoItem {
        return layout.videoItems.first()
    }

    override fun handlePlay(
        controller: MediaPlayerController,
        queue: PlaybackQueue,
        layout: Layout,
        videoItem: VideoItem
    ) {
        // No asset queues LayoutAssetError and nothing else. Otherwise exactly one
        // PlayerQueueItem is added.
        val asset = with(AssetManager) { assetManager.selectAsset(videoItem.video.assets) }

        val assetRequest = asset?.let {
            AssetRequest(
                layout = layout,
                assetContent = it,
                videoItem = videoItem
            )
        } ?: run {
            enqueueError(MediaPlayerError.PredefinedMediaError.LayoutAssetError, queue)
            null
        }

        if (assetRequest != null) {
            val youboraPlugin = createYouboraPlugin(
                parent = controller,
                videoItem = assetRequest.videoItem,
                assetContent = assetRequest.assetContent,
            )

            val factory = audioQueueItemFactory
            // The factory's config, reporter and manager factories, tagging plan and heartbeat
            // factory are passed through unchanged. The last, positional argument is null.
            queue.currentItem = (
                PlayerQueueItem(
                    request = assetRequest,
                    youboraPlugin = youboraPlugin,
                    playerConfig = factory.playerConfig,
                    sessionFactory = factory.sessionReporterFactory,
                    sessionManagerFactory = factory.sessionManagerFactory,
                    playerTaggingPlan = factory.playerTaggingPlan,
                    heartbeatFactory = factory.heartbeatReporterFactory,
                    null,
                )
            )
        }
    }

    /**
     * Example: a layout whose entity type is exactly "video" returns false. Any other type string
     * returns true.
     */
    override fun hasDirectDestination(layout: Layout): Boolean {
        return layout.entity.type != "video"
    }

    /* ***** Parcelable ************************************************************************************************/

    override fun describeContents(): Int = 0

    /**
     * A Parcel is read back in write order, so whatever rebuilds the item must read section,
     * entityType and entityId in this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(section)
        out.writeString(entityType)
        out.writeString(entityId)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AudioMediaItem> = AudioMediaItemCreator()
    }
}
