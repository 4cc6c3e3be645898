/*
 * Contract for requesting and abandoning audio focus and registering focus listeners.
 */
package fr.m6.m6replay.media

import fr.m6.m6replay.media.player.PlayerState

interface AudioFocusManager {
    interface AudioFocusChangeListener

    val onStateChangeListener: PlayerState.StatusListener

    fun registerAudioFocusChangeListener(listener: AudioFocusChangeListener)
    fun requestAudioFocus()
    fun abandonAudioFocus()
}
