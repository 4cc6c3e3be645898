/*
 * Keeps a sliding view's position consistent across interruptions. The constructor takes over a
 * position left by an earlier cancelled slide. Cancel writes the current on-screen position for
 * the next slide to pick up. Pause and resume swap the view between its terminal and its live
 * translation. Transition end settles the view and unregisters the listener.
 */
package transition

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.transition.R
import androidx.transition.Transition
import kotlin.math.roundToInt

/**
 * Follows a translation animator of a slide: a cancelled slide leaves its on-screen position in
 * the transition_position tag, where the next slide starts from; a pause shows the terminal
 * translation; the end of the transition leaves the view at its terminal translation.
 */
class TransitionPositionListener(
    private val movingView: View,
    private val viewInHierarchy: View,
    startX: Int,
    startY: Int,
    private val terminalX: Float,
    private val terminalY: Float
) : AnimatorListenerAdapter(), Transition.TransitionListener {

    /**
     * The translation at construction is subtracted, so startX + translationX later gives the
     * on-screen position. For example, startX 100 with translation 20 stores 80, and a translation
     * of 35 at cancel gives 115.
     */
    private val startX: Int = startX - movingView.translationX.roundToInt()
    private val startY: Int = startY - movingView.translationY.roundToInt()
    /**
     * The tag is read once here and cleared in init, so a saved position is consumed by only one
     * listener.
     */
    private var transitionPosition: IntArray? = viewInHierarchy.getTag(R.id.transition_position) as IntArray?
    private var pausedX = 0f
    private var pausedY = 0f

    init {
        if (transitionPosition != null) {
            viewInHierarchy.setTag(R.id.transition_position, null)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        // The array read from the tag is reused when present; otherwise a new two-element array is
        // kept for later cancels.
        val position = transitionPosition ?: IntArray(2).also { transitionPosition = it }
        position[0] = (startX + movingView.translationX).roundToInt()
        position[1] = (startY + movingView.translationY).roundToInt()
        viewInHierarchy.setTag(R.id.transition_position, position)
    }

    /**
     * The live translation is saved before jumping to the terminal values, so onAnimationResume
     * can put the view back where it was.
     */
    override fun onAnimationPause(animation: Animator) {
        pausedX = movingView.translationX
        pausedY = movingView.translationY
        movingView.translationX = terminalX
        movingView.translationY = terminalY
    }

    override fun onAnimationResume(animation: Animator) {
        movingView.translationX = pausedX
        movingView.translationY = pausedY
    }

    override fun onTransitionStart(transition: Transition) {}

    /**
     * Removing itself here stops this listener from reacting to later runs of the same transition.
     */
    override fun onTransitionEnd(transition: Transition) {
        movingView.translationX = terminalX
        movingView.translationY = terminalY
        transition.removeListener(this)
    }

    override fun onTransitionCancel(transition: Transition) {}

    override fun onTransitionPause(transition: Transition) {}

    override fun onTransitionResume(transition: Transition) {}
}
