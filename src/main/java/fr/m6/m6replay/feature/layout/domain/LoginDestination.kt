/*
 * Holds an optional callbackTarget and parcels it with writeParcelable, which stores the target
 * together with its class name.
 */
package fr.m6.m6replay.feature.layout.domain

import android.os.Parcel
import android.os.Parcelable
import fr.m6.m6replay.feature.layout.model.Target

data class LoginDestination(
    val callbackTarget: Target?
) : Destination() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(callbackTarget, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginDestination> = object : Parcelable.Creator<LoginDestination> {
            override fun createFromParcel(source: Parcel): LoginDestination {
                // The stored class name is resolved with this class's loader, and a null
                // callbackTarget comes back as null.
                return LoginDestination(
                    source.readParcelable(LoginDestination::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<LoginDestination?> {
                return arrayOfNulls(size)
            }
        }
    }
}
