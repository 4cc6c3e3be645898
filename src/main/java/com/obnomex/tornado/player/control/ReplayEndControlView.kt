/*
 * Provides a replay end screen that shows a restart button and an up button over a themed
 * gradient, while most EndScreenView calls do nothing. Restart clicks go to clicksListener with
 * this view as the argument. The listener is read at click time, so it may be set after
 * construction. Visibility is driven only by alpha: resetCountdown sets it to 0 and showControls
 * sets it back to 1. Countdown queries report zero, and no countdown ever runs.
 */
package com.obnomex.tornado.player.control

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import binding.bindClick
import app.player.listeners.EndScreenView
import hu.welnovik.android.rtlmost.R
import attribution.util.ThemeUtils
import kotlin.collections.setOf
import androidx.constraintlayout.widget.ConstraintLayout

class ReplayEndControlView : ConstraintLayout, EndScreenView {
    override var clicksListener: EndScreenView.ClicksListener? = null
    override var countdownListener: EndScreenView.CountdownListener? = null

    private val upButton: View

    constructor(context: Context) : super(context) {
        // Inflating with attachToRoot true makes the layout's views children of this one, so the
        // findViewById calls below must come after this.
        LayoutInflater.from(context)
                .inflate(R.layout.layout_control_player_endscreen_replay, this, true)

        val theme = context.theme
        val startColor = ThemeUtils.startColor(theme)
        val middleColor = ThemeUtils.middleColor(theme)
        val endColor = ThemeUtils.endColor(theme)

        // The six stops mirror around the middle (start, middle, end, end, middle, start), so the
        // top and bottom edges share the start color and the centre band holds the end color.
        background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(startColor, middleColor, endColor, endColor, middleColor, startColor))

        findViewById<View>(R.id.button_endscreen_restart).setOnClickListener {
            // A null clicksListener turns the click into a no-op.
            clicksListener?.onClick(this@ReplayEndControlView)
        }

        upButton = findViewById(R.id.button_endscreen_up)
    }

    /**
     * Repeats the one-argument setup step for step, so a change to inflation, background or button
     * wiring has to be made in all three constructors.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context)
                .inflate(R.layout.layout_control_player_endscreen_replay, this, true)

        val theme = context.theme
        val startColor = ThemeUtils.startColor(theme)
        val middleColor = ThemeUtils.middleColor(theme)
        val endColor = ThemeUtils.endColor(theme)

        background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(startColor, middleColor, endColor, endColor, middleColor, startColor))

        findViewById<View>(R.id.button_endscreen_restart).setOnClickListener {
            clicksListener?.onClick(this@ReplayEndControlView)
        }

        upButton = findViewById(R.id.button_endscreen_up)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        LayoutInflater.from(context)
                .inflate(R.layout.layout_control_player_endscreen_replay, this, true)

        val theme = context.theme
        val startColor = ThemeUtils.startColor(theme)
        val middleColor = ThemeUtils.middleColor(theme)
        val endColor = ThemeUtils.endColor(theme)

        background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(startColor, middleColor, endColor, endColor, middleColor, startColor))

        findViewById<View>(R.id.button_endscreen_restart).setOnClickListener {
            clicksListener?.onClick(this@ReplayEndControlView)
        }

        upButton = findViewById(R.id.button_endscreen_up)
    }

    override fun showEndScreen() {
        // empty
    }

    override fun hideEndScreen() {
        // empty
    }

    /**
     * Alpha 0 keeps the view in layout and able to receive touches; only showControls restores it
     * to 1.
     */
    override fun resetCountdown() {
        // Ensure hidden
        alpha = 0f
    }

    override fun startCountdown(duration: Long, firstTick: Long) {
        // empty
    }

    override fun cancelCountdown() {
        // empty
    }

    /**
     * Always 0, like getCountdownProgress, because startCountdown keeps no state.
     */
    override fun getCountdownDuration(): Long = 0

    override fun getCountdownProgress(): Long = 0

    override fun updateCountdown(upcomingProgram: Long) {
        // empty
    }

    override fun getMainImage(): ImageView? {
        return null
    }

    /**
     * Returns the view found at construction, which is never null here, unlike getMainImage.
     */
    override fun getUpButton(): View {
        return upButton
    }

    override fun addAnimationCallbacks(callbacks: EndScreenView.AnimationCallbacks?) {
        // empty
    }

    override fun showUpButton() {
        // empty
    }

    override fun hideUpButton() {
        // Passes the up button as a one-element set to bindClick with the flag true; the view's
        // own alpha and visibility are left unchanged.
        bindClick(setOf(getUpButton()), true)
    }

    override fun showCountdown() {
        // empty
    }

    override fun setCaptionText(caption: String?) {
        // empty
    }

    override fun setDetailsText(details: String?) {
        // empty
    }

    override fun setTitleText(title: String?) {
        // empty
    }

    override fun setExtraTitleText(extraTitle: String?) {
        // empty
    }

    override fun showControls() {
        alpha = 1f
    }

    override fun hideControls() {
        // empty
    }

    override fun removeAnimationCallbacks(callbacks: EndScreenView.AnimationCallbacks?) {
        // empty
    }
}
