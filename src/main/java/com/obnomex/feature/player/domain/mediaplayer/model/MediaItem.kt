/*
 * Closed set of parcelable media references. One names a layout section, entity type and entity
 * id; the other names a local content id.
 */
package com.obnomex.feature.player.domain.mediaplayer.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed interface MediaItem : Parcelable {

    @Parcelize
    data class LayoutMediaItem(
        val section: String,
        val entityType: String,
        val entityId: String,
    ) : MediaItem

    @Parcelize
    data class LocalMediaItem(
        val contentId: String,
    ) : MediaItem
}
