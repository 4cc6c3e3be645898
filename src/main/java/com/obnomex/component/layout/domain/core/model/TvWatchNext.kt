/*
 * Describes a watch-next program entry and flattens it into a Parcel in declaration order.
 */
package com.obnomex.component.layout.domain.core.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TvWatchNext(
    @Json(name = "videoId")
    val videoId: String?,
    @Json(name = "programId")
    val programId: String,
    @Json(name = "image")
    val image: Image,
    @Json(name = "title")
    val title: String,
    @Json(name = "secondaryTitle")
    val secondaryTitle: String?,
    @Json(name = "description")
    val description: String,
    @Json(name = "target")
    val target: Target
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // writeString accepts null, so the optional videoId and secondaryTitle need no separate
        // presence flag.
        writeString(videoId)
        writeString(programId)
        // image writes its fields inline. target goes through writeParcelable, which also records
        // its class so the reader can rebuild the right Target type.
        image.writeToParcel(out, flags)
        writeString(title)
        writeString(secondaryTitle)
        writeString(description)
        writeParcelable(target, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TvWatchNext> = TvWatchNextCreator()
    }
}
