/*
 * Exposes play and pause commands, listener registration and a state getter for a player;
 * PlaybackListener declares no members.
 */
package fr.m6.m6replay.media

import fr.m6.m6replay.media.player.PlayerState

interface PlaybackController {

    fun play()

    fun pause()

    fun addListener(playbackListener: PlaybackListener)

    fun getState(): PlayerState.StatusListener

    interface PlaybackListener
}
