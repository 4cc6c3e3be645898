/*
 * Describes which offers are asked for, either all of them or a list of codes in one of two forms,
 * each case being Parcelable on its own. Each case has its own CREATOR, so the reader must already
 * know the concrete type. All writes a single int that its creator reads back and ignores, while
 * the code-list cases write only their string list.
 */
package fr.m6.m6replay.feature.premium.domain.offer.model

import android.os.Parcel
import android.os.Parcelable

sealed class RequestedOffers : Parcelable {
    object All : RequestedOffers() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The value is never checked on read; it exists so that createFromParcel consumes
            // exactly what was written.
            out.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<All> {
            override fun createFromParcel(parcel: Parcel): All {
                parcel.readInt()
                return All
            }

            override fun newArray(size: Int): Array<All?> = arrayOfNulls(size)
        }
    }

    data class WithProductCodes(val codes: List<String>) : RequestedOffers() {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<WithProductCodes> {
                override fun createFromParcel(parcel: Parcel): WithProductCodes = with(parcel) {
                    // createStringArrayList gives null only when a null list was written;
                    // writeToParcel writes the non-null codes, so the !! holds for parcels written
                    // by this class.
                    WithProductCodes(codes = createStringArrayList()!!)
                }

                override fun newArray(size: Int): Array<WithProductCodes?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
            writeStringList(codes)
        }
    }

    data class WithCodes(val codes: List<String>) : RequestedOffers() {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<WithCodes> {
                override fun createFromParcel(parcel: Parcel): WithCodes = with(parcel) {
                    WithCodes(codes = createStringArrayList()!!)
                }

                override fun newArray(size: Int): Array<WithCodes?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
            writeStringList(codes)
        }
    }
}
