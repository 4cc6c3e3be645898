/*
 * A product category made of a code and a title, serialized by Moshi and Parcelable.
 */
package com.obnomex.feature.premium.domain.subscription.model

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class ProductType(
    val code: String,
    val title: String
) : Parcelable
