/*
 * Models a typed group of navigation entries. It writes itself to a Parcel as the type string, the
 * entry count, then each entry in turn, and the creator reads these back in that same order.
 */
package com.obnomex.component.layout.model.navigation

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NavigationGroup(
    @Json(name = "type")
    val type: String,
    @Json(name = "entries")
    val entries: List<NavigationEntry>
) : Parcelable {

    class GroupCreator : Parcelable.Creator<NavigationGroup> {
        /**
         * type is required, so a null string read fails the !! check. Each entry is read in place
         * from the same parcel, recursing into that entry's groups.
         */
        override fun createFromParcel(source: Parcel) = NavigationGroup(
            source.readString()!!,
            source.readInt().let { size ->
                ArrayList<NavigationEntry>(size).apply {
                    repeat(size) { add(NavigationEntry.CREATOR.createFromParcel(source)) }
                }
            }
        )

        override fun newArray(size: Int) = arrayOfNulls<NavigationGroup>(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        writeString(type)
        // Entries are written as their count followed by each entry
        writeInt(entries.size)
        for (entry in entries) {
            entry.writeToParcel(dest, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NavigationGroup> = GroupCreator()
    }
}
