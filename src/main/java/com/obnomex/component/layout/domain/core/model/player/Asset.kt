/*
 * Holds the description of one playable asset and flattens it into an Android Parcel field by
 * field. JSON conversion is done by a separate adapter, and unparcelling goes through AssetCreator
 * via CREATOR. Only drm and container may be null.
 */
package com.obnomex.component.layout.domain.core.model.player

import com.obnomex.component.layout.model.player.Drm
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Asset(
    @Json(name = "reference") val reference: String,
    @Json(name = "quality") val quality: Quality,
    @Json(name = "drm") val drm: Drm?,
    @Json(name = "format") val format: String,
    @Json(name = "provider") val provider: String,
    @Json(name = "container") val container: String?
) : Parcelable {

    /**
     * Fields are written in a fixed order, with nothing in the parcel to label them. Any reader
     * must consume them in exactly this sequence, or every later field shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(reference)
        parcel.writeString(quality.name)
        // A leading 0/1 flag marks whether a Drm follows
        drm.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(format)
        parcel.writeString(provider)
        parcel.writeString(container)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Asset> = AssetCreator()
    }
}
