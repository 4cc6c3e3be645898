package com.obnomex.component.navigation.domain

import android.os.Parcel
import android.os.Parcelable

/**
 * An alert asked for by a web page: its confirm and cancel buttons (title and type), the
 * JavaScript callback that gets the answer, and the version prefix of the page's bridge.
 */
data class AlertViewDialogDestination(
    val jsCallback: String?,
    val buttonTitle: String?,
    val buttonType: String?,
    val cancelTitle: String?,
    val cancelType: String?,
    val versionPrefix: String?
) : Destination() {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AlertViewDialogDestination> {
            override fun createFromParcel(parcel: Parcel) = AlertViewDialogDestination(
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<AlertViewDialogDestination>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(jsCallback)
        out.writeString(buttonTitle)
        out.writeString(buttonType)
        out.writeString(cancelTitle)
        out.writeString(cancelType)
        out.writeString(versionPrefix)
    }
}
