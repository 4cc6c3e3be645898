/*
 * Media item for one contentId. When the player asks it to fill the queue, it loads the content
 * synchronously, starts loading its picture items, optionally builds a Youbora plugin and passes a
 * LocalQueueEntry to the listener. Unknown failures become an error entry instead.
 */
package com.obnomex.feature.offline.domain.mobile.mediaplayer.item

import com.squareup.moshi.Moshi
import android.os.Parcel
import android.os.Parcelable
import com.obnomex.component.config.domain.ConfigImpl
import com.obnomex.feature.offline.domain.mobile.download.GetPlayerContentUseCase
import com.obnomex.feature.offline.domain.mobile.mediaplayer.queue.LocalQueueItem
import com.obnomex.feature.player.data.config.PlayerConfigImpl
import com.obnomex.feature.player.domain.mediaplayer.item.AbstractMediaItem
import com.obnomex.feature.player.domain.queue.item.model.SplashDescriptor
import com.obnomex.feature.player.domain.youbora.YouboraData
import com.obnomex.feature.player.domain.youbora.YouboraPluginFactory
import com.obnomex.feature.player.presentation.mediaplayer.MediaPlayerImpl
import app.player.MediaPlayerListener
import images.MediaItemImages
import item.ImageLoadBlock
import item.LocalMediaItemCreator
import queue.LocalQueueEntry
import errors.ErrorType
import fr.m6.m6replay.media.model.MediaContent
import content.PictureItem
import toothpick.ktp.delegate.inject

internal class LocalMediaItem(val contentId: String) : AbstractMediaItem() {

    /**
     * These Toothpick delegates must be injected into a scope before fillQueue reads them.
     */
    private val getPlayerContentUseCase: GetPlayerContentUseCase by inject()
    private val localQueueItem: LocalQueueItem.Factory by inject()
    private val youboraPluginFactory: YouboraPluginFactory by inject()

    override fun attachController(controller: MediaPlayerImpl) {
        super.attachController(controller)
        // The view is shown as soon as a controller attaches, before any content is queued.
        controller.showView()
    }

    override fun fillQueue(controller: MediaPlayerImpl, listener: MediaPlayerListener) {
        val single = getPlayerContentUseCase.getPlayerContent(contentId).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
        val observer = io.reactivex.rxjava3.internal.observers.BlockingMultiObserver<MediaContent>()
        // The fetch runs on the IO scheduler, but blockingGet holds the calling thread until it
        // finishes. A RuntimeException becomes null, so the trailing elvis enqueues
        // ErrorType.Unknown.
        single.subscribe(observer)
        (try { observer.blockingGet() } catch (e: RuntimeException) { null })?.also { mediaContent ->
            mediaContent.items.forEach { item ->
                when (item) {
                    is PictureItem -> {
                        // Only PictureItem entries start image loading, and other item types are
                        // skipped.
                        MediaItemImages.load(ImageLoadBlock(item, listener, controller))
                    }
                    else -> Unit
                }
            }
            // The youbora_data attribute is parsed from JSON, and a missing attribute gives null.
            // An exception from fromJson propagates out of fillQueue rather than becoming an error
            // entry.
            val youbora = mediaContent.attributes["youbora_data"]?.let {
                Moshi.Builder().build().adapter(YouboraData::class.java).fromJson(it)
            }
            // A plugin is built only when Youbora data exists and the playerYouboraOn flag is
            // enabled. The casts throw ClassCastException unless the config is a PlayerConfigImpl
            // wrapping a ConfigImpl.
            val youboraPlugin = if (youbora != null &&
                ((youboraPluginFactory.playerConfig as PlayerConfigImpl).config as ConfigImpl).isEnabled("playerYouboraOn")
            ) {
                youboraPluginFactory.createPlugin(
                    youboraPluginFactory.createOptions(youbora, mediaContent.asset.assetReference, "local", true),
                    controller.activity
                )
            } else {
                null
            }
            // A jingle image URL becomes a SplashDescriptor.Cache. Without a jingle image or URL,
            // the entry has no splash.
            val queueItem = mediaContent.images["jingle"]?.url?.let {
                SplashDescriptor.Cache(it)
            }

            // The downloader and picture-in-picture handler come from the injected
            // LocalQueueItem.Factory.
            listener.onQueue(
                LocalQueueEntry(
                    splashDescriptor = queueItem,
                    content = mediaContent,
                    youboraPlugin = youboraPlugin,
                    videoDownloader = localQueueItem.videoDownloader,
                    pictureInPictureHandler = localQueueItem.pictureInPictureHandler
                )
            )
        } ?: enqueueError(ErrorType.Unknown, listener)
    }

    override fun describeContents(): Int = 0

    /**
     * Only contentId is parcelled, so CREATOR must read back exactly one string. The injected
     * fields are not carried across.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(contentId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocalMediaItem> = LocalMediaItemCreator()
    }
}
