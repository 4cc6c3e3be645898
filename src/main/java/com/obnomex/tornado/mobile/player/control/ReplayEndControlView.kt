/*
 * Draws the replay end screen of the player. It inflates its layout into itself, paints a vertical
 * six-stop gradient from theme colours, and forwards taps on the restart button to clicksListener.
 * Of the ReplayEndControl callbacks, only show, hide and showUpButtonViews act. The playback, ad,
 * countdown, text, reset and state callbacks do nothing, and the countdown getters report zero.
 * The three constructors repeat the same setup, so a change to one must be made in all of them.
 */
package com.obnomex.tornado.mobile.player.control

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import bs.ClicksListener
import bs.CountdownListener
import bs.ReplayEndControl
import hf0.showViews
import ia0.PlayerState
import ia0.Video
import hu.welnovik.android.rtlmost.R
import yt.controlPrimary
import yt.primaryDark
import yt.primaryDarker

class ReplayEndControlView : ConstraintLayout, ReplayEndControl {

    /**
     * Assigned in every constructor from the inflated layout, so each constructor must look it up
     * after inflating.
     */
    override val upButton: View

    /**
     * Receives restart taps; while it is null, taps on the restart button are dropped.
     */
    override var clicksListener: ClicksListener? = null

    override var countdownListener: CountdownListener? = null

    constructor(context: Context) : super(context) {
        // Inflating with attachToRoot true adds the layout's views as children of this view, and
        // the findViewById calls below rely on this running first.
        LayoutInflater.from(context).inflate(R.layout.layout_control_player_endscreen_replay, this, true)

        val outerColor = context.theme.controlPrimary
        val innerColor = context.theme.primaryDark
        val centerColor = context.theme.primaryDarker
        // Stops run top to bottom and mirror around the middle: controlPrimary at both edges,
        // primaryDark next in, and primaryDarker on the two centre stops, so the middle band is a
        // flat primaryDarker.
        background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                outerColor,
                innerColor,
                centerColor,
                centerColor,
                innerColor,
                outerColor
            )
        )

        findViewById<View>(R.id.button_endscreen_restart)
            .setOnClickListener { handleRestartClick() }
        upButton = findViewById(R.id.button_endscreen_up)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_control_player_endscreen_replay, this, true)

        val outerColor = context.theme.controlPrimary
        val innerColor = context.theme.primaryDark
        val centerColor = context.theme.primaryDarker
        background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                outerColor,
                innerColor,
                centerColor,
                centerColor,
                innerColor,
                outerColor
            )
        )

        findViewById<View>(R.id.button_endscreen_restart)
            .setOnClickListener { handleRestartClick() }
        upButton = findViewById(R.id.button_endscreen_up)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.layout_control_player_endscreen_replay, this, true)

        val outerColor = context.theme.controlPrimary
        val innerColor = context.theme.primaryDark
        val centerColor = context.theme.primaryDarker
        background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                outerColor,
                innerColor,
                centerColor,
                centerColor,
                innerColor,
                outerColor
            )
        )

        findViewById<View>(R.id.button_endscreen_restart)
            .setOnClickListener { handleRestartClick() }
        upButton = findViewById(R.id.button_endscreen_up)
    }

    /**
     * Only opacity changes here; visibility and layout stay as they are.
     */
    override fun show() {
        alpha = 1f
    }

    /**
     * Makes the view fully transparent without removing it from layout.
     */
    override fun hide() {
        alpha = 0f
    }

    override fun onPlaybackStart() {
        // empty
    }

    override fun onPlaybackEnd() {
        // empty
    }

    override fun showUpButtonViews() {
        // Only the up button is shown on this control
        showViews(this, listOf(upButton), true)
    }

    override fun onVideoChanged(video: Video) {
        // empty
    }

    override fun onCountdownTick(delta: Long) {
        // empty
    }

    /**
     * No countdown runs on this screen, so both duration and progress report 0.
     */
    override fun getCountdownDuration(): Long = 0

    override fun getCountdownProgress(): Long = 0

    override fun onAdStart() {
        // empty
    }

    override fun onAdPause() {
        // empty
    }

    override fun onAdResume() {
        // empty
    }

    override fun setPlayerState(playerState: PlayerState) {
        // empty
    }

    /**
     * This control has no main image to expose.
     */
    override fun getMainImage(): ImageView? = null

    override fun setTitleText(title: String?) {
        // empty
    }

    override fun setExtraTitleText(titleInfo: String?) {
        // empty
    }

    override fun setDetailsText(details: String?) {
        // empty
    }

    override fun setCaptionText(caption: String?) {
        // empty
    }

    override fun reset() {
        // empty
    }

    override fun updateCountdown(progress: Long, duration: Long) {
        // empty
    }

    /**
     * Reports this view as the source of the restart tap.
     */
    private fun handleRestartClick() {
        clicksListener?.onRestartClick(this)
    }
}
