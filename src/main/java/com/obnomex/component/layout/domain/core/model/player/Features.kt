/*
 * Holds four boolean flags, startOver nullable and pictureInPicture defaulting to true;
 * writeToParcel flattens them into ints in declaration order, 1 for true and 0 for false, so any
 * reader must consume them in that order.
 */
package com.obnomex.component.layout.domain.core.model.player

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Features(
    @Json(name = "chromecast") val chromecast: Boolean,
    @Json(name = "exportable") val exportable: Boolean,
    @Json(name = "startOver") val startOver: Boolean?,
    @Json(name = "pictureInPicture") val pictureInPicture: Boolean = true
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Features> = FeaturesCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (chromecast) 1 else 0)
        out.writeInt(if (exportable) 1 else 0)
        // A nullable flag takes a presence int first: false writes 1 then 0, while null writes
        // only 0.
        if (startOver == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (startOver) 1 else 0)
        }
        out.writeInt(if (pictureInPicture) 1 else 0)
    }
}
