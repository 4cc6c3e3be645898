/*
 * Declares what an end screen view offers its callers: texts and poster for the next content,
 * hiding and showing, three animations that can each be cancelled and report to an optional
 * AnimationListener, and a countdown. Clicks and countdown events go back out through the
 * ClicksListener and CountdownListener given to the two setters.
 */
package fr.m6.tornado.player.control

import android.view.View
import android.widget.ImageView

/**
 * The end screen shown when a video ends: texts and poster of the next content, a countdown
 * before it starts, and the appearance/disappearance and poster animations.
 */
interface EndControl {
    fun getUpButton(): View?
    fun getMainImage(): ImageView?

    fun setTitleText(text: String?)
    fun setExtraTitleText(text: String?)
    fun setCaptionText(text: String?)
    fun setDetailsText(text: String?)

    fun hideAll()
    fun unHideAll()
    fun reset()

    fun animateAppearance(duration: Long, listener: AnimationListener?)
    fun cancelAppearanceAnimation()
    fun animateDisappearance(duration: Long, listener: AnimationListener?)
    fun cancelDisappearanceAnimation()
    fun animatePosterToFullScreen(duration: Long, listener: AnimationListener?)
    fun cancelPosterToFullScreenAnimation()

    fun startCountdown(total: Long, remaining: Long)
    fun pauseCountdown()
    fun stopCountdown()
    fun getCountdownDuration(): Long
    fun getCountdownProgress(): Long

    fun setClicksListener(listener: ClicksListener?)
    fun setCountdownListener(listener: CountdownListener?)

    interface ClicksListener {
        // Both callbacks pass the end control back, so one listener can serve several controls.
        fun onRestartClicked(endControl: EndControl)
        fun onPosterToFullScreenClicked(endControl: EndControl)
    }

    interface CountdownListener {
        fun onCountdownStart()
        fun onCountdownCancel()
        fun onCountdownEnd()
    }

    interface AnimationListener {
        fun onAnimationStart()
        fun onAnimationEnd()
    }
}
