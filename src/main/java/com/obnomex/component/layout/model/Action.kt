/*
 * Describes a layout action for JSON and Parcel transport; only target is required, while label,
 * icon (JSON key picto) and analytics may be null.
 */
package com.obnomex.component.layout.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Parcelize
@JsonClass(generateAdapter = true)
data class Action(

    @Json(name = "label")
    val label: String?,

    @Json(name = "picto")
    val icon: Icon?,

    @Json(name = "target")
    val target: Target,

    @Json(name = "analytics")
    val analytics: Bag?,

) : Parcelable
