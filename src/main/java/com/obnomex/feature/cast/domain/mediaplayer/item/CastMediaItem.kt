/*
 * Media item used while casting: when attached, it shows a splash built from the image of the
 * media now playing on the receiver, and it fills the queue with one QueueItem. Its parcel holds a
 * single int because it carries no state.
 */
package com.obnomex.feature.cast.domain.mediaplayer.item

import app.player.MediaPlayerListener

import android.os.Parcel
import android.os.Parcelable

import com.obnomex.feature.player.domain.mediaplayer.item.AbstractMediaItem
import com.obnomex.feature.player.domain.queue.item.model.SplashDescriptor
import com.obnomex.feature.player.presentation.mediaplayer.MediaPlayerImpl
import com.google.android.gms.cast.framework.media.ImageHints

import castcontext.CastContextUtils

import app.media.ScreenUtils

import castitem.CastMediaItemCreator

import castqueue.QueueItem

import kotlin.math.max
import kotlin.math.min

class CastMediaItem : AbstractMediaItem() {

    override fun attachController(controller: MediaPlayerImpl) {
        super.attachController(controller)
        val context = controller.context
        val screenSize = ScreenUtils.getSize(context)
        // Width takes the larger screen side and height the smaller, so the hints are landscape in
        // any rotation; for example, a 1080x2340 screen gives 2340x1080.
        val imageSize = ImageHints(
            4,
            max(screenSize.x, screenSize.y),
            min(screenSize.x, screenSize.y)
        )
        val castContext = CastContextUtils.getCastContext(context)
        // If any link is missing, such as the cast context, session, client, media info or image
        // picker, the image is null and the splash gets a null URL.
        val image = castContext
            ?.sessionManager?.currentCastSession?.remoteMediaClient
            ?.let { it.mediaInfo?.metadata }?.let {
                castContext
                    .castOptions
                    .castMediaOptions
                    ?.imagePicker
                    ?.onPickImage(it, imageSize)
            }
        controller.showSplash(SplashDescriptor.Uri(image?.url))
    }

    override fun fillQueue(controller: MediaPlayerImpl, listener: MediaPlayerListener) {
        listener.add(QueueItem())
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(1)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<CastMediaItem> = CastMediaItemCreator()
    }
}
