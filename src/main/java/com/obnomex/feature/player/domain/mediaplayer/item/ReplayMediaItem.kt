/*
 * Plays a replay entity. It takes the layout's first video item, builds replay asset content from
 * that item's main asset, and queues optional preroll ads followed by a replay queue item. When no
 * main asset content is found, an EXTERNAL_VIDEO_ITEM_ERROR is enqueued instead and nothing else
 * happens. Only section, entityType and entityId are parceled.
 */
package com.obnomex.feature.player.domain.mediaplayer.item

import android.os.Parcel
import android.os.Parcelable

import app.player.MediaPlayerListener

import cn.ReplayAssetContent

import com.obnomex.component.config.domain.ConfigImpl
import com.obnomex.component.layout.domain.core.model.Layout
import com.obnomex.component.layout.domain.core.model.VideoItem
import com.obnomex.feature.player.data.config.PlayerConfigImpl
import com.obnomex.feature.player.domain.queue.item.ReplayQueueItem
import com.obnomex.feature.player.presentation.mediaplayer.MediaPlayerImpl

import fr.m6.m6replay.analytics.feature.PlayerTaggingPlan

import rm.getVideoItems

import app.playback.MediaPlayerController as PlayerController

import toothpick.ktp.delegate.inject

import um.MediaItemErrorType

import vm.ReplayMediaItemCreator

class ReplayMediaItem(
    private val section: String,
    override val entityType: String,
    override val entityId: String
) : AbstractLayoutMediaItem(section, entityType, entityId) {
    private val playerTaggingPlan: PlayerTaggingPlan by inject()

    private val replayQueueItemFactory: ReplayQueueItem.Factory by inject()

    override fun attachController(controller: MediaPlayerImpl) {
        super.attachController(controller)
        playerTaggingPlan.reportPlayerEntity(entityType, entityId)
    }

    override fun handlePlay(controller: PlayerController, queue: MediaPlayerListener, layout: Layout, videoItem: VideoItem) {
        val mainAssetContent = getAssetContentUseCase(videoItem.content.assets)
        val assetContent =
            mainAssetContent?.let { ReplayAssetContent(layout, mainAssetContent, videoItem) } ?: run {
                enqueueError(MediaItemErrorType.EXTERNAL_VIDEO_ITEM_ERROR, queue)
                null
            }
        assetContent?.let { assetContent ->
            val youboraPlugin = createYouboraPlugin(controller, assetContent.videoItem, assetContent.asset)
            // The ad engine is set up with the same plugin instance that is later handed to the
            // replay queue item.
            setupAdEngine((controller as MediaPlayerImpl).player, assetContent.videoItem, youboraPlugin)
            // The prerollOn flag chooses between enqueuing ads before the content and telling the
            // ad handler to skip them; the replay item is enqueued in both cases.
            if (((getPlayerConfig() as PlayerConfigImpl).config as ConfigImpl).getBoolean("prerollOn")) {
                enqueueAds(queue)
            } else disposable?.adHandler?.skipAds()
            queue.enqueue(
                replayQueueItemFactory.create(assetContent, youboraPlugin)
            )
        }
    }

    override fun getSection(): String = section

    /**
     * Returns null when the layout has no video items; otherwise it always returns the first one,
     * whatever the time.
     */
    override fun findVideoItem(layout: Layout): VideoItem? =
        layout.getVideoItems().firstOrNull()

    /**
     * Returns true for any entity type except "video"; for example, a "live" entity gives true.
     */
    override fun hasDirectDestination(layout: Layout): Boolean = layout.entity.type != "video"

    override fun describeContents(): Int = 0

    /**
     * The field order must match what ReplayMediaItemCreator reads back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(section)
        out.writeString(entityType)
        out.writeString(entityId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReplayMediaItem> = ReplayMediaItemCreator()
    }
}
