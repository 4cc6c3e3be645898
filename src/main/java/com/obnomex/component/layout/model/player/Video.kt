/*
 * Holds the video payload of a player layout model and makes it JSON-decodable through the
 * generated Moshi adapter and Parcelable by hand. The Parcel constructor reads fields in exactly
 * the order writeToParcel writes them, so a change to one side must be mirrored on the other.
 */
package com.obnomex.component.layout.model.player

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.obnomex.component.layout.model.Icon
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ui.modifier.writeSizeAndIterate

@JsonClass(generateAdapter = true)
data class Video(
    @Json(name = "images") val images: Images,
    @Json(name = "chapters") val chapters: List<Chapter>,
    @Json(name = "assets") val assets: List<Asset>,
    @Json(name = "progress") val progress: Progress,
    @Json(name = "features") val features: Features,
    @Json(name = "duration") val duration: Long?,
    @Json(name = "persistentPictos") val persistentIcons: List<Icon?>?
) : Parcelable {

    /**
     * Each list is read as an Int count followed by that many entries, and each nullable value is
     * preceded by an Int flag where 0 means null.
     */
    constructor(parcel: Parcel) : this(
        parcelableCreator<Images>().createFromParcel(parcel),
        List(parcel.readInt()) { Chapter.CREATOR.createFromParcel(parcel) },
        List(parcel.readInt()) { Asset.CREATOR.createFromParcel(parcel) },
        parcelableCreator<Progress>().createFromParcel(parcel),
        parcelableCreator<Features>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) {
            null
        } else {
            List(parcel.readInt()) { if (parcel.readInt() == 0) null else Icon.CREATOR.createFromParcel(parcel) }
        }
    )

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        images.writeToParcel(out, flags)
        writeSizeAndIterate(chapters, out).forEach { it.writeToParcel(out, flags) }
        writeSizeAndIterate(assets, out).forEach { it.writeToParcel(out, flags) }
        progress.writeToParcel(out, flags)
        features.writeToParcel(out, flags)
        // Example: a duration of 5000 writes 1 then 5000, and a null duration writes only 0.
        duration?.let {
            writeInt(1)
            writeLong(it)
        } ?: writeInt(0)
        // Example: icons [a, null] write 1, 2, 1, then a's fields, then 0, while a null list
        // writes just 0.
        if (persistentIcons != null) {
            writeInt(1)
            writeInt(persistentIcons.size)
            persistentIcons.forEach {
                if (it != null) {
                    writeInt(1)
                    it.writeToParcel(out, flags)
                } else {
                    writeInt(0)
                }
            }
        } else {
            writeInt(0)
        }
    }

    override fun describeContents() = 0

    /**
     * Android locates the creator through the static CREATOR field, which this named companion
     * supplies.
     */
    companion object CREATOR : Parcelable.Creator<Video> {
        override fun createFromParcel(parcel: Parcel) = Video(parcel)
        override fun newArray(size: Int) = arrayOfNulls<Video?>(size)
    }
}
