package fr.m6.m6replay.feature.layout.domain

import android.os.Parcel
import android.os.Parcelable

object InternalStorageSettingsDestination : ExternalDestination() {
    /**
     * Get instance in order to get a class producing
     * objects so it can be passed across process boundaries.
     */
    @Suppress("unused") // Library use
    @JvmField val CREATOR = InternalStorageSettingsDestinationCreator()

    class InternalStorageSettingsDestinationCreator :
        Parcelable.Creator<InternalStorageSettingsDestination> {
        override fun createFromParcel(parcel: Parcel): InternalStorageSettingsDestination {
            // Consumes the int that writeToParcel writes, moving the parcel position past it; the
            // value is ignored.
            @Suppress("UNUSED_VARIABLE") val firstByte: Int = parcel.readInt()
            // Always returns the single instance, so every read gives the same object.
            return InternalStorageSettingsDestination
        }

        override fun newArray(size: Int): Array<InternalStorageSettingsDestination?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Must stay paired with the readInt in createFromParcel, or later reads would start at the
        // wrong position.
        out.writeInt(1)
    }
}
