/*
 * Carries only the section, entity type and entity id of content that has nothing to show in the
 * dialog, and parcels those three strings.
 */
package com.obnomex.feature.cast.domain.dialog

import android.os.Parcel
import android.os.Parcelable

import castcontent.NoDisplayableContentCreator

/** Represents a content that can't be displayed in cast dialog's UI */
data class NoDisplayableContent(
    override val section: String,
    override val entityType: String,
    override val entityId: String
) : Content {
    override fun describeContents(): Int = 0
    /**
     * The strings are written in declaration order, and the CREATOR must read them back in the
     * same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(section)
        writeString(entityType)
        writeString(entityId)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<NoDisplayableContent> = NoDisplayableContentCreator()
    }
}
