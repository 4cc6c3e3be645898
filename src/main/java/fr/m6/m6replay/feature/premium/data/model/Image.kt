/*
 * Model holding only an image's external key, readable from JSON and passable as a Parcel.
 */
package fr.m6.m6replay.feature.premium.data.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Image(
    val externalKey: String
) : Parcelable
