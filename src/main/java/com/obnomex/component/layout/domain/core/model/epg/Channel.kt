/*
 * Pairs a channel title with its image and writes both to a Parcel. The title comes first, then
 * the image's own fields inline, with no flag since neither is nullable.
 */
package com.obnomex.component.layout.domain.core.model.epg

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.component.layout.domain.core.model.Image

data class Channel(
    val title: String,
    val image: Image,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        image.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Channel> = ChannelCreator()
    }
}
