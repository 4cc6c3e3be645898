/*
 * Immutable holder for one media file, with every attribute kept as an unparsed string: required
 * fields default to empty strings and optional ones to null.
 */
package fr.m6.m6replay.media.parser.vast.model

data class MediaFile(
    val id: String? = null,
    val height: String = "",
    val maintainAspectRatio: String? = null,
    val width: String = "",
    val scalable: String? = null,
    val minBitrate: String? = null,
    val bitrate: String? = null,
    val maxBitrate: String? = null,
    val delivery: String = "",
    val type: String = "",
    val codec: String? = null,
    val apiFramework: String? = null,
    val content: String = ""
)
