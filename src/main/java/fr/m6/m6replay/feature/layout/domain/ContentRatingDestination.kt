/*
 * Wraps a content-rating lock target as a navigation destination that can be parcelled.
 */
package fr.m6.m6replay.feature.layout.domain

import android.os.Parcel
import android.os.Parcelable
import fr.m6.m6replay.feature.layout.model.Target
import navigation.HasTarget

data class ContentRatingDestination(
    override val target: Target.Lock.ContentRatingLock
) : Destination(), HasTarget {

    companion object CREATOR : Parcelable.Creator<ContentRatingDestination> {
        override fun createFromParcel(parcel: Parcel): ContentRatingDestination {
            // The parcel holds only the target's own fields, so reading delegates straight to the
            // target's creator, mirroring writeToParcel; no type marker is written, so the reader
            // must already know this class.
            return ContentRatingDestination(target = Target.Lock.ContentRatingLock.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ContentRatingDestination?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        target.writeToParcel(out, flags)
    }
}
