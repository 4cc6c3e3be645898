package app.player.listeners

import android.view.View
import android.widget.ImageView

/**
 * End-screen contract. Clicks, countdown and animation callbacks are each registered through their
 * own setter.
 */
interface EndScreenView {

    /**
     * Show up button.
     */
    fun showUpButton()

    /**
     * Hide up button.
     */
    fun hideUpButton()

    /**
     * 停止播放动画
     */
    fun cancelPlayAnimation()

    /**
     * Show the countdown.
     */
    fun showCountdown(duration: Long, progress: Long)


    fun showEndScreen()

    fun hideEndScreen()

    fun cancelCountdown()

    /**
     * Callers pass the remaining time, in the same unit as the duration given to showCountdown.
     */
    fun updateCountdown(remainingTime: Long)

    fun resetCountdown()

    fun getCountdownDuration(): Long

    fun getCountdownProgress(): Long

    /**
     * These text setters accept null.
     */
    fun setCaptionText(text: String?)

    fun setClicksListener(clicksListener: ClicksListener)

    /**
     * The countdown animator listeners call onCountdownFinished only when the countdown animation
     * ends without being cancelled.
     */
    fun setCountdownListener(countdownListener: CountdownListener)

    fun setDetailsText(text: String?)

    fun setExtraTitleText(text: String?)

    fun setTitleText(text: String?)

    fun showControls()

    fun hideControls()

    /**
     * Should be paired with addAnimationCallbacks, since the end-screen animator listeners report
     * start and end through these callbacks.
     */
    fun removeAnimationCallbacks(animationCallbacks: EndScreenView.AnimationCallbacks)

    fun getUpButton(): View

    /**
     * Return the main image view.
     *
     * @return The main image view.
     */
    fun getMainImage(): ImageView

    /**
     * onAnimationEnd is skipped for an animation that was cancelled, but onAnimationStart is still
     * reported.
     */
    fun addAnimationCallbacks(animationCallbacks: AnimationCallbacks)

    /**
     * Countdown listener.
     */
    interface CountdownListener {

        /**
         * Countdown finished.
         */
        fun onCountdownFinished()
    }

    /**
     * Animation callbacks.
     */
    interface AnimationCallbacks {

        /**
         * Animation started.
         */
        fun onAnimationStart()

        /**
         * Animation ended.
         */
        fun onAnimationEnd()
    }


    /**
     * Controls listener.
     */
    interface ClicksListener {

        /**
         * Control clicked.
         *
         * @param endScreenView Clicked control.
         */
        fun onClick(endScreenView: EndScreenView?)

        /**
         * Control long clicked.
         *
         * @param endScreenView Clicked control.
         */
        fun onLongClick(endScreenView: EndScreenView?)

        /**
         * Control focus changed.
         *
         * @param endScreenView Control whose focus changed.
         */
        fun onFocusChanged(endScreenView: EndScreenView?)

        /**
         * The player anchor clicked.
         */
        fun onPlayerAnchorClicked(endScreenView: EndScreenView?)

        /**
         * The poster clicked.
         */
        fun onPosterClicked(endScreenView: EndScreenView?)
    }
}
