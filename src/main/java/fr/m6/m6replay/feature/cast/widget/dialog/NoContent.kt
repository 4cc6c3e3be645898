/*
 * A single object that stands for no content. Its creator always returns that same instance.
 */
package fr.m6.m6replay.feature.cast.widget.dialog

import android.os.Parcel
import android.os.Parcelable

object NoContent : Content {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes one int that createFromParcel reads and discards, which keeps reads and writes in
        // step; the value itself is never used.
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<NoContent> = object : Parcelable.Creator<NoContent> {

        override fun createFromParcel(parcel: Parcel): NoContent {
            parcel.readInt()
            return NoContent
        }

        override fun newArray(size: Int): Array<NoContent?> = arrayOfNulls(size)
    }

}
