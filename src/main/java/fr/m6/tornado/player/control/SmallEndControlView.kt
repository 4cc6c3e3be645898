/*
 * Shows a compact end-screen panel whose title counts down the seconds left before the next item,
 * with a fade-in and fade-out. The countdown runs on a Handler that sends itself one message per
 * second: each message stores the remaining time, redraws the title and either schedules the next
 * tick or notifies the countdown listener. startCountdown opens the loop, stopCountdown or
 * pauseCountdown clears it, and the countdown listener and animation fields are shared between
 * these callbacks and the public methods.
 */
package fr.m6.tornado.player.control

import android.animation.Animator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import fr.m6.tornado.atoms.tornadoColorTertiary
import fr.m6.tornado.atoms.tornadoColorTertiary30
import fr.m6.tornado.atoms.tornadoColorTertiary60
import fr.m6.tornado.view.setTextAndGoneIfNullOrEmpty
import hu.welnovik.android.rtlmost.R
import java.util.concurrent.TimeUnit

/**
 * Lays itself out vertically and aligned to the end, and draws its own vertical gradient
 * background instead of using one from the layout.
 */
class SmallEndControlView constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs), EndControl {
    private val title: TextView
    val extraTitle: TextView
    private val countdownHandler: Handler
    /**
     * Last title passed to setTitleText, reused on every tick so the countdown can be redrawn
     * without the caller passing it again.
     */
    private var titleText: String? = null

    var appearanceAnimation: ViewPropertyAnimator? = null
    var disappearanceAnimation: ViewPropertyAnimator? = null

    private var clicksListener: EndControl.ClicksListener? = null
    private var countdownListener: EndControl.CountdownListener? = null
    private var countdownDuration: Long = 0
    /**
     * Milliseconds left, as stored by the most recent handled tick, and the value that
     * sendCountdownMessage compares against.
     */
    private var countdownRemainingTime: Long = 0
    // True until a countdown starts and again once it stops, so the next start ticks at once.
    private var countdownStopped = true

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_control_player_endscreen_small, this, true)

        orientation = VERTICAL
        gravity = Gravity.END

        val colorTertiary = context.theme.tornadoColorTertiary()
        val colorTertiary60 = context.theme.tornadoColorTertiary60()
        val colorTertiary30 = context.theme.tornadoColorTertiary30()
        // The colour stops mirror each other, going from full tertiary at the top to the 30
        // variant in the middle and back, so both edges get the strongest colour.
        val backgroundDrawableColors = intArrayOf(
            colorTertiary,
            colorTertiary60,
            colorTertiary30,
            colorTertiary30,
            colorTertiary60,
            colorTertiary
        )
        background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, backgroundDrawableColors)

        title = findViewById(R.id.textview_endscreen_title)
        extraTitle = findViewById(R.id.textview_endscreen_extratitle)

        countdownHandler = Handler(object : Handler.Callback {
            override fun handleMessage(msg: Message): Boolean {
                // Only messages with what 1 are countdown ticks, and all other messages are left
                // unhandled.
                if (msg.what != 1) return false

                val remainingTime = msg.obj as Long
                countdownRemainingTime = remainingTime
                updateCountdown(remainingTime, titleText)

                // Stops once fewer than a whole second remains: from 2500 ms the ticks show 2,
                // then 1 at 1500, then 0 at 500, where the listener is told the countdown ended
                // instead of another tick being scheduled.
                if (TimeUnit.MILLISECONDS.toSeconds(remainingTime) > 0) {
                    sendCountdownMessage(remainingTime - ONE_SECOND, ONE_SECOND)
                } else {
                    val cdListener = getCountdownListener()
                    cdListener?.onCountdownEnd()
                }
                return true
            }
        })
    }

    override fun getUpButton(): View? = null

    /**
     * Redraws at once with the stored remaining time, so before any countdown the seconds shown
     * are 0.
     */
    override fun setTitleText(text: String?) {
        titleText = text
        updateCountdown(countdownRemainingTime, text)
    }

    override fun setDetailsText(text: String?) {}

    override fun setCaptionText(text: String?) {}

    override fun setExtraTitleText(text: String?) {
        extraTitle.setTextAndGoneIfNullOrEmpty(text)
    }

    override fun getMainImage(): ImageView? = null

    /**
     * Only the alpha changes, so the view keeps its place in the layout.
     */
    override fun hideAll() {
        alpha = 0f
    }

    override fun unHideAll() {
        alpha = 1f
    }

    override fun animateAppearance(duration: Long, listener: EndControl.AnimationListener?) {
        // Starts from fully transparent so the fade always runs from 0 to 1, whatever the current
        // alpha is.
        alpha = 0f
        appearanceAnimation = animate().alpha(1f).withLayer().setDuration(duration)
                .setListener(object : Animator.AnimatorListener {
                    private var isCanceled = false

                    override fun onAnimationStart(animation: Animator) {
                        listener?.onAnimationStart()
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // An Animator still calls onAnimationEnd after a cancel, so the flag keeps
                        // the listener from hearing about an end that did not happen.
                        if (listener != null && !isCanceled) {
                            listener.onAnimationEnd()
                        }
                        appearanceAnimation = null
                    }

                    // A cancelled appearance leaves the view fully shown and back at its resting
                    // position.
                    override fun onAnimationCancel(animation: Animator) {
                        isCanceled = true
                        alpha = 1f
                        translationY = 0f
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
    }

    override fun animateDisappearance(duration: Long, listener: EndControl.AnimationListener?) {
        disappearanceAnimation = animate().alpha(0f).withLayer().setDuration(duration)
                .setListener(object : Animator.AnimatorListener {
                    private var isCanceled = false

                    override fun onAnimationStart(animation: Animator) {
                        listener?.onAnimationStart()
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        if (listener != null && !isCanceled) {
                            listener.onAnimationEnd()
                        }
                        disappearanceAnimation = null
                    }

                    // A cancelled disappearance also restores full opacity, so the view stays
                    // visible rather than stopping partway through the fade.
                    override fun onAnimationCancel(animation: Animator) {
                        isCanceled = true
                        alpha = 1f
                        translationY = 0f
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
    }

    override fun cancelAppearanceAnimation() {
        appearanceAnimation?.cancel()
        appearanceAnimation = null
    }

    override fun cancelDisappearanceAnimation() {
        disappearanceAnimation?.cancel()
        disappearanceAnimation = null
    }

    /**
     * Nothing is animated here, but start and end are reported straight away so callers waiting on
     * the listener still continue.
     */
    override fun animatePosterToFullScreen(duration: Long, listener: EndControl.AnimationListener?) {
        listener?.onAnimationStart()
        listener?.onAnimationEnd()
    }

    override fun cancelPosterToFullScreenAnimation() {
    }

    override fun getCountdownDuration() = countdownDuration

    /**
     * Elapsed time is worked out from the last tick, so a 10000 ms countdown with 4000 ms left
     * reports 6000.
     */
    override fun getCountdownProgress() = countdownDuration - countdownRemainingTime

    override fun setClicksListener(clicksListener: EndControl.ClicksListener?) {
        this.clicksListener = clicksListener
    }

    fun getClicksListener() = clicksListener

    override fun setCountdownListener(countdownListener: EndControl.CountdownListener?) {
        this.countdownListener = countdownListener
    }

    fun getCountdownListener() = countdownListener

    override fun startCountdown(duration: Long, remainingTime: Long) {
        countdownDuration = duration
        // A first start delivers a tick right away with no threshold, and the handler then keeps
        // ticking every second by itself.
        if (countdownStopped) {
            countdownStopped = false
            countdownHandler.sendMessage(countdownHandler.obtainMessage(1, remainingTime))
        } else {
            // While the countdown is running, a new remaining time is only pushed if it is far
            // enough from the last tick, checked below.
            sendCountdownMessage(remainingTime, 0)
        }
    }

    fun sendCountdownMessage(remainingTime: Long, delay: Long) {
        // Only schedule an update when it differs from the current remaining time by more than half a second
        if (Math.abs(remainingTime - countdownRemainingTime) > 500) {
            val msg = countdownHandler.obtainMessage(1)
            msg.obj = remainingTime
            countdownHandler.sendMessageDelayed(msg, delay)
        }
    }

    override fun pauseCountdown() {
        stopCountdown()
    }

    override fun stopCountdown() {
        // A null token clears every pending message and callback on this handler, which ends the
        // tick loop.
        countdownHandler.removeCallbacksAndMessages(null)
        countdownStopped = true
    }

    override fun reset() {
        stopCountdown()
        appearanceAnimation?.cancel()
        appearanceAnimation = null
        alpha = 1f
        translationY = 0f
    }

    fun updateCountdown(remainingTime: Long, text: String?) {
        // This local shadows the field, and without a title it stays null, so no countdown text is
        // set.
        var titleText: String? = null
        val seconds = TimeUnit.MILLISECONDS.toSeconds(remainingTime)
        if (text != null) {
            // Whole seconds come from truncation, so 1999 ms is shown as 1.
            titleText = context.resources.getString(R.string.tornadoPlayer_countdown_title, seconds, text)
        }

        title.setTextAndGoneIfNullOrEmpty(titleText)
    }

    companion object {
        val ONE_SECOND = TimeUnit.SECONDS.toMillis(1)
    }
}
