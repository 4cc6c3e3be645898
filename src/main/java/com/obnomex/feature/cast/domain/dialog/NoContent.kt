/*
 * Singleton that stands for having no content: all three identifiers are empty strings, and its
 * parcel holds one int because it carries no state.
 */
package com.obnomex.feature.cast.domain.dialog

import android.os.Parcel
import android.os.Parcelable

import castcontent.NoContentCreator

object NoContent : Content {
    override val section: String get() = ""
    override val entityType: String get() = ""
    override val entityId: String get() = ""

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @Suppress("unused")
    @JvmField
    val CREATOR: Parcelable.Creator<NoContent> = NoContentCreator()
}
