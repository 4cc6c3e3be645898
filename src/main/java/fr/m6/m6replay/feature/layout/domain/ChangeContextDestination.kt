/*
 * Carries an optional target and service code, both null by default, and round-trips them through
 * a Parcel in the order target, then service code.
 */
package fr.m6.m6replay.feature.layout.domain

import android.os.Parcel
import android.os.Parcelable
import fr.m6.m6replay.feature.layout.model.Target

data class ChangeContextDestination(
    val target: Target? = null,
    val serviceCode: String? = null
) : Destination() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable stores the target's class name along with it, and the reader uses this
        // class's loader to find that class; a null target comes back as null.
        dest.writeParcelable(target, flags)
        dest.writeString(serviceCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChangeContextDestination> = object : Parcelable.Creator<ChangeContextDestination> {
            override fun createFromParcel(source: Parcel): ChangeContextDestination {
                return ChangeContextDestination(
                    source.readParcelable(ChangeContextDestination::class.java.classLoader),
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<ChangeContextDestination?> {
                return arrayOfNulls(size)
            }
        }
    }
}
