/*
 * Pairs a DrmSecurityLevel with its DrmConfig and parcels both as one flat sequence of values.
 */
package com.obnomex.component.layout.model.player

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.obnomex.component.layout.domain.core.model.player.DrmType as DrmSecurityLevel

@JsonClass(generateAdapter = true)
data class Drm(
    @param:Json(name = "type") val type: DrmSecurityLevel,
    @param:Json(name = "config") val config: DrmConfig
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The type's enum name goes first and the config's own fields follow directly with no presence
     * flag, since config is never null; createFromParcel must read them back in this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
        config.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Drm> = DrmCreator()
    }

    class DrmCreator : Parcelable.Creator<Drm> {
        /**
         * valueOf throws for an unknown type name before any config field is read.
         */
        override fun createFromParcel(parcel: Parcel): Drm {
            return Drm(
                type = DrmSecurityLevel.valueOf(parcel.readString()!!),
                config = DrmConfig.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Drm?> {
            return arrayOfNulls(size)
        }
    }
}
