package com.obnomex.component.layout.domain.core.model.player

import android.os.Parcel
import android.os.Parcelable


/**
 * Preferred audio and text tracks for playback.
 *
 * @property audioTrack the preferred audio track, if any.
 * @property textTrack the preferred text track, if any.
 */
data class VideoPreferences(val audioTrack: AudioTrack?, val textTrack: TextTrack?) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The audio section always comes before the text section. Each is an int 0 for null, or an int
     * 1 followed by that track's fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable track is preceded by a presence flag
        if (audioTrack == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The fields are written inline, with no class name, so the reader must call the
            // matching track creator directly.
            audioTrack.writeToParcel(dest, flags)
        }
        if (textTrack == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            textTrack.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoPreferences> = VideoPreferencesCreator()
    }
}
