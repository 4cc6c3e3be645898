package com.obnomex.component.layout.domain.core.model

import android.os.Parcel
import android.os.Parcelable
import modelparcel.ActionCreator
import r10.n_2
import r10.r_2

@r_2(generateAdapter = true)
data class Action(
    @n_2(name = "label") val label: String?,
    @n_2(name = "picto") val icon: Icon?,
    @n_2(name = "target") val target: Target,
    @n_2(name = "analytics") val analytics: Bag?
) : Parcelable {
    
    /**
     * Each nullable field is preceded by a presence flag (0 when absent, 1 when present), and the
     * creator must read that flag first. Target goes through writeParcelable, which also records
     * its class.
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
