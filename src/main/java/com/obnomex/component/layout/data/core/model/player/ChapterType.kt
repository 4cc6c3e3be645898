/*
 * Lists the chapter kinds, each mapped to its lowercase JSON name, such as "opening_credits" for
 * OPENING_CREDITS.
 */
package com.obnomex.component.layout.data.core.model.player

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = false
)
enum class ChapterType {
    @Json(name = "intro")
    INTRO,
    @Json(name = "opening_credits")
    OPENING_CREDITS,
    @Json(name = "ending_credits")
    ENDING_CREDITS,
    @Json(name = "chapter")
    CHAPTER
}
