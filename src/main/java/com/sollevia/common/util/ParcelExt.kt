/*
 * Writes a possibly null Parcelable with the given flags through ParcelUtils.
 */
package com.sollevia.common.util

import android.os.Parcel
import android.os.Parcelable

fun <T : Parcelable> Parcel.writeTypedObjectCompat(parcelable: T?, parcelableFlags: Int) =
        ParcelUtils.writeParcelable(this, parcelableFlags, parcelable)
