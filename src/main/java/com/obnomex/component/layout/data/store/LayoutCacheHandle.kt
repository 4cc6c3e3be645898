package com.obnomex.component.layout.data.store

import android.os.Parcel
import android.os.Parcelable

/**
 * Handle to access to cached layout
 *
 * @param entityId The layout id
 * @param entityType the layout type
 * @param key the random key of the layout in the cache
 *
 */
data class LayoutCacheHandle(
    val entityId: String,
    val entityType: String,
    val key: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LayoutCacheHandle> = LayoutCacheHandleCreator()
    }

    override fun describeContents() = 0

    /**
     * Write order must match the read order in createFromParcel. Swapping either side silently
     * swaps field values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(entityId)
        out.writeString(entityType)
        out.writeString(key)
    }

    /**
     * Each read uses !!, so a null string in the parcel throws. writeToParcel never writes null
     * because all three fields are non-null.
     */
    class LayoutCacheHandleCreator : Parcelable.Creator<LayoutCacheHandle> {
        override fun createFromParcel(parcel: Parcel) =
            LayoutCacheHandle(
                entityId = parcel.readString()!!,
                entityType = parcel.readString()!!,
                key = parcel.readString()!!
            )

        override fun newArray(size: Int) =
            arrayOfNulls<LayoutCacheHandle>(size)

    }
}
