/*
 * JSON request body carrying one programId, serialised by a generated Moshi adapter.
 */
package fr.m6.m6replay.feature.bookmark.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BodyAddBookmark(
    val programId: Long
)
