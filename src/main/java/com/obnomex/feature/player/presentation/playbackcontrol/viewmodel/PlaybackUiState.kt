package com.obnomex.feature.player.presentation.playbackcontrol.viewmodel

import android.content.Context
import androidx.compose.ui.graphics.Color
import com.obnomex.feature.player.domain.mediaplayer.model.PlaybackContent
import com.obnomex.feature.player.domain.mediaplayer.model.SleepMode
import com.obnomex.feature.player.presentation.playbackcontrol.usecase.GetVibrantColorUseCase

/**
 * What the playback controls show: the current content (null before any), its title (the chapter's
 * when one is playing), its image's vibrant colour, position and duration in milliseconds, whether
 * it plays or buffers, its speed, the sleep mode picked, and whether the queue holds an item before
 * and after it.
 */
data class PlaybackUiState(
    val content: PlaybackContent?,
    val title: String?,
    val vibrantColor: Color?,
    val position: Long,
    val duration: Long,
    val isPlaying: Boolean,
    val playbackSpeed: Float,
    val isBuffering: Boolean,
    val sleepMode: SleepMode?,
    val hasPrevious: Boolean,
    val hasNext: Boolean,
) {
    companion object {
        /**
         * Builds the state from the view model's combined values, in its order: content, position,
         * duration, playing, speed, buffering, sleep mode, queue.
         */
        @Suppress("UNCHECKED_CAST")
        suspend fun from(
            values: Array<*>,
            context: Context,
            getVibrantColorUseCase: GetVibrantColorUseCase,
            resolveTitle: (PlaybackContent, String) -> String,
        ): PlaybackUiState {
            val content = values[0] as PlaybackContent?
            val queue = values[7] as List<PlaybackContent>
            val index = content?.let { queue.indexOf(it) } ?: -1
            return PlaybackUiState(
                content = content,
                title = content?.let { resolveTitle(it, it.title) },
                vibrantColor = getVibrantColorUseCase.getVibrantColor(content?.imageUrl),
                position = values[1] as Long,
                duration = values[2] as Long,
                isPlaying = values[3] as Boolean,
                playbackSpeed = values[4] as Float,
                isBuffering = values[5] as Boolean,
                sleepMode = values[6] as SleepMode?,
                hasPrevious = index > 0,
                hasNext = index != -1 && index < queue.lastIndex,
            )
        }
    }
}
