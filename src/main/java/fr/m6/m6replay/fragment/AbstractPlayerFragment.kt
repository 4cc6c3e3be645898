package fr.m6.m6replay.fragment

import app.player3.PlayerHostFragment
import fr.m6.m6replay.media.MediaPlayer
import fr.m6.m6replay.media.presenter.Presenter

/**
 * Base of the fragments that show a player: the player is the host activity's (see
 * [PlayerHostFragment]), and [onMediaPlayerConnected] is called each time the host hands one over
 * ([onPlayerReleased]).
 */
abstract class AbstractPlayerFragment : PlayerHostFragment(), Presenter.OnVisibilityChangedListener {

    /**
     * The presenter configurations in which this fragment may show the player.
     */
    abstract val presenterAllowedConfigurations: Int

    final override fun onPlayerAttached(player: MediaPlayer) {
        // Hook
    }

    override fun onPlayerReleased(player: MediaPlayer) {
        onMediaPlayerConnected(player)
    }

    open fun onMediaPlayerConnected(mediaPlayer: MediaPlayer) {
        // Hook
    }
}
