package fr.m6.m6replay.feature.layout.model.player

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Chapter types.
 */
@JsonClass(generateAdapter = false)
enum class ChapterType {
    /**
     * Opening credits.
     */
    @Json(name = "opening_credits")
    OPENING_CREDITS,

    /**
     * Ending credits.
     */
    @Json(name = "ending_credits")
    ENDING_CREDITS
}
