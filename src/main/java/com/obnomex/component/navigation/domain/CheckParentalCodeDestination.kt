/*
 * Destination wrapping one required target, originalTarget. Its Parcel form is just that target,
 * written with writeParcelable and read back through the CREATOR.
 */
package com.obnomex.component.navigation.domain

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.component.layout.model.Target

data class CheckParentalCodeDestination(
    val originalTarget: Target
) : Destination() {

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<CheckParentalCodeDestination> = object : Parcelable.Creator<CheckParentalCodeDestination> {
            override fun createFromParcel(source: Parcel): CheckParentalCodeDestination {
                // The !! turns a null read into a NullPointerException. writeToParcel never writes
                // null, because originalTarget is non-nullable.
                return CheckParentalCodeDestination(source.readParcelable(CheckParentalCodeDestination::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<CheckParentalCodeDestination?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(originalTarget, flags)
    }
}
