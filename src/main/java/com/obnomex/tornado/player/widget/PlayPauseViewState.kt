/*
 * Pairs each player button state with an attribute state array and a string resource used as its
 * content description.
 */
package com.obnomex.tornado.player.widget

import androidx.annotation.StringRes
import hu.welnovik.android.rtlmost.R.attr as ConfigLoader
import app.resources4.StringResources as DateInputResources

enum class PlayPauseViewState constructor(val state: IntArray, @StringRes val contentDescription: Int) {
    PLAY(intArrayOf(ConfigLoader.state_play), DateInputResources.tornadoPlayer_play_cd),
    PAUSE(intArrayOf(ConfigLoader.state_pause), DateInputResources.tornadoPlayer_pause_cd)
}
