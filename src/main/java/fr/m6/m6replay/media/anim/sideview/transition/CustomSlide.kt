/*
 * Builds a slide animator: one ObjectAnimator moves a view's translationX and translationY
 * together from start to end. A position saved in the captured view's transition_position tag
 * replaces the given start. A TransitionPositionListener, given the start as an absolute position
 * and the view's prior translation, listens to both the transition and the animator; null is
 * returned when start equals end.
 */
package fr.m6.m6replay.media.anim.sideview.transition

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.TimeInterpolator
import android.view.View
import androidx.transition.R
import androidx.transition.Transition
import androidx.transition.TransitionValues
import kotlin.math.roundToInt
import transition.TransitionPositionListener

internal fun createAnimation(
    view: View,
    values: TransitionValues,
    viewPosX: Int,
    viewPosY: Int,
    startX: Float,
    startY: Float,
    endX: Float,
    endY: Float,
    interpolator: TimeInterpolator?,
    transition: Transition
): Animator? {
    var startX = startX
    var startY = startY
    val terminalX = view.translationX
    val terminalY = view.translationY
    val startPosition = values.view.getTag(R.id.transition_position) as IntArray?

    // Initialize the start values
    if (startPosition != null) {
        // Converts the saved absolute position into a translation: saved x 120, viewPosX 100 and
        // terminalX 0 give startX 20.
        startX = startPosition[0] - viewPosX + terminalX
        startY = startPosition[1] - viewPosY + terminalY
    }

    // Set the view to the initial position
    view.translationX = startX
    view.translationY = startY

    if (startX == endX && startY == endY) {
        return null
    }

    val listener = TransitionPositionListener(
        view,
        values.view,
        viewPosX + (startX - terminalX).roundToInt(),
        viewPosY + (startY - terminalY).roundToInt(),
        terminalX,
        terminalY
    )
    transition.addListener(listener)

    val xProp = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, startX, endX)
    val yProp = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, startY, endY)
    val animator = ObjectAnimator.ofPropertyValuesHolder(view, xProp, yProp)

    animator.addListener(listener)
    animator.addPauseListener(listener)
    animator.interpolator = interpolator

    return animator
}
