/*
 * Fills the skip button of the attached control view with an intro or a recap label and the
 * matching click listener, then shows the skip view unless skipped is set. The view and both click
 * listeners come from SkipControlViewHandler, and the label strings come from the injected
 * resource manager's Android context. Each show method does nothing when no view is attached, and
 * reset returns the flag to false after the base class reset.
 */
package fr.m6.m6replay.media.control.skipintro

import com.obnomex.feature.player.presentation.control.replay.AndroidReplayControlResourceManager
import com.obnomex.tornado.mobile.player.control.TouchPlayingControlView

import javax.inject.Inject

import com.obnomex.feature.player.presentation.control.replay.ReplayControlResourceManager

import skipcontrol.SkipControlViewHandler

import hu.welnovik.android.rtlmost.R

class TouchSkipControlViewHandler
@Inject
constructor(
    val resourceManager: ReplayControlResourceManager,
) : SkipControlViewHandler() {

    // Gates only the showSkipView call, not the label or listener updates; reset is the one place
    // in this class that writes it.
    private var skipped = false

    // The label and listener are always updated, but showSkipView runs only while skipped is
    // false. The casts assume Android-specific types and throw ClassCastException for any other
    // view or resource manager.
    override fun showSkipIntro() {
        view?.let {
            val skipIntroText = (resourceManager as AndroidReplayControlResourceManager).context.getString(R.string.player_skipIntro_action)
            it.setSkipButtonText(skipIntroText)
            it.setSkipButtonClickListener(skipIntroClickListener)
            if (!skipped) {
                (it as TouchPlayingControlView).showSkipView(0)
            }
        }
    }

    // Mirrors showSkipIntro with the recap label and skipRecapClickListener, so whichever show
    // method ran last decides what a tap on the shared button does.
    override fun showSkipRecap() {
        view?.let {
            val skipIntroText = (resourceManager as AndroidReplayControlResourceManager).context.getString(R.string.player_skipRecap_action)
            it.setSkipButtonText(skipIntroText)
            it.setSkipButtonClickListener(skipRecapClickListener)
            if (!skipped) {
                (it as TouchPlayingControlView).showSkipView(0)
            }
        }
    }

    // The base reset runs first and the flag is cleared afterwards, so the next show call can
    // display the skip view again.
    override fun reset() {
        super.reset()
        skipped = false
    }
}
