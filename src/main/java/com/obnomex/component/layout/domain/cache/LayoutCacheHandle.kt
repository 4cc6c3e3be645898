/*
 * Parcelable value that names a cached layout entry by entity id, entity type and key; reading it
 * back is left to LayoutCacheHandleCreator.
 */
package com.obnomex.component.layout.domain.cache

import android.os.Parcel
import android.os.Parcelable

data class LayoutCacheHandle(
    val entityId: String,
    val entityType: String,
    val key: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LayoutCacheHandle> = LayoutCacheHandleCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The creator must read the three strings in this same order: entityId, entityType, key.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(entityId)
        out.writeString(entityType)
        out.writeString(key)
    }
}
