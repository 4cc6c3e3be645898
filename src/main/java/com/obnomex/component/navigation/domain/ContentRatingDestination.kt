/*
 * Destination for a content-rating lock target, exposed through TargetProvider and parcelled as
 * that single target.
 */
package com.obnomex.component.navigation.domain

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.component.layout.model.Target
import app.layout.TargetProvider

data class ContentRatingDestination(
    override val target: Target.Lock.ContentRatingLock
) : Destination(), TargetProvider {

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<ContentRatingDestination> = object : Parcelable.Creator<ContentRatingDestination> {
            override fun createFromParcel(source: Parcel): ContentRatingDestination {
                // readParcelable uses this class's class loader to load the target's class. The !!
                // throws a NullPointerException if the slot held null, which writeToParcel cannot
                // produce because target is non-null.
                return ContentRatingDestination(source.readParcelable(ContentRatingDestination::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<ContentRatingDestination?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(target, flags)
    }
}
