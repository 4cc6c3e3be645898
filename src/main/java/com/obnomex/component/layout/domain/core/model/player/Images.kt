/*
 * Groups four optional Image values keyed in JSON by snake_case names. Each is written to a Parcel
 * as a presence int: 0 when null, or 1 followed by the image's own parcel data.
 */
package com.obnomex.component.layout.domain.core.model.player

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.component.layout.domain.core.model.Image
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Images(
    @Json(name = "jingle") val jingle: Image?,
    @Json(name = "ad_jingle") val adJingle: Image?,
    @Json(name = "ad_slate") val adSlate: Image?,
    @Json(name = "storyboard") val storyboard: Image?
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Images> = ImagesCreator()
    }

    override fun describeContents(): Int = 0

    /**
     * The order jingle, adJingle, adSlate, storyboard is part of the parcel layout; a reader must
     * follow it, and a skipped presence int would misalign every later field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (jingle == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            jingle.writeToParcel(out, flags)
        }
        if (adJingle == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            adJingle.writeToParcel(out, flags)
        }
        if (adSlate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            adSlate.writeToParcel(out, flags)
        }
        if (storyboard == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            storyboard.writeToParcel(out, flags)
        }
    }
}
