/*
 * Declares the six playback states a media player can report.
 */
package com.obnomex.feature.player.domain.mediaplayer

interface MediaPlayer {
    enum class Status {
        EMPTY, STOPPED, LOADING, PAUSED, PLAYING, COMPLETED
    }
}
