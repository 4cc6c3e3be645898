package player.transition

import com.obnomex.feature.player.presentation.mobile.control.replay.TouchReplayControl

class ResetPositionAction(
    private val control: TouchReplayControl
) : () -> Unit {
    override fun invoke() {
        val touchReplayControl = control
        // Returns the control to its first child view.
        touchReplayControl.setDisplayedChild(0)
    }
}
