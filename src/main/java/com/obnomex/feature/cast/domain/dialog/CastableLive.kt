/*
 * Wraps a live VideoItem as cast dialog content with a title, a description and a screen-width
 * image URI, but no duration. It is parcelled field by field, so its CREATOR has to read the
 * fields back in the order writeToParcel writes them.
 */
package com.obnomex.feature.cast.domain.dialog

import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import image.ImageRequest

import fr.m6.m6replay.helper.image.Fit
import com.obnomex.component.layout.model.VideoItem

import castcontent.CastableLiveCreator

/** Represents a live content that has no duration and can be displayed in cast dialog's UI. */
data class CastableLive(
    val videoItem: VideoItem,
    override val section: String,
    override val entityType: String,
    override val entityId: String,
    override val deepLink: Uri
) : DisplayableContent {

    /**
     * A null title or description becomes an empty string, so the dialog never gets null text.
     */
    override val title: String = videoItem.title.orEmpty()
    override val description: String = videoItem.description.orEmpty()

    override fun getImageUri(context: Context): Uri? {
        return videoItem.image?.let {
            ImageRequest.create(it.id).apply {
                width = context.resources.displayMetrics.widthPixels
                fit = Fit.MAX
            }
        }?.toUri()
    }

    override fun describeContents(): Int = 0
    /**
     * The order is videoItem, section, entityType, entityId, deepLink; changing it here without
     * changing the reader breaks unparcelling.
     */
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
        val CREATOR: Parcelable.Creator<CastableLive> = CastableLiveCreator()
    }
}
