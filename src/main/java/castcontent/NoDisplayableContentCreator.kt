package castcontent

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.feature.cast.domain.dialog.NoDisplayableContent

/**
 * Parcelable creator of NoDisplayableContent: reads section, entity type and entity id in the
 * order writeToParcel wrote them.
 */
class NoDisplayableContentCreator : Parcelable.Creator<NoDisplayableContent> {
    override fun createFromParcel(source: Parcel): NoDisplayableContent =
        NoDisplayableContent(source.readString()!!, source.readString()!!, source.readString()!!)

    override fun newArray(size: Int): Array<NoDisplayableContent?> = arrayOfNulls(size)
}
