/*
 * Product record with a nested ProductType, read and written as JSON by Moshi and parcelable on
 * Android.
 */
package com.obnomex.feature.premium.domain.subscription.model

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Product(
    val code: String,
    val title: String,
    val description: String,
    val type: ProductType
) : Parcelable
