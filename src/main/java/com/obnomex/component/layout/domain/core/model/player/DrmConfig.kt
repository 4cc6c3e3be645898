/*
 * Holds seven required string settings for a DRM setup and writes them to a Parcel. Reading back
 * goes through DrmConfigCreator via CREATOR.
 */
package com.obnomex.component.layout.domain.core.model.player

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DrmConfig(
    @Json(name = "customerCode") val customerCode: String,
    @Json(name = "platform") val platform: String,
    @Json(name = "serviceCode") val serviceCode: String,
    @Json(name = "contentId") val contentId: String,
    @Json(name = "contentType") val contentType: String,
    @Json(name = "uid") val uid: String,
    @Json(name = "uidType") val uidType: String
) : Parcelable {

    /**
     * All seven strings are written in declaration order. A reader must consume them in the same
     * order, because nothing in the parcel labels them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(customerCode)
        parcel.writeString(platform)
        parcel.writeString(serviceCode)
        parcel.writeString(contentId)
        parcel.writeString(contentType)
        parcel.writeString(uid)
        parcel.writeString(uidType)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DrmConfig> = DrmConfigCreator()
    }
}
