/*
 * Replay content keyed by a mediaId, parceled as that one string. The open class's creator always
 * builds a base Replay.
 */
package fr.m6.m6replay.feature.cast.widget.dialog

import android.os.Parcel
import android.os.Parcelable

open class Replay(internal val mediaId: String) : Content {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mediaId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Replay> = object : Parcelable.Creator<Replay> {

            // Throws on a null string; CastableMedia overrides writeToParcel and uses its own
            // CREATOR, so it does not pass through here.
            override fun createFromParcel(parcel: Parcel): Replay = Replay(parcel.readString()!!)

            override fun newArray(size: Int): Array<Replay?> = arrayOfNulls(size)
        }
    }

}
