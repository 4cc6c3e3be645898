package castcontent

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.obnomex.component.layout.model.VideoItem
import com.obnomex.feature.cast.domain.dialog.CastableLive

/**
 * Parcelable creator of CastableLive: reads the video item, section, entity type, entity id and
 * deep link in the order writeToParcel wrote them.
 */
class CastableLiveCreator : Parcelable.Creator<CastableLive> {
    override fun createFromParcel(source: Parcel): CastableLive =
        CastableLive(
            source.readParcelable(VideoItem::class.java.classLoader)!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readParcelable(Uri::class.java.classLoader)!!
        )

    override fun newArray(size: Int): Array<CastableLive?> = arrayOfNulls(size)
}
