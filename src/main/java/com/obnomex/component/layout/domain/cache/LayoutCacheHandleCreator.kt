package com.obnomex.component.layout.domain.cache

import android.os.Parcel
import android.os.Parcelable

/**
 * Reads entityId, entityType and key in the order LayoutCacheHandle.writeToParcel writes them.
 */
class LayoutCacheHandleCreator : Parcelable.Creator<LayoutCacheHandle> {
    override fun createFromParcel(parcel: Parcel) = LayoutCacheHandle(
        entityId = parcel.readString()!!,
        entityType = parcel.readString()!!,
        key = parcel.readString()!!,
    )

    override fun newArray(size: Int) = arrayOfNulls<LayoutCacheHandle>(size)
}
