/*
 * Enumerates four playback states: playing, paused, stopped and completed.
 */
package com.obnomex.feature.player.domain.queue

enum class QueueStatus {
    PLAYING,
    PAUSED,
    STOPPED,
    COMPLETED
}
