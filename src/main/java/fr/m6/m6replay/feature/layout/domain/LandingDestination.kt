/*
 * Holds an optional target under the name callbackTarget and parcels it with writeParcelable,
 * which stores its class name alongside it.
 */
package fr.m6.m6replay.feature.layout.domain

import android.os.Parcel
import android.os.Parcelable
import fr.m6.m6replay.feature.layout.model.Target

data class LandingDestination(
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
        val CREATOR: Parcelable.Creator<LandingDestination> = object : Parcelable.Creator<LandingDestination> {
            override fun createFromParcel(source: Parcel): LandingDestination {
                // The class name written with the target is resolved through this class's loader,
                // and a null target is rebuilt as null.
                return LandingDestination(
                    source.readParcelable(LandingDestination::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<LandingDestination?> {
                return arrayOfNulls(size)
            }
        }
    }
}
