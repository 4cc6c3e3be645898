package com.obnomex.feature.player.presentation.mobile.control.replay

import android.view.View

import com.obnomex.feature.player.presentation.control.replay.AndroidReplayControlResourceManager
import com.obnomex.feature.player.presentation.mobile.control.TouchPlayingControlView

import javax.inject.Inject

import app.resources4.StringResources as Strings

import com.obnomex.feature.player.presentation.control.replay.ReplayControlResourceManager

import ur.ControlViewHandler

/**
 * Both show methods cast resourceManager to AndroidReplayControlResourceManager and controlView to
 * TouchPlayingControlView. Binding any other implementation makes them throw ClassCastException.
 */
class TouchSkipControlViewHandler @Inject constructor(val resourceManager: ReplayControlResourceManager) : ControlViewHandler() {

    var hidden = false

    /**
     * super.reset() runs first, then hidden is cleared so the next show call can make the skip
     * button visible again.
     */
    override fun reset() {
        super.reset()

        hidden = false
    }

    override fun showSkipRecap() {
        val view = controlView
        if (view != null) {
            val text = (resourceManager as AndroidReplayControlResourceManager).context.getString(Strings.player_skipRecap_action)
            view.setSkipButtonText(text)
            view.setSkipButtonClickListener(skipRecapClickListener)

            // While hidden is true, the text and click listener are still updated, but the
            // button's visibility is not touched.
            if (!hidden) {
                (view as TouchPlayingControlView).skipButton.visibility = View.VISIBLE
            }
        }
    }

    override fun showSkipIntro() {
        val view = controlView
        if (view != null) {
            val text = (resourceManager as AndroidReplayControlResourceManager).context.getString(Strings.player_skipIntro_action)
            view.setSkipButtonText(text)
            view.setSkipButtonClickListener(skipIntroClickListener)

            if (!hidden) {
                (view as TouchPlayingControlView).skipButton.visibility = View.VISIBLE
            }
        }
    }
}
