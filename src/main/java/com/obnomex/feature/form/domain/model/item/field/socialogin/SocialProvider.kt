/*
 * Lists the supported sign-in providers, each with a display label, and parcels a constant by its
 * name string.
 */
package com.obnomex.feature.form.domain.model.item.field.socialogin

import android.os.Parcel
import android.os.Parcelable

enum class SocialProvider(val displayName: String) : Parcelable {
    GOOGLE("Google"),
    FACEBOOK("Facebook"),
    APPLE("Apple");

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<SocialProvider> {
        override fun createFromParcel(parcel: Parcel): SocialProvider {
            // valueOf throws IllegalArgumentException for a name not among the constants, and !!
            // throws if the string is null.
            return SocialProvider.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SocialProvider?> {
            return arrayOfNulls(size)
        }
    }
}
