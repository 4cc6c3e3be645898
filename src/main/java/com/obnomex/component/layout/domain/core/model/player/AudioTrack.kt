/*
 * Holds an audio track's language and audio-description flag, writing them to a Parcel as a string
 * followed by 1 or 0; AudioTrackCreator supplies the reading side.
 */
package com.obnomex.component.layout.domain.core.model.player

import android.os.Parcel
import android.os.Parcelable


data class AudioTrack(val language: String, val audioDescription: Boolean) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(language)
        // The Boolean goes out as an int, so the reader must treat 1 as true and 0 as false.
        dest.writeInt(if (audioDescription) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudioTrack> = AudioTrackCreator()
    }
}
