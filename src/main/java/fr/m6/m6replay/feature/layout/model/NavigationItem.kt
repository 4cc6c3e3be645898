/*
 * Pairs a navigation entry with its sub-entries, read from JSON through a generated Moshi adapter
 * and passed through an Android Parcel. writeToParcel writes the entry, then a count, then each
 * sub-entry, and Creator reads them back in that same order.
 */
package fr.m6.m6replay.feature.layout.model

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.component.layout.model.navigation.NavigationEntry
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NavigationItem(
    @Json(name = "entry") val entry: NavigationEntry,
    @Json(name = "subEntries") val subEntries: List<NavigationEntry>
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        entry.writeToParcel(dest, 0)

        // The count tells createFromParcel how many sub-entries follow, so reads must mirror this
        // order exactly.
        dest.writeInt(subEntries.size)
        for (subEntry in subEntries) {
            subEntry.writeToParcel(dest, 0)
        }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<NavigationItem> {
        override fun createFromParcel(source: Parcel) =
            NavigationItem(
                NavigationEntry.CREATOR.createFromParcel(source),
                mutableListOf<NavigationEntry>().apply {
                    source.readInt().let {
                        // For a count of 0 the range 1..0 is empty, so no sub-entry is read.
                        for (i in 1..it) {
                            add(NavigationEntry.CREATOR.createFromParcel(source))
                        }
                    }
                }
            )

        override fun newArray(size: Int) = arrayOfNulls<NavigationItem>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NavigationItem> = Creator()
    }
}
