/*
 * JSON-mapped, parcelable model with an optional label, icon and analytics Bag and a required
 * target. Each nullable nested object is written after an int flag: 0 when absent, or 1 followed
 * by the object's own fields. The target goes through writeParcelable instead.
 */
package com.obnomex.component.layout.domain.core.model

import com.obnomex.component.layout.model.Bag
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class Action(
    @Json(name = "label") val label: String?,
    @Json(name = "picto") val icon: Icon?,
    @Json(name = "target") val target: Target,
    @Json(name = "analytics") val analytics: Bag?
) : Parcelable {
    
    /**
     * ActionCreator must read fields in this order and honour each presence flag, or every later
     * field is read from the wrong offset.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(label)
        icon.let { icon ->
            if (icon == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                icon.writeToParcel(out, flags)
            }
        }
        out.writeParcelable(target, flags)
        analytics.let { analytics ->
            if (analytics == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                analytics.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Action> = ActionCreator()
    }
}
