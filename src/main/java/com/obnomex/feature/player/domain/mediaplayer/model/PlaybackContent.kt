package com.obnomex.feature.player.domain.mediaplayer.model

import com.obnomex.component.layout.domain.core.model.player.Chapter

/**
 * The content that the playback manager plays: its title, its image (a key of the image service),
 * and its chapters.
 */
data class PlaybackContent(
    val title: String,
    val imageUrl: String?,
    val chapters: List<Chapter>,
)
