/*
 * Live content identified by a Service, which is its only parcel field. On reading, the Service is
 * loaded with this class's loader and asserted non-null. createFromParcel always builds a plain
 * Live, even though the class is open.
 */
package fr.m6.m6replay.feature.cast.widget.dialog

import android.os.Parcel
import android.os.Parcelable
import fr.m6.m6replay.model.Service

open class Live(internal val service: Service) : Content {

    override fun describeContents(): Int = 0

    @Suppress("DEPRECATION")
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(service, flags)
    }

    companion object CREATOR : Parcelable.Creator<Live> {

        @Suppress("DEPRECATION")
        override fun createFromParcel(parcel: Parcel): Live =
                Live(parcel.readParcelable<Service>(Live::class.java.classLoader)!!)

        override fun newArray(size: Int): Array<Live?> = arrayOfNulls(size)
    }

}
