package player.transition

import android.view.View

/**
 * What the end control's transition listeners ask of the delegate that runs the transition: the
 * view shown over the player while it runs, the target that moves the player, and its end.
 */
interface EndControlTransitionDelegate {
    val topView: View?

    val transitionTarget: TransitionTarget

    fun finishTransition()
}
