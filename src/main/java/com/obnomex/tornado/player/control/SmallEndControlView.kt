/*
 * Shows a small end screen whose title carries a seconds countdown above an extra title, over a
 * themed gradient. The countdown runs on a Handler. startCountdown posts MSG_COUNTDOWN, and
 * handleCountdownMessage stores the value in remainingMillis, redraws the title and schedules the
 * next value 1000 ms lower one second later. When the whole seconds reach 0, it calls
 * countdownListener.onCountdownFinished instead. hideControls drops pending ticks and sets
 * countdownStopped, so the next start posts at once. Visibility uses alpha plus two animators:
 * updateCountdown fades in, addAnimationCallbacks fades out over 750 ms, and showEndScreen,
 * hideEndScreen and showCountdown cancel them.
 */
package com.obnomex.tornado.player.control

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
import binding.bindClick
import app.player.listeners.EndScreenView
import app.player.listeners.SmallEndAnimatorListener
import app.player.listeners.SmallEndHideAnimatorListener
import hu.welnovik.android.rtlmost.R
import fr.m6.tornado.view.setTextAndGoneIfNullOrEmpty as setTextOrGone
import attribution.util.ThemeUtils
import kotlin.collections.setOf
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class SmallEndControlView : LinearLayout, EndScreenView {
    override var clicksListener: EndScreenView.ClicksListener? = null
    override var countdownListener: EndScreenView.CountdownListener? = null

    private val titleView: TextView
    private val extraTitleView: TextView

    /**
     * updateCountdown sets fadeInAnimator, which showEndScreen and hideEndScreen cancel;
     * addAnimationCallbacks sets fadeOutAnimator, which showCountdown cancels.
     */
    internal var fadeInAnimator: ViewPropertyAnimator? = null
    internal var fadeOutAnimator: ViewPropertyAnimator? = null

    private val countdownHandler: Handler

    /**
     * Holds the last value shown by a tick; it stays 0 until the first tick arrives.
     */
    private var remainingMillis: Long = 0
    // Set until a countdown starts and once its ticks are cleared; a start then ticks at once.
    private var countdownStopped = true
    private var countdownDuration: Long = 0
    private var titleText: String? = null

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context)
                .inflate(R.layout.layout_control_player_endscreen_small, this, true)

        orientation = VERTICAL
        gravity = Gravity.END

        val theme = context.theme
        val startColor = ThemeUtils.startColor(theme)
        val middleColor = ThemeUtils.middleColor(theme)
        val endColor = ThemeUtils.endColor(theme)

        background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(startColor, middleColor, endColor, endColor, middleColor, startColor))

        titleView = findViewById(R.id.textview_endscreen_title)
        extraTitleView = findViewById(R.id.textview_endscreen_extratitle)

        // Handler(Callback) binds to the constructing thread's Looper, so the view must be created
        // on a thread that has one; every message is routed to handleCountdownMessage.
        countdownHandler = Handler(Handler.Callback { msg -> handleCountdownMessage(this, msg) })
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context)
                .inflate(R.layout.layout_control_player_endscreen_small, this, true)

        orientation = VERTICAL
        gravity = Gravity.END

        val theme = context.theme
        val startColor = ThemeUtils.startColor(theme)
        val middleColor = ThemeUtils.middleColor(theme)
        val endColor = ThemeUtils.endColor(theme)

        background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(startColor, middleColor, endColor, endColor, middleColor, startColor))

        titleView = findViewById(R.id.textview_endscreen_title)
        extraTitleView = findViewById(R.id.textview_endscreen_extratitle)

        countdownHandler = Handler(Handler.Callback { msg -> handleCountdownMessage(this, msg) })
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        LayoutInflater.from(context)
                .inflate(R.layout.layout_control_player_endscreen_small, this, true)

        orientation = VERTICAL
        gravity = Gravity.END

        val theme = context.theme
        val startColor = ThemeUtils.startColor(theme)
        val middleColor = ThemeUtils.middleColor(theme)
        val endColor = ThemeUtils.endColor(theme)

        background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(startColor, middleColor, endColor, endColor, middleColor, startColor))

        titleView = findViewById(R.id.textview_endscreen_title)
        extraTitleView = findViewById(R.id.textview_endscreen_extratitle)

        countdownHandler = Handler(Handler.Callback { msg -> handleCountdownMessage(this, msg) })
    }

    override fun showEndScreen() {
        // Stops pending countdown ticks and marks the countdown stopped before the view is set
        // fully visible.
        hideControls()

        fadeInAnimator?.cancel()
        fadeInAnimator = null

        // Setup UI to full-size, fully-opaque UI
        alpha = 1f
        translationY = 0f
    }

    override fun hideEndScreen() {
        fadeInAnimator?.cancel()
        fadeInAnimator = null
    }

    override fun resetCountdown() {
        // Ensure no visibility
        alpha = 0f
    }

    override fun startCountdown(duration: Long, firstTick: Long) {
        // The duration is stored only for getCountdownProgress; the ticks count down from
        // firstTick, not from duration.
        countdownDuration = duration
        // firstTick is the starting remaining time, posted with no delay; while a countdown runs,
        // only when it is more than 500 ms from remainingMillis.
        if (countdownStopped) {
            countdownStopped = false
            // Sending directly skips the 500 ms check, so a fresh start shows firstTick even when
            // it equals the last value shown.
            countdownHandler.sendMessage(countdownHandler.obtainMessage(MSG_COUNTDOWN, firstTick))
        } else {
            scheduleCountdownTick(firstTick, 0L)
        }
    }

    override fun cancelCountdown() {
        // empty
    }

    override fun getCountdownDuration(): Long {
        return countdownDuration
    }

    override fun getCountdownProgress(): Long {
        // For example, duration 10000 and remainingMillis 3000 give 7000. Before any tick
        // remainingMillis is 0, so progress equals the full duration.
        return countdownDuration - remainingMillis
    }

    override fun updateCountdown(upcomingProgram: Long) {
        alpha = 0f

        // Starts from alpha 0 and fades to 1 over upcomingProgram milliseconds on a hardware
        // layer; the listener is given this view.
        fadeInAnimator = animate()
                .alpha(1f)
                .withLayer()
                .setDuration(upcomingProgram)
                .setListener(SmallEndHideAnimatorListener(this))
    }

    override fun getMainImage(): ImageView? {
        return null
    }

    override fun getUpButton(): View? {
        return null
    }

    override fun addAnimationCallbacks(callbacks: EndScreenView.AnimationCallbacks?) {
        // Fades to alpha 0 over 750 ms; showCountdown cancels this animator while it is still
        // running.
        fadeOutAnimator = animate()
                .alpha(0f)
                .withLayer()
                .setDuration(750L)
                .setListener(SmallEndAnimatorListener(callbacks, this))
    }

    override fun showUpButton() {
        // Stops the countdown ticks rather than showing a button, since getUpButton returns null
        // in this class.
        hideControls()
    }

    override fun hideUpButton() {
        getUpButton()?.let {
            bindClick(setOf(it), true)
        }
    }

    override fun showCountdown() {
        fadeOutAnimator?.cancel()
        fadeOutAnimator = null
    }

    override fun setCaptionText(caption: String?) {
        // empty
    }

    override fun setDetailsText(details: String?) {
        // empty
    }

    override fun setTitleText(title: String?) {
        titleText = title
        // Redraws at once with the last shown remaining time, so a title set mid-countdown shows
        // the current seconds without waiting for the next tick.
        updateTitleWithCountdown(remainingMillis, titleText)
    }

    override fun setExtraTitleText(extraTitle: String?) {
        extraTitleView.setTextOrGone(extraTitle)
    }

    override fun showControls() {
        alpha = 1f
    }

    override fun hideControls() {
        countdownHandler.removeCallbacksAndMessages(null)
        countdownStopped = true
    }

    override fun removeAnimationCallbacks(callbacks: EndScreenView.AnimationCallbacks?) {
        // Runs both callbacks back to back with no animation; a null argument throws
        // NullPointerException at the !!.
        callbacks!!.onAnimationStart()
        callbacks.onAnimationEnd()
    }

    fun scheduleCountdownTick(countdownMillis: Long, delay: Long) {
        // Only schedule when the value differs from the displayed one by more than 500 ms
        if (abs(countdownMillis - remainingMillis) > 500L) {
            val message = countdownHandler.obtainMessage(MSG_COUNTDOWN, countdownMillis)
            countdownHandler.sendMessageDelayed(message, delay)
        }
    }

    fun updateTitleWithCountdown(remainingMillis: Long, title: String?) {
        // toSeconds truncates, so 4999 ms displays as 4.
        val remainingSeconds = TimeUnit.MILLISECONDS.toSeconds(remainingMillis)

        // A null title yields null text rather than a string holding only the seconds.
        val titleText = if (title != null) {
            context.resources.getString(R.string.tornadoPlayer_countdown_title, remainingSeconds, title)
        } else {
            null
        }

        titleView.setTextOrGone(titleText)
    }

    companion object {
        private const val MSG_COUNTDOWN = 1

        private val COUNTDOWN_STEP_MILLIS = TimeUnit.SECONDS.toMillis(1)

        /**
         * Returns true only for MSG_COUNTDOWN, so the Handler treats any other message as
         * unhandled.
         */
        fun handleCountdownMessage(view: SmallEndControlView, msg: Message): Boolean {
            return when (msg.what) {
                MSG_COUNTDOWN -> {
                    // Every obtainMessage call in this class stores a boxed Long in obj, so this
                    // cast holds for MSG_COUNTDOWN.
                    val nextProgress = msg.obj as Long

                    view.remainingMillis = nextProgress
                    view.updateTitleWithCountdown(nextProgress, view.titleText)

                    // Starting from 5000, the chain shows 5, 4, 3, 2, 1 and 0 one second apart and
                    // finishes at 0. A value below 1000, such as 999, finishes at once with no
                    // further tick.
                    if (TimeUnit.MILLISECONDS.toSeconds(nextProgress) > 0) {
                        view.scheduleCountdownTick(nextProgress - COUNTDOWN_STEP_MILLIS, COUNTDOWN_STEP_MILLIS)
                    } else {
                        // The chain ends here, but countdownStopped stays false. A later
                        // startCountdown therefore goes through scheduleCountdownTick and its 500
                        // ms check against remainingMillis.
                        view.countdownListener?.onCountdownFinished()
                    }
                    true
                }
                else -> {
                    false
                }
            }
        }
    }
}
