/*
 * Holds one program's id, title, description, optional extra title and image, and icon list. It is
 * Parcelable for Android bundles and read from JSON, where the icon list arrives under the key
 * pictos.
 */
package fr.m6.m6replay.feature.layout.model

import android.os.Parcelable
import com.obnomex.component.layout.model.Icon
import com.obnomex.component.layout.model.Image
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ProgramContent(
        @Json(name = "id") val id: String,
        @Json(name = "title") val title: String,
        @Json(name = "extraTitle") val extraTitle: String?,
        @Json(name = "description") val description: String,
        @Json(name = "image") val image: Image?,
        @Json(name = "pictos") val icons: List<Icon>
) : Parcelable
