/*
 * Pairs a target with an optional service code and parcels them in the order target, then code.
 * The CREATOR reads them back in that same order.
 */
package fr.m6.m6replay.feature.layout.domain

import android.os.Parcel
import android.os.Parcelable
import fr.m6.m6replay.feature.layout.model.Target

data class CheckParentalCodeDestination(
    val originalTarget: Target,
    val serviceCode: String?
) : Destination() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(originalTarget, flags)
        dest.writeString(serviceCode)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CheckParentalCodeDestination> {
            override fun createFromParcel(source: Parcel): CheckParentalCodeDestination {
                return CheckParentalCodeDestination(
                    source.readParcelable(CheckParentalCodeDestination::class.java.classLoader)!!,
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<CheckParentalCodeDestination?> {
                return arrayOfNulls(size)
            }
        }
    }
}
