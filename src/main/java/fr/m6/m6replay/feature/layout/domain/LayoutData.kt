/*
 * Pairs a layout with a forged flag and parcels them as the layout's own data followed by one int.
 */
package fr.m6.m6replay.feature.layout.domain

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.component.layout.model.Layout

data class LayoutData(val layout: Layout, val forged: Boolean) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LayoutData> {
        override fun createFromParcel(parcel: Parcel): LayoutData {
            // The layout is read first, matching write order; any nonzero int reads as forged, and
            // writeToParcel only emits 1 or 0.
            return LayoutData(Layout.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<LayoutData?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        layout.writeToParcel(out, flags)
        out.writeInt(if (forged) 1 else 0)
    }
}
