/*
 * Carries a progress value with its start and end labels; Moshi reads it from JSON, and it passes
 * between Android components as a Parcelable.
 */
package com.obnomex.component.layout.domain.core.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ProgressBar(
        @Json(name = "progressValue") val progressValue: Int,
        @Json(name = "startTitle") val startTitle: String,
        @Json(name = "endTitle") val endTitle: String,
) : Parcelable {
    public override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes an int, then a string, then a string; whatever reads the parcel back must take the
     * fields in this same order and with the same types.
     */
    public override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(progressValue)
        out.writeString(startTitle)
        out.writeString(endTitle)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ProgressBar> = ProgressBarCreator()
    }
}
