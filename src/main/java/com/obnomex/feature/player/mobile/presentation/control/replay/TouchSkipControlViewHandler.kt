/*
 * Fills the shared skip button for either a recap skip or an intro skip. Each show method reads a
 * localized label through the Android resource manager, sets the label and the matching click
 * listener on the view, and reveals the skip view only while controlsHidden is false. reset
 * restores controlsHidden to false after the base reset.
 */
package com.obnomex.feature.player.mobile.presentation.control.replay

import com.obnomex.feature.player.mobile.presentation.control.TouchPlayingControlView
import com.obnomex.feature.player.presentation.control.replay.AndroidReplayControlResourceManager
import com.obnomex.feature.player.presentation.control.replay.ReplayControlResourceManager
import javax.inject.Inject
import skipcontrol.SkipControlViewHandler
import app.resources4.StringResources as StringIds

class TouchSkipControlViewHandler @Inject constructor(
    private val resourceManager: ReplayControlResourceManager
) : SkipControlViewHandler() {

    /**
     * Set by outside code. While it is true, the show methods still update the label and listener
     * but leave the skip view unrevealed.
     */
    var controlsHidden = false

    override fun showSkipRecap() {
        view?.let {
            // The injected manager is cast to the Android implementation to reach its Context for
            // getString.
            val text = (resourceManager as AndroidReplayControlResourceManager).context.getString(StringIds.player_skipRecap_action)
            it.setSkipButtonText(text)
            it.setSkipButtonClickListener(skipRecapClickListener)
            if (!controlsHidden) {
                (it as TouchPlayingControlView).showSkipView(0L)
            }
        }
    }

    override fun showSkipIntro() {
        view?.let {
            val text = (resourceManager as AndroidReplayControlResourceManager).context.getString(StringIds.player_skipIntro_action)
            it.setSkipButtonText(text)
            it.setSkipButtonClickListener(skipIntroClickListener)
            if (!controlsHidden) {
                (it as TouchPlayingControlView).showSkipView(0L)
            }
        }
    }

    override fun reset() {
        // The base reset runs first; afterwards the flag is cleared, so the next show call can
        // reveal the view again.
        super.reset()
        controlsHidden = false
    }
}
