@file:JvmName("Players")

package app.util4

import fr.m6.m6replay.media.player.Player2
import fr.m6.m6replay.media.player.PlayerState

fun Player2<*>.togglePlayPause() {
    // Only PLAYING and PAUSED toggle; any other status leaves the player as it is.
    if (status == PlayerState.Status.PLAYING) {
        pause()
    } else if (status == PlayerState.Status.PAUSED) {
        play()
    }
}

fun Player2<*>.clampSeekPosition(contentPosition: Long, seekPosition: Long) {
    // Acts only before the default position, which also keeps the coerceIn bounds in order, e.g.
    // content 10, default 100, seek 150 goes to 100.
    if (contentPosition < defaultPosition) {
        seekTo(seekPosition.coerceIn(contentPosition, defaultPosition))
    }
}

fun Player2<*>.seekWithinDuration(position: Long) {
    // Skips unknown or zero durations, keeping the bounds valid.
    if (duration > 0L) {
        seekTo(position.coerceIn(0L, duration))
    }
}
