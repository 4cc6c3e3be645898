/*
 * Describes one playable asset by reference, Quality, optional Drm, format, provider and optional
 * container, and makes it both Moshi-readable and Parcelable. writeToParcel and
 * AssetCreator.createFromParcel must visit the fields in the same order, because a Parcel stores
 * values without keys.
 */
package com.obnomex.component.layout.model.player

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.obnomex.component.layout.domain.core.model.player.Quality

@JsonClass(generateAdapter = true)
data class Asset(
    @param:Json(name = "reference") val reference: String,
    @param:Json(name = "quality") val quality: Quality,
    @param:Json(name = "drm") val drm: Drm?,
    @param:Json(name = "format") val format: String,
    @param:Json(name = "provider") val provider: String,
    @param:Json(name = "container") val container: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(reference)
        out.writeString(quality.name)
        // A 0 or 1 flag comes before the Drm so the reader knows whether Drm fields follow;
        // without it a null Drm could not be told apart from the next string.
        if (drm == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            drm.writeToParcel(out, flags)
        }
        out.writeString(format)
        out.writeString(provider)
        out.writeString(container)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Asset> = AssetCreator()
    }

    class AssetCreator : Parcelable.Creator<Asset> {

        override fun createFromParcel(parcel: Parcel): Asset {
            // Quality is rebuilt from its written name with valueOf, which throws for an unknown
            // name, and each required string is forced with !!, while container may come back
            // null.
            return Asset(
                reference = parcel.readString()!!,
                quality = Quality.valueOf(parcel.readString()!!),
                drm = if (parcel.readInt() == 0) null else Drm.CREATOR.createFromParcel(parcel),
                format = parcel.readString()!!,
                provider = parcel.readString()!!,
                container = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Asset?> {
            return arrayOfNulls(size)
        }
    }
}
