/*
 * Draws the panel shown when a replay ends. Each constructor inflates the replay end-screen layout
 * into the view itself, paints a mirrored tertiary-colour gradient behind it, wires the restart
 * button and looks up the up button. Of the EndControl members, show, hide and showUpButton act on
 * views. The countdown readers report zero and no main image is exposed. All setup happens in the
 * constructors, so the view is ready as soon as it is created, whichever constructor builds it.
 */
package com.obnomex.feature.player.presentation.mobile.control.replay

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.obnomex.component.layout.domain.core.model.Image

import fr.m6.m6replay.media.control.widget.ClicksListener
import ui.media.control.CountdownListener
import cs.EndControl
import cs.FadeOutCallback
import cs.PosterTransitionCallback


import fk0.ListFactory

import sa0.SnackbarCoroutineLauncher

import app.resources4.LayoutResources as Layouts
import app.resources4.ViewIds
import attribution.util.ThemeUtils

class ReplayEndControlView : ConstraintLayout, EndControl {

    /**
     * All three constructors run the same steps, so a change to one must be repeated in the other
     * two.
     */
    constructor(context: Context) : super(context) {
        // attachToRoot is true, so the layout's children become direct children of this view; this
        // must run before the findViewById calls below, which could not find the buttons
        // otherwise.
        LayoutInflater.from(context).inflate(Layouts.layout_control_player_endscreen_replay, this, true)
        // Colours are read from the theme once, at construction, so a later theme change needs a
        // new view.
        val edgeColor = ThemeUtils.getColorTertiary(context.theme)
        val middleColor = ThemeUtils.getTertiary60Color(context.theme)
        // Six evenly spaced colours put the stops at 0, 20, 40, 60, 80 and 100 percent of the
        // height, so centerColor alone fills the band from 40% to 60%.
        val centerColor = ThemeUtils.getTertiary30Color(context.theme)
        // Symmetric vertical gradient: edges, middle, center, then mirrored back
        background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(edgeColor, middleColor, centerColor, centerColor, middleColor, edgeColor)
        )

        findViewById<View>(ViewIds.button_endscreen_restart).setOnClickListener { onRestartClicked() }
        // upButton is a non-null val with no initializer, so every constructor has to assign it.
        upButton = findViewById(ViewIds.button_endscreen_up)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(Layouts.layout_control_player_endscreen_replay, this, true)
        val edgeColor = ThemeUtils.getColorTertiary(context.theme)
        val middleColor = ThemeUtils.getTertiary60Color(context.theme)
        val centerColor = ThemeUtils.getTertiary30Color(context.theme)
        // Symmetric vertical gradient: edges, middle, center, then mirrored back
        background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(edgeColor, middleColor, centerColor, centerColor, middleColor, edgeColor)
        )

        findViewById<View>(ViewIds.button_endscreen_restart).setOnClickListener { onRestartClicked() }
        upButton = findViewById(ViewIds.button_endscreen_up)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(Layouts.layout_control_player_endscreen_replay, this, true)
        val edgeColor = ThemeUtils.getColorTertiary(context.theme)
        val middleColor = ThemeUtils.getTertiary60Color(context.theme)
        val centerColor = ThemeUtils.getTertiary30Color(context.theme)
        // Symmetric vertical gradient: edges, middle, center, then mirrored back
        background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(edgeColor, middleColor, centerColor, centerColor, middleColor, edgeColor)
        )

        findViewById<View>(ViewIds.button_endscreen_restart).setOnClickListener { onRestartClicked() }
        upButton = findViewById(ViewIds.button_endscreen_up)
    }

    override var clicksListener: ClicksListener? = null
    override var countdownListener: CountdownListener? = null
    override val upButton: View

    /**
     * Always 0, and countdownProgress below is also always 0.
     */
    override val countdownDuration: Long
        get() = 0L
    override val countdownProgress: Long
        get() = 0L
    /**
     * Always null, so callers get no ImageView from this control.
     */
    override val mainImage: ImageView?
        get() = null

    override fun setCaptionText(text: String?) {}

    override fun setDetailsText(text: String?) {}

    override fun setExtraTitleText(text: String?) {}

    override fun setMainImage(image: Image?) {}

    override fun setTitleText(text: String?) {}

    override fun showCountdown() {}

    override fun hideCountdown() {}

    override fun updateCountdown(progress: Long, duration: Long) {}

    private fun onRestartClicked() {
    }

    override fun onFadeOut() {}

    override fun onPlaybackStarted() {}

    override fun onPlaybackPaused() {}

    override fun onPlaybackCompleted() {}

    override fun onPlaybackProgress(positionMs: Long) {}

    override fun setPosterTransitionCallback(callback: PosterTransitionCallback?) {}

    /**
     * show and hide change only alpha, so the view keeps its layout space and still receives
     * touches while hidden.
     */
    override fun show() {
        alpha = 1.0f
    }

    override fun hide() {
        alpha = 0.0f
    }

    override fun setFadeOutCallback(callback: FadeOutCallback?) {
    }

    override fun showUpButton() {
        // upButton is passed on its own, wrapped in a one-element list, with the flag set to true.
        SnackbarCoroutineLauncher.showViews(this, ListFactory.listOf(upButton), true)
    }
}
