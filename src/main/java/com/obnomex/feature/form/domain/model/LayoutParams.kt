/*
 * Holds a width and a height as ints, and can be written to a Parcel through @Parcelize.
 */
package com.obnomex.feature.form.domain.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class LayoutParams(
    val width: Int,
    val height: Int
) : Parcelable
