/*
 * Plays a live entity by picking the video item that is current at the repository's time.
 * handlePlay resolves the main asset content first. If there is none, it enqueues an
 * EXTERNAL_VIDEO_ITEM_ERROR and stops. Otherwise it builds a plugin and sets up the ad engine with
 * it. It then enqueues ads or skips them according to the prerollOn flag, and finally enqueues the
 * live queue item. Only the three constructor strings are written to a Parcel, so injected fields
 * are not carried across.
 */
package com.obnomex.feature.player.domain.mediaplayer.item

import android.os.Parcel
import android.os.Parcelable

import app.player.MediaPlayerListener

import cn.LiveAssetContent

import com.obnomex.component.config.domain.ConfigImpl
import com.obnomex.component.layout.domain.core.model.Layout
import com.obnomex.component.layout.domain.core.model.VideoItem
import com.obnomex.feature.player.data.config.PlayerConfigImpl
import com.obnomex.feature.player.domain.queue.item.LiveQueueItem
import com.obnomex.feature.player.presentation.mediaplayer.MediaPlayerImpl

import fr.m6.m6replay.feature.time.api.TimeRepository

import fr.m6.m6replay.analytics.feature.PlayerTaggingPlan

import rm.findCurrentVideoItem
import rm.getVideoItems

import app.playback.MediaPlayerController as PlayerController

import toothpick.ktp.delegate.inject

import um.MediaItemErrorType

import vm.LiveMediaItemCreator

class LiveMediaItem(
    private val section: String,
    override val entityType: String,
    override val entityId: String
) : AbstractLayoutMediaItem(section, entityType, entityId) {
    private val playerTaggingPlan: PlayerTaggingPlan by inject()

    private val timeRepository: TimeRepository by inject()

    private val liveQueueItemFactory: LiveQueueItem.Factory by inject()

    /**
     * Reports entityType and entityId to the tagging plan after the base class has attached the
     * controller.
     */
    override fun attachController(controller: MediaPlayerImpl) {
        super.attachController(controller)
        playerTaggingPlan.reportPlayerEntity(entityType, entityId)
    }

    override fun handlePlay(controller: PlayerController, queue: MediaPlayerListener, layout: Layout, videoItem: VideoItem) {
        val mainAssetContent = getAssetContentUseCase(videoItem.content.assets)
        // A null main asset gives a null assetContent once the error is enqueued, so the block
        // below does nothing.
        val assetContent =
            mainAssetContent?.let { LiveAssetContent(layout, mainAssetContent, videoItem) } ?: run {
                enqueueError(MediaItemErrorType.EXTERNAL_VIDEO_ITEM_ERROR, queue)
                null
            }
        assetContent?.let { assetContent ->
            val youboraPlugin = createYouboraPlugin(controller, assetContent.videoItem, assetContent.asset)
            // The controller must be a MediaPlayerImpl here, or the cast throws.
            setupAdEngine((controller as MediaPlayerImpl).player, assetContent.videoItem, youboraPlugin)
            if (((getPlayerConfig() as PlayerConfigImpl).config as ConfigImpl).getBoolean("prerollOn")) {
                enqueueAds(queue)
            } else disposable?.adHandler?.skipAds()
            queue.enqueue(
                liveQueueItemFactory.create(assetContent, youboraPlugin)
            )
        }
    }

    override fun getSection(): String = section

    override fun findVideoItem(layout: Layout): VideoItem {
        // Passes the repository's current time together with every video item of the layout,
        // rather than taking the first one.
        return findCurrentVideoItem(timeRepository.currentTimeMillis(), layout.getVideoItems())
    }

    override fun hasDirectDestination(layout: Layout): Boolean =
        layout.entity.type != "live"

    override fun describeContents(): Int = 0

    /**
     * Writes section, entityType and entityId in this order, so LiveMediaItemCreator must read
     * them back in the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(section)
        out.writeString(entityType)
        out.writeString(entityId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveMediaItem> = LiveMediaItemCreator()
    }
}
