/*
 * A GemiusAd has no fields and fills ExtraData's Parcelable contract: nothing is written to the
 * parcel, and the parcel constructor reads nothing back.
 */
package fr.m6.m6replay.media.ad.gemius

import android.os.Parcel
import android.os.Parcelable
import fr.m6.m6replay.model.ExtraData

class GemiusAd() : ExtraData {

    constructor(parcel: Parcel) : this() {

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

    }

    /**
     * Because this companion is named CREATOR, the class gets the static CREATOR field that
     * Android's Parcelable lookup expects.
     */
    companion object CREATOR : Parcelable.Creator<GemiusAd> {
        override fun createFromParcel(parcel: Parcel): GemiusAd {
            return GemiusAd(parcel)
        }

        override fun newArray(size: Int): Array<GemiusAd?> {
            return arrayOfNulls(size)
        }
    }

}
