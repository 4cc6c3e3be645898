package touchcontrol

import com.obnomex.feature.player.mobile.presentation.control.SimpleTouchControl

/**
 * Run once the control's track chooser is hidden: its track button is no longer selected.
 */
class TrackChooserHiddenCallback(private val control: SimpleTouchControl, private val id: Int) : Runnable {
    override fun run() {
        control.controlView?.setTrackButtonSelected(false)
    }
}
