/*
 * Describes one EPG box: start and end DateTitle values, a title, an extra title, and an optional
 * action, progress bar and image. writeToParcel writes the required parts first, then puts each
 * optional part behind its own 0/1 flag.
 */
package com.obnomex.component.layout.domain.core.model.epg

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.component.layout.domain.core.model.Action
import com.obnomex.component.layout.domain.core.model.Image
import com.obnomex.component.layout.domain.core.model.ProgressBar

data class EpgBoxItem(
    val start: DateTitle,
    val end: DateTitle,
    val title: String,
    val extraTitle: String,
    val action: Action?,
    val progressBar: ProgressBar?,
    val image: Image?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Start and end are written inline through DateTitle, so each adds a date and then a
        // title.
        start.writeToParcel(dest, flags)
        end.writeToParcel(dest, flags)
        dest.writeString(title)
        dest.writeString(extraTitle)
        // Nullable values are preceded by a presence flag
        val action = this.action
        // Each flag stands alone. For example, a box with only an image writes 0, 0, 1 and then
        // the image's fields.
        if (action == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            action.writeToParcel(dest, flags)
        }
        val progressBar = this.progressBar
        if (progressBar == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            progressBar.writeToParcel(dest, flags)
        }
        val image = this.image
        if (image == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            image.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EpgBoxItem> = EpgBoxItemCreator()
    }
}
