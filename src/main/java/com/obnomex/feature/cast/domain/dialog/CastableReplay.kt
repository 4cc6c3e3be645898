/*
 * Wraps a catch-up VideoItem as resumable dialog content. Besides the title, description and
 * image, it derives whether there is a duration, that duration in milliseconds and the saved
 * progress. These values are computed once, at construction, from the VideoItem.
 */
package com.obnomex.feature.cast.domain.dialog

import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import image.ImageRequest

import fr.m6.m6replay.helper.image.Fit
import com.obnomex.component.layout.model.VideoItem

import java.util.concurrent.TimeUnit

import castcontent.CastableReplayCreator

/** Represents a catch-up content that has a duration and can be resumed */
data class CastableReplay(
    val videoItem: VideoItem,
    override val section: String,
    override val entityType: String,
    override val entityId: String,
    override val deepLink: Uri
) : ResumableContent {

    /**
     * Both parts fall back to empty; for example, title "Ep 1" with no extra title gives "Ep 1 -
     * ".
     */
    override val title: String = "${videoItem.title.orEmpty()} - ${videoItem.extraTitle.orEmpty()}"
    override val description: String = videoItem.description.orEmpty()
    override val hasDuration: Boolean
    override val durationMillis: Long
    /**
     * Without a progress bar, progress is 0.
     */
    override val progress: Int = videoItem.progressBar?.progressValue ?: 0

    /**
     * A null or zero duration makes hasDuration false. The value is taken as seconds and turned
     * into millis, so 90 becomes 90000 and null becomes 0.
     */
    init {
        val duration = videoItem.video.duration
        hasDuration = duration?.takeIf { it > 0 } != null
        durationMillis = TimeUnit.SECONDS.toMillis(duration?.toLong() ?: 0L)
    }

    override fun getImageUri(context: Context): Uri? {
        return videoItem.image?.let {
            ImageRequest.create(it.id).apply {
                width = context.resources.displayMetrics.widthPixels
                fit = Fit.MAX
            }
        }?.toUri()
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeParcelable(videoItem, flags)
        writeString(section)
        writeString(entityType)
        writeString(entityId)
        writeParcelable(deepLink, flags)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<CastableReplay> = CastableReplayCreator()
    }
}
