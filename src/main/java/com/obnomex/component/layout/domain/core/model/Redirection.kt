/*
 * Pairs a required Target with an optional Action, readable from JSON and passable as a
 * Parcelable.
 */
package com.obnomex.component.layout.domain.core.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Redirection(
        @Json(name = "originalTarget") val originalTarget: Target,
        @Json(name = "action") val action: Action?,
) : Parcelable {
    public override fun describeContents(): Int {
        return 0
    }

    /**
     * The target goes through writeParcelable. The action is written inline after a 1 marker, or
     * as a lone 0 when absent, so the reading side must check that int before reading any action
     * fields.
     */
    public override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(originalTarget, flags)
        if (action == null) out.writeInt(0) else {
            out.writeInt(1)
            action.writeToParcel(out, flags)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<Redirection> = RedirectionCreator()
    }
}
