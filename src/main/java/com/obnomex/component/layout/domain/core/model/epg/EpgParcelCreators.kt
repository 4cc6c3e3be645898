/*
 * Rebuilds the programme-guide models from a Parcel. ItemContent holds a Channel and a counted
 * list of EpgBoxItem, and each EpgBoxItem holds two DateTitle values followed by an optional
 * Action, ProgressBar and Image. Nested models are read through their CREATOR at the current
 * parcel position, so reading a parent also reads its children. Reading one field too many or too
 * few moves every later read off its field.
 */
package com.obnomex.component.layout.domain.core.model.epg

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.component.layout.domain.core.model.Action
import com.obnomex.component.layout.domain.core.model.Image
import com.obnomex.component.layout.domain.core.model.ProgressBar
import kotlinx.parcelize.parcelableCreator

// The creators of the EPG models: each reads the fields back in the order that the model's
// writeToParcel writes them, a nullable field after its 0/1 presence flag.

private inline fun <T> Parcel.readIfPresent(read: Parcel.() -> T): T? = if (readInt() == 0) null else read()

/**
 * Reads the Image's fields at the current position with no class name before them, so the writer
 * has to write the Image the same way, not through writeParcelable.
 */
private fun Parcel.readImage(): Image = parcelableCreator<Image>().createFromParcel(this)

class ChannelCreator : Parcelable.Creator<Channel> {
    // readString()!! throws NullPointerException when a null title was written, so title is
    // required here.
    override fun createFromParcel(parcel: Parcel) = Channel(
        title = parcel.readString()!!,
        image = parcel.readImage(),
    )

    override fun newArray(size: Int) = arrayOfNulls<Channel>(size)
}

class DateTitleCreator : Parcelable.Creator<DateTitle> {
    override fun createFromParcel(parcel: Parcel) = DateTitle(
        date = parcel.readString()!!,
        title = parcel.readString()!!,
    )

    override fun newArray(size: Int) = arrayOfNulls<DateTitle>(size)
}

class EpgBoxItemCreator : Parcelable.Creator<EpgBoxItem> {
    /**
     * The two DateTitle values and two strings come first, then three flags. For example, flags 0,
     * 1, 0 give a null action, a ProgressBar that is read, and a null image.
     */
    override fun createFromParcel(parcel: Parcel) = EpgBoxItem(
        start = DateTitle.CREATOR.createFromParcel(parcel),
        end = DateTitle.CREATOR.createFromParcel(parcel),
        title = parcel.readString()!!,
        extraTitle = parcel.readString()!!,
        action = parcel.readIfPresent { Action.CREATOR.createFromParcel(this) },
        progressBar = parcel.readIfPresent { ProgressBar.CREATOR.createFromParcel(this) },
        image = parcel.readIfPresent { readImage() },
    )

    override fun newArray(size: Int) = arrayOfNulls<EpgBoxItem>(size)
}

class ItemContentCreator : Parcelable.Creator<ItemContent> {
    /**
     * The action flag comes first, then the channel, then an int N followed by N box items. A
     * count of 0 gives an empty list, and a negative count makes List throw
     * IllegalArgumentException. ucid is read without !!, so a written null stays null.
     */
    override fun createFromParcel(parcel: Parcel) = ItemContent(
        action = parcel.readIfPresent { Action.CREATOR.createFromParcel(this) },
        channel = Channel.CREATOR.createFromParcel(parcel),
        epgBoxItems = List(parcel.readInt()) { EpgBoxItem.CREATOR.createFromParcel(parcel) },
        ucid = parcel.readString(),
    )

    override fun newArray(size: Int) = arrayOfNulls<ItemContent>(size)
}
