package com.obnomex.feature.player.domain.mediaplayer

/**
 * The playback manager's transport controls, as the playback view model calls them.
 */
interface PlaybackControls {
    fun togglePlayPause()

    fun next()

    fun previous()

    fun stop()

    fun seekTo(positionMs: Long)

    fun seekForward()

    fun setPlaybackSpeed(speed: Float)

    fun toggleControls()
}
