/*
 * Holds a text track's language and role, writing both to a Parcel as two strings in that order;
 * TextTrackCreator supplies the reading side.
 */
package com.obnomex.component.layout.domain.core.model.player

import android.os.Parcel
import android.os.Parcelable


data class TextTrack(val language: String, val role: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(language)
        dest.writeString(role)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextTrack> = TextTrackCreator()
    }
}
