/*
 * Shared identity of cast dialog content that can travel in a Parcel.
 */
package com.obnomex.feature.cast.domain.dialog

import android.os.Parcelable

interface Content : Parcelable {
    val section: String
    val entityType: String
    val entityId: String
}
