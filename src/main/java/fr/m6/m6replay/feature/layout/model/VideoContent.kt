/*
 * Holds one video entry: a required id, icon list and VideoItem, plus optional title, extra title,
 * description, image, episode and season. It is Parcelable and read from JSON, with icons under
 * the key pictos; unlike ProgramContent, title and description may be null.
 */
package fr.m6.m6replay.feature.layout.model

import android.os.Parcelable
import com.obnomex.component.layout.model.Icon
import com.obnomex.component.layout.model.Image
import com.obnomex.component.layout.model.VideoItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class VideoContent(
        @Json(name = "id") val id: String,
        @Json(name = "title") val title: String?,
        @Json(name = "extraTitle") val extraTitle: String?,
        @Json(name = "description") val description: String?,
        @Json(name = "pictos") val icons: List<Icon>,
        @Json(name = "image") val image: Image?,
        @Json(name = "episode") val episode: Int?,
        @Json(name = "season") val season: Int?,
        @Json(name = "video") val video: VideoItem
) : Parcelable
