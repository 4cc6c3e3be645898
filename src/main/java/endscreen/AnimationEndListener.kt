package endscreen

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * The end control's animator listener: hands the start and end of its poster animation, and the end
 * of its fade-out, on to the callback it was given.
 */
class AnimationEndListener private constructor(
    val endControl: EndControl,
    private val posterCallback: PosterTransitionCallback?,
    private val fadeOutCallback: FadeOutCallback?
) : AnimatorListenerAdapter() {

    constructor(endControl: EndControl) : this(endControl, null, null)

    constructor(callback: PosterTransitionCallback, endControl: EndControl) : this(endControl, callback, null)

    constructor(endControl: EndControl, callback: FadeOutCallback) : this(endControl, null, callback)

    override fun onAnimationStart(animation: Animator) {
        posterCallback?.onAnimationStart()
    }

    override fun onAnimationEnd(animation: Animator) {
        posterCallback?.onAnimationEnd()
        fadeOutCallback?.onAnimationEnd()
    }
}
