/*
 * Groups navigation entries under a type string, and each entry can hold further groups; the class
 * maps to JSON by key and is Parcelable.
 */
package com.obnomex.component.layout.domain.core.model.navigation

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class NavigationGroup(
    @Json(name = "type") val type: String,
    @Json(name = "entries") val entries: List<NavigationEntry>,
) : Parcelable {

    companion object
}
