/*
 * Destination wrapping a URL target and exposing it through TargetProvider. The target is its
 * whole parcelled state: it is written as one nested Parcelable and read back by
 * UrlDestinationCreator.
 */
package com.obnomex.component.navigation.domain

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.component.layout.model.Target
import app.layout.TargetProvider

data class UrlDestination(
    override val target: Target.Url
) : Destination(), TargetProvider {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UrlDestination> = UrlDestinationCreator()
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeParcelable(target, flags)
        }
    }

    class UrlDestinationCreator : Parcelable.Creator<UrlDestination> {
        override fun createFromParcel(parcel: Parcel): UrlDestination {
            // The constructor needs a non-null Target.Url. A null read fails here through the !!,
            // and a Parcelable of another Target type would fail the implicit cast to Target.Url.
            return UrlDestination(
                target = parcel.readParcelable(UrlDestination::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<UrlDestination?> {
            return arrayOfNulls(size)
        }
    }
}
