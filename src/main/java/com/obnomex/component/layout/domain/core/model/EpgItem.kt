/*
 * Holds one EPG row: a channel, its box items, an optional action, an optional analytics bag and
 * an id. writeToParcel flattens it into a Parcel as one sequence and hands each nested object to
 * its own writeToParcel.
 */
package com.obnomex.component.layout.domain.core.model

import com.obnomex.component.layout.model.Bag
import android.os.Parcel
import android.os.Parcelable
import com.obnomex.component.layout.domain.core.model.epg.Channel
import com.obnomex.component.layout.domain.core.model.epg.EpgBoxItem
import traits.HasId

data class EpgItem(
    val channel: Channel,
    val epgBoxItems: List<EpgBoxItem>,
    override val action: Action?,
    val analytics: Bag?,
    override val id: String
) : Item(), HasId {

    /**
     * This field order is the wire format. Whatever reads the Parcel must take channel, count,
     * items, both flag blocks and id in exactly this sequence, or every later value is misread.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        channel.writeToParcel(dest, flags)
        // List size first, then every item
        dest.writeInt(epgBoxItems.size)
        epgBoxItems.forEach { it.writeToParcel(dest, flags) }
        // Nullable values are preceded by a presence flag
        val action = this.action
        // A 0 flag writes nothing more, so a null action costs one int. A 1 means the action's own
        // fields follow straight after.
        if (action == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            action.writeToParcel(dest, flags)
        }
        val analytics = this.analytics
        if (analytics == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            analytics.writeToParcel(dest, flags)
        }
        // The id goes last, after both optional blocks.
        dest.writeString(id)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EpgItem> = EpgItemCreator()
    }
}
