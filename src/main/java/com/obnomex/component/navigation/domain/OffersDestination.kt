/*
 * Offers destination carrying a flag for replacing navigation, an optional callback target,
 * optional offer codes and an optional origin screen name. writeToParcel writes the four fields in
 * declaration order and the creator reads them in that exact order. Reordering either side would
 * misalign every later read.
 */
package com.obnomex.component.navigation.domain

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.component.layout.model.Target

data class OffersDestination(
    val replaceNavigation: Boolean,
    val callbackTarget: Target?,
    val offerCodes: List<String>? = null,
    val originScreen : String? = null
) : Destination() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OffersDestination> = OffersDestinationCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // The flag is stored as 1 or 0, and the creator treats any non-zero int as true.
            writeInt(if (replaceNavigation) {
                1
            } else {
                0
            })
            writeParcelable(callbackTarget, flags)
            writeStringList(offerCodes)
            writeString(originScreen)
        }
    }

    class OffersDestinationCreator : Parcelable.Creator<OffersDestination> {
        override fun createFromParcel(parcel: Parcel): OffersDestination {
            // A null offerCodes list is written as a null marker and createStringArrayList returns
            // null for it, so a null list and an empty list stay distinct after the round trip.
            return OffersDestination(
                replaceNavigation = parcel.readInt() != 0,
                callbackTarget = parcel.readParcelable(OffersDestination::class.java.classLoader),
                offerCodes = parcel.createStringArrayList(),
                originScreen = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OffersDestination?> {
            return arrayOfNulls(size)
        }
    }
}
