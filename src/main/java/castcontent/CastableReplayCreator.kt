package castcontent

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.obnomex.component.layout.model.VideoItem
import com.obnomex.feature.cast.domain.dialog.CastableReplay

/**
 * Parcelable creator of CastableReplay: reads the video item, section, entity type, entity id and
 * deep link in the order writeToParcel wrote them.
 */
class CastableReplayCreator : Parcelable.Creator<CastableReplay> {
    override fun createFromParcel(source: Parcel): CastableReplay =
        CastableReplay(
            source.readParcelable(VideoItem::class.java.classLoader)!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readParcelable(Uri::class.java.classLoader)!!
        )

    override fun newArray(size: Int): Array<CastableReplay?> = arrayOfNulls(size)
}
