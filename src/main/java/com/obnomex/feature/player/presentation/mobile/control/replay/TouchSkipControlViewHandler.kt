package com.obnomex.feature.player.presentation.mobile.control.replay

import android.view.View

import com.obnomex.feature.player.presentation.control.replay.AndroidReplayControlResourceManager
import com.obnomex.feature.player.presentation.mobile.control.TouchPlayingControlView

import javax.inject.Inject

import app.resources4.StringResources as Strings

import com.obnomex.feature.player.presentation.control.replay.ReplayControlResourceManager

import skipcontrol.SkipControlViewHandler

/**
 * Both show methods cast resourceManager to AndroidReplayControlResourceManager and view to
 * TouchPlayingControlView. Binding any other implementation makes them throw ClassCastException.
 */
class TouchSkipControlViewHandler @Inject constructor(val resourceManager: ReplayControlResourceManager) : SkipControlViewHandler() {

    var controlsVisible = false

    /**
     * super.reset() runs first, then controlsVisible is cleared so the next show call can make the skip
     * button visible again.
     */
    override fun reset() {
        super.reset()

        controlsVisible = false
    }

    override fun showSkipRecap() {
        val view = this.view
        if (view != null) {
            val text = (resourceManager as AndroidReplayControlResourceManager).context.getString(Strings.player_skipRecap_action)
            view.setSkipButtonText(text)
            view.setSkipButtonClickListener(skipRecapClickListener)

            // While controlsVisible is true, the text and click listener are still updated, but the
            // button's visibility is not touched.
            if (!controlsVisible) {
                (view as TouchPlayingControlView).skipButton.visibility = View.VISIBLE
            }
        }
    }

    override fun showSkipIntro() {
        val view = this.view
        if (view != null) {
            val text = (resourceManager as AndroidReplayControlResourceManager).context.getString(Strings.player_skipIntro_action)
            view.setSkipButtonText(text)
            view.setSkipButtonClickListener(skipIntroClickListener)

            if (!controlsVisible) {
                (view as TouchPlayingControlView).skipButton.visibility = View.VISIBLE
            }
        }
    }
}
