/*
 * Pairs each play or pause drawable state attribute with the accessibility string that
 * PlayPauseButton merges in and shows.
 */
package fr.m6.tornado.player.widget

import androidx.annotation.StringRes

import hu.welnovik.android.rtlmost.R

/** Enumeration for [PlayPauseButton] */
enum class PlayPauseViewState(
    val state: IntArray,
    @StringRes val contentDescription: Int
) {
    PLAY(intArrayOf(R.attr.state_play), R.string.tornadoPlayer_play_cd),
    PAUSE(intArrayOf(R.attr.state_pause), R.string.tornadoPlayer_pause_cd),
}
