package castcontent

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.feature.cast.domain.dialog.NoContent

/**
 * Parcelable creator of NoContent: reads back the single int that NoContent writes and gives the
 * one instance.
 */
class NoContentCreator : Parcelable.Creator<NoContent> {
    override fun createFromParcel(source: Parcel): NoContent {
        source.readInt()
        return NoContent
    }

    override fun newArray(size: Int): Array<NoContent?> = arrayOfNulls(size)
}
