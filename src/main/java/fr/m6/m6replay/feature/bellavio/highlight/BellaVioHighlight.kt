/*
 * Wraps a BellaVioReady value as an Item that can cross an Android Parcel. writeToParcel hands the
 * value to the writeNullableParcelable helper, and CREATOR.createFromParcel rebuilds the object
 * through the Parcel constructor.
 */
package fr.m6.m6replay.feature.bellavio.highlight

import android.os.Parcel
import android.os.Parcelable
import fr.m6.m6replay.feature.bellavio.data.model.BellaVioReady
import fr.m6.m6replay.model.Item
import helpers.readParcelable
import helpers.writeNullableParcelable

class BellaVioHighlight(var bellaVioReady: BellaVioReady) : Item, Parcelable {

    /**
     * Reads must follow the order writeToParcel wrote in. The !! throws a NullPointerException if
     * the read yields null, because bellaVioReady is non-nullable.
     */
    constructor(source: Parcel) : this(
            source.readParcelable(BellaVioReady.CREATOR)!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeNullableParcelable(flags, bellaVioReady)
    }

    companion object CREATOR : Parcelable.Creator<BellaVioHighlight> {
        override fun createFromParcel(parcel: Parcel): BellaVioHighlight {
            return BellaVioHighlight(parcel)
        }

        override fun newArray(size: Int): Array<BellaVioHighlight?> {
            return arrayOfNulls(size)
        }
    }
}
