package helpers

import android.os.Parcel
import android.os.Parcelable
import text.slug.ParcelHelper

/**
 * Kotlin forms of [ParcelHelper]'s nullable-parcelable calls: a 1/0 presence flag, then the
 * object's own parcel data.
 */
fun Parcel.writeNullableParcelable(flags: Int, parcelable: Parcelable?) =
    ParcelHelper.writeNullableParcelable(this, flags, parcelable)

fun <T> Parcel.readParcelable(creator: Parcelable.Creator<T>): T? = ParcelHelper.readParcelable(this, creator)

fun <T> Parcel.readClass(loader: ClassLoader): Class<T>? = ParcelHelper.readClass(this, loader)
