/*
 * Reads a player's millisecond positions as whole seconds. It gives the current position, the
 * seconds elapsed since a start value, and whether playback is within 45 s of the default
 * position. A null state gives null.
 */
@file:JvmName("PlayerPositions")

package app.playback.util

import fr.m6.m6replay.media.player.PlayerState
import java.util.concurrent.TimeUnit

fun PlayerState?.getCurrentPositionSeconds(): Long? =
    this?.currentPosition?.let { position -> TimeUnit.MILLISECONDS.toSeconds(position) }

fun PlayerState?.elapsedSecondsSince(startValue: Long?, condition: Boolean): Long? =
    takeIf { condition }?.let { state ->
        startValue?.let { TimeUnit.MILLISECONDS.toSeconds(state.currentPosition) - it }
    }

fun PlayerState.isNearEnd(): Boolean = currentPosition + 45000L >= defaultPosition
