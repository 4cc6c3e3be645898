/*
 * Holds a replaceNavigation flag and an optional callbackTarget, and parcels them in that order.
 * The CREATOR reads them back in the same order.
 */
package fr.m6.m6replay.feature.layout.domain

import android.os.Parcel
import android.os.Parcelable
import fr.m6.m6replay.feature.layout.model.Target

data class OffersDestination(
    val replaceNavigation: Boolean,
    val callbackTarget: Target?
) : Destination() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel has no plain boolean write here, so the flag is stored as 1 or 0 and read back
        // true for any nonzero value.
        dest.writeInt(if (replaceNavigation) 1 else 0)
        dest.writeParcelable(callbackTarget, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OffersDestination> = object : Parcelable.Creator<OffersDestination> {
            override fun createFromParcel(source: Parcel): OffersDestination {
                return OffersDestination(
                    source.readInt() != 0,
                    source.readParcelable(OffersDestination::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<OffersDestination?> {
                return arrayOfNulls(size)
            }
        }
    }
}
