/*
 * Holds two required title strings, an optional tcResume int and an optional nested Live. The
 * Parcel gets both strings, then a presence int before each nullable field, with Live writing its
 * own fields inline.
 */
package com.obnomex.component.layout.domain.core.model.player

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Progress(
    @Json(name = "startTitle") val startTitle: String,
    @Json(name = "endTitle") val endTitle: String,
    @Json(name = "tcResume") val tcResume: Int?,
    @Json(name = "live") val live: Live?
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Progress> = ProgressCreator()
    }

    override fun describeContents(): Int = 0

    /**
     * Strings go first, so any reader must take them before the first presence int.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(startTitle)
        out.writeString(endTitle)
        if (tcResume == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(tcResume)
        }
        if (live == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            live.writeToParcel(out, flags)
        }
    }
}
