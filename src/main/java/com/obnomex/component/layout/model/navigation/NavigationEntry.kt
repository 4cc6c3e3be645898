/*
 * Models one navigation entry and flattens it into an Android Parcel and back, field by field in a
 * fixed order. An entry holds groups, and each NavigationGroup holds entries, so writing or
 * reading recurses down the tree until a level has empty lists. Each nullable nested object is
 * preceded by an int flag (0 absent, 1 present), and each list by its size. The creator must read
 * exactly what writeToParcel wrote, in the same order.
 */
package com.obnomex.component.layout.model.navigation

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.component.layout.model.Bag
import com.obnomex.component.layout.model.Icon
import com.obnomex.component.layout.model.Image
import com.obnomex.component.layout.model.Target
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NavigationEntry(
    @Json(name = "id")
    val id: String,
    @Json(name = "label")
    val label: String?,
    @Json(name = "picto")
    val icon: Icon?,
    @Json(name = "image")
    val image: Image?,
    @Json(name = "target")
    val target: Target,
    @Json(name = "analytics")
    val analytics: Bag?,
    @Json(name = "groups")
    val groups: List<NavigationGroup>
) : Parcelable {

    class EntryCreator : Parcelable.Creator<NavigationEntry> {
        /**
         * Fields are read in the order writeToParcel writes them, and reordering either side
         * misaligns every later read. id is required, so a null string fails the !! check.
         */
        override fun createFromParcel(source: Parcel) = NavigationEntry(
            source.readString()!!,
            source.readString(),
            if (source.readInt() == 0) null else Icon.CREATOR.createFromParcel(source),
            if (source.readInt() == 0) null else Image.CREATOR.createFromParcel(source),
            source.readParcelable<Target>(NavigationEntry::class.java.classLoader)!!,
            if (source.readInt() == 0) null else Bag.CREATOR.createFromParcel(source),
            source.readInt().let { size ->
                ArrayList<NavigationGroup>(size).apply {
                    // Each group is read in place from the same parcel, and that group then reads
                    // its own entries.
                    repeat(size) { add(NavigationGroup.CREATOR.createFromParcel(source)) }
                }
            }
        )

        override fun newArray(size: Int) = arrayOfNulls<NavigationEntry>(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(label)

        if (icon == null) {
            writeInt(0)
        } else {
            writeInt(1)
            icon.writeToParcel(dest, flags)
        }

        if (image == null) {
            writeInt(0)
        } else {
            writeInt(1)
            image.writeToParcel(dest, flags)
        }

        // The parcel records Target's class along with it, so the creator reads it back through a
        // class loader rather than a fixed CREATOR.
        writeParcelable(target, flags)

        if (analytics == null) {
            writeInt(0)
        } else {
            writeInt(1)
            analytics.writeToParcel(dest, flags)
        }

        // Groups are written as their count followed by each group
        writeInt(groups.size)
        for (group in groups) {
            group.writeToParcel(dest, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NavigationEntry> = EntryCreator()
    }
}
