/*
 * Bundles seven required string fields for a Drm and makes them Parcelable and readable from JSON
 * through Moshi.
 */
package com.obnomex.component.layout.model.player

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * No field is nullable, so both the JSON adapter and the Parcel creator reject a missing or null
 * value.
 */
@JsonClass(generateAdapter = true)
data class DrmConfig(
    @param:Json(name = "customerCode") val customerCode: String,
    @param:Json(name = "platform") val platform: String,
    @param:Json(name = "serviceCode") val serviceCode: String,
    @param:Json(name = "contentId") val contentId: String,
    @param:Json(name = "contentType") val contentType: String,
    @param:Json(name = "uid") val uid: String,
    @param:Json(name = "uidType") val uidType: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in declaration order, and createFromParcel reads them in that same order;
     * adding a field to one method but not the other shifts every later value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(customerCode)
        out.writeString(platform)
        out.writeString(serviceCode)
        out.writeString(contentId)
        out.writeString(contentType)
        out.writeString(uid)
        out.writeString(uidType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DrmConfig> = DrmConfigCreator()
    }

    class DrmConfigCreator : Parcelable.Creator<DrmConfig> {

        override fun createFromParcel(parcel: Parcel): DrmConfig {
            // Each readString() result is forced with !!, so a null in any slot throws
            // NullPointerException rather than building a partial config.
            return DrmConfig(
                customerCode = parcel.readString()!!,
                platform = parcel.readString()!!,
                serviceCode = parcel.readString()!!,
                contentId = parcel.readString()!!,
                contentType = parcel.readString()!!,
                uid = parcel.readString()!!,
                uidType = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DrmConfig?> {
            return arrayOfNulls(size)
        }
    }
}
