/*
 * Bundles a media URI with optional subtitles, start position and DRM data.
 */
package fr.m6.m6replay.media.player

import android.net.Uri
import app.resource.MediaSourceItem
import player.content.DrmMetaData

/**
 * Only uri is required; other fields default to null, 0 or false.
 */
data class UriResource(
        val uri: Uri,
        val externalSubtitles: List<SubtitleResource>? = null,
        val position: Long = 0,
        val metadata: DrmMetaData? = null,
        val useDrmCompatibility: Boolean = false,
        val type: String? = null
) : MediaSourceItem
