/*
 * Holds the five string fields of a ready pairing state as a BellaVioState subtype that can travel
 * in a Parcel. writeToParcel and the private Parcel constructor must use the same field order, uid
 * first and boxType last, or values land in the wrong properties.
 */
package fr.m6.m6replay.feature.bellavio.data.model

import android.os.Parcel
import android.os.Parcelable
import app.bellavio.model.BellaVioState

data class BellaVioReady(val uid: String,
                            val network: String,
                            val networkId: String,
                            val boxId: String,
                            val boxType: String): BellaVioState(), Parcelable {

    // Parcelable

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(uid)
        writeString(network)
        writeString(networkId)
        writeString(boxId)
        writeString(boxType)
    }

    /**
     * Each readString is forced non-null with !!, so a null string read back throws a
     * NullPointerException.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BellaVioReady> = object: Parcelable.Creator<BellaVioReady> {
            override fun createFromParcel(parcel: Parcel): BellaVioReady = BellaVioReady(parcel)
            override fun newArray(size: Int): Array<BellaVioReady?> = arrayOfNulls(size)
        }
    }
}
