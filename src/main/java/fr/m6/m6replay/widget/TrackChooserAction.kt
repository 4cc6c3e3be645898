/*
 * Schedules a hide, then opens the track chooser, calling onPlaybackControlsShown first if its
 * view is not visible; without that view nothing opens.
 */
package fr.m6.m6replay.widget

import android.view.View

class TrackChooserAction(private val control: SimpleTouchControl) : () -> Unit {
    override fun invoke() {
        control.scheduleHide()
        control.controlsView?.trackChooserView?.let {
            if (it.visibility != View.VISIBLE) {
                control.onPlaybackControlsShown()
            }
            control.trackChooserHandler.open(it)
        }
    }
}
