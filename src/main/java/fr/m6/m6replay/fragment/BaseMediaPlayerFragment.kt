/*
 * Base player host fragment that registers itself with a MediaPlayer and its capabilities as
 * status, position, cast and controls listener, and leaves empty hooks for subclasses to override.
 * onPlayerReleased first prepares a PositionTracker capability with the subclass's content
 * position, then adds the listeners, while onPlayerAttached removes them. onResume and
 * onPlayerReleased share the tracker's started flag: onResume clears it shortly after resuming, so
 * the next release starts the tracker again.
 */
package fr.m6.m6replay.fragment

import fr.m6.m6replay.media.MediaPlayer
import fr.m6.m6replay.media.PlayerControls
import app.player3.PlayerHostFragment
import capabilities.PlayerCapabilities
import playback.PositionTracker

/**
 * A base class for player fragment.
 */
abstract class BaseMediaPlayerFragment : PlayerHostFragment(), MediaPlayer.StatusListener, PlayerCapabilities.PositionListener, PlayerCapabilities.CastListener, PlayerControls.ControlsListener {

    /**
     * Read on each onPlayerReleased call and copied into the tracker's contentPosition just before
     * refresh().
     */
    abstract fun getContentPosition(): Int

    /**
     * @see [PlayerHostFragment.onPlayerAttached].
     */
    final override fun onPlayerAttached(service: MediaPlayer) {
        // Final, so subclasses cannot skip or change this removal of the listeners.
        service.removeStatusListener(this)
        service.playerCapabilities?.removeListeners(this)
    }

    /**
     * @see [PlayerHostFragment.onPlayerReleased].
     */
    override fun onPlayerReleased(mediaPlayer: MediaPlayer) {
        mediaPlayer.playerCapabilities?.let { capabilities ->
            if (capabilities is PositionTracker) {
                // The flag stops start() from running twice. Once onResume clears it, the next
                // onPlayerReleased calls start() again.
                if (!capabilities.isPositionTrackerStarted) {
                    capabilities.isPositionTrackerStarted = true
                    capabilities.start()
                }
                // The position is set before refresh() so the refresh uses the current value.
                capabilities.contentPosition = getContentPosition()
                capabilities.refresh()
            }
        }
        // The status listener and the capability listeners are attached only after the position
        // tracker is set up; onPlayerAttached removes them.
        mediaPlayer.addStatusListener(this)
        // If playerCapabilities is null, only the status listener is added.
        mediaPlayer.playerCapabilities?.let { capabilities ->
            capabilities.attach(this)
            capabilities.addControlsListener(this)
            capabilities.attachPosition(this)
        }
    }

    /**
     * @see [StatusListener.onStatusChanged].
     */
    override fun onStatusChanged(status: MediaPlayer.Status) {
        // Hook
    }

    /**
     * @see [ControlsListener.onFlagChanged].
     */
    override fun onFlagChanged(flag: Boolean) {
        // Hook
    }

    /**
     * @see [PositionListener.onPlayerVisibilityChanged].
     */
    override fun onPlayerVisibilityChanged(visible: Boolean) {
        // Hook
    }

    /**
     * @see [CastListener.onCastConnectionChanged].
     */
    override fun onCastConnectionChanged(connected: Boolean) {
        // Hook
    }

    override fun onCastDisconnected() {
        // Hook
    }

    override fun onResume() {
        super.onResume()

        // Runs after 50 ms, and only if a handler exists; without one the started flag stays set.
        helper.handler?.postDelayed({
            mediaPlayer?.playerCapabilities?.let {
                if (it is PositionTracker) {
                    it.isPositionTrackerStarted = false
                }
            }
        }, 50)
    }
}
