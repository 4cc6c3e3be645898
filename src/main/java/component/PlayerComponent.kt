package component

import listener.MediaPlayerCallback
import listener.MediaPlayerControl

/**
 * A component the player shows in its component area: attached once to the player's control and
 * callback, told when it is shown and when playback pauses, and reset when it is taken off.
 */
interface PlayerComponent {
    fun attach(control: MediaPlayerControl, callback: MediaPlayerCallback)

    fun reset()

    fun onPause()

    fun onShown()
}
