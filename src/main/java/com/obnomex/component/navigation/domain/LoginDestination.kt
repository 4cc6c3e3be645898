/*
 * Parcelable navigation destination that holds an optional callback target. writeToParcel writes
 * that single field and LoginDestinationCreator reads it back from the same position, so the two
 * must change together.
 */
package com.obnomex.component.navigation.domain

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.component.layout.model.Target

data class LoginDestination(
    val callbackTarget: Target?
) : Destination() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginDestination> = LoginDestinationCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeParcelable(callbackTarget, flags)
        }
    }

    class LoginDestinationCreator : Parcelable.Creator<LoginDestination> {
        override fun createFromParcel(parcel: Parcel): LoginDestination {
            // A null callbackTarget survives the round trip as null. readParcelable gets this
            // class's loader so it can resolve the concrete Target subtype.
            return LoginDestination(
                callbackTarget = parcel.readParcelable(LoginDestination::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<LoginDestination?> {
            return arrayOfNulls(size)
        }
    }
}
