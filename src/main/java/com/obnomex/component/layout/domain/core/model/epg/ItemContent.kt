/*
 * Bundles an optional action, a channel, its box items and an optional ucid. It writes them to a
 * Parcel with the same building blocks as EpgItem, but in a different field order.
 */
package com.obnomex.component.layout.domain.core.model.epg

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.component.layout.domain.core.model.Action

data class ItemContent(
    val action: Action?,
    val channel: Channel,
    val epgBoxItems: List<EpgBoxItem>,
    val ucid: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Presence flag, followed by the action when there is one
        val action = this.action
        if (action == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            action.writeToParcel(dest, flags)
        }
        // Here the action comes before the channel, which is the reverse of EpgItem, so the two
        // layouts differ even for shared fields.
        channel.writeToParcel(dest, flags)
        // List size first, then every item
        dest.writeInt(epgBoxItems.size)
        epgBoxItems.forEach { it.writeToParcel(dest, flags) }
        // writeString accepts null, so ucid needs no separate presence flag.
        dest.writeString(ucid)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemContent> = ItemContentCreator()
    }
}
