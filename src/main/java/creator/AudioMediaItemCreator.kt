package creator

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.feature.player.domain.mediaplayer.item.AudioMediaItem

/**
 * Rebuilds an audio item from its parcel: section, entity type and entity id, in the order
 * AudioMediaItem.writeToParcel writes them.
 */
class AudioMediaItemCreator : Parcelable.Creator<AudioMediaItem> {
    override fun createFromParcel(parcel: Parcel): AudioMediaItem =
        AudioMediaItem(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

    override fun newArray(size: Int): Array<AudioMediaItem?> = arrayOfNulls(size)
}
