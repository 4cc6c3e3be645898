/*
 * Shows the end-of-replay screen: each constructor inflates the end-screen layout into this view,
 * paints a top-to-bottom gradient from three theme colors, routes restart clicks to the stored
 * clicks listener and keeps the up button for the host. Most ReplayControlView calls do nothing
 * here. Show and hide change only alpha, and the countdown getters report zero. The host supplies
 * the listeners through the setters, and prepareLayout hands the up button to adjustViews.
 */
package com.obnomex.feature.player.mobile.presentation.control.replay

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import fr.m6.m6replay.media.control.widget.ClicksListener
import replaycontrol.ClicksListenerImpl
import ui.media.control.CountdownListener
import replaycontrol.PlayerEvent
import fr.m6.m6replay.media.player.PlayerState
import replaycontrol.ReplayControlView
import app.resources4.LayoutResources as LayoutIds
import app.resources4.ViewIds
import uiutils.adjustViews
import uiutils.getInnerGradientColor
import uiutils.getMiddleGradientColor
import uiutils.getOuterGradientColor

class ReplayEndControlView : ConstraintLayout, ReplayControlView {

    /**
     * Non-null, so every constructor must assign it after inflating. getUpButton and prepareLayout
     * both read it.
     */
    private val upButton: View

    /**
     * Stays null until setClicksListener is called. While it is null, a restart click reaches
     * onRestartClicked but calls nothing.
     */
    private var clicksListener: ClicksListener? = null
    private var countdownListener: CountdownListener? = null

    /**
     * All three constructors repeat the same steps, so a change to one must be copied to the other
     * two. The layout must be inflated first, because both findViewById lookups search the
     * children it attaches to this view.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context)
            .inflate(LayoutIds.layout_control_player_endscreen_replay, this, true)

        val outerColor = context.theme.getOuterGradientColor()
        val middleColor = context.theme.getMiddleGradientColor()
        val innerColor = context.theme.getInnerGradientColor()
        // The list is mirrored: outer, middle, inner, inner, middle, outer. With six evenly spaced
        // stops (0, 0.2, 0.4, 0.6, 0.8, 1.0), the top and bottom edges get the outer color. A
        // solid inner band runs from 40% to 60% of the height.
        val colors = intArrayOf(
            outerColor,
            middleColor,
            innerColor,
            innerColor,
            middleColor,
            outerColor
        )
        background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)

        // Only the restart button gets a listener here; clicks on the up button are left to
        // whoever calls getUpButton.
        findViewById<View>(ViewIds.button_endscreen_restart).setOnClickListener {
            onRestartClicked()
        }

        upButton = findViewById(ViewIds.button_endscreen_up)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context)
            .inflate(LayoutIds.layout_control_player_endscreen_replay, this, true)

        val outerColor = context.theme.getOuterGradientColor()
        val middleColor = context.theme.getMiddleGradientColor()
        val innerColor = context.theme.getInnerGradientColor()
        val colors = intArrayOf(
            outerColor,
            middleColor,
            innerColor,
            innerColor,
            middleColor,
            outerColor
        )
        background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)

        findViewById<View>(ViewIds.button_endscreen_restart).setOnClickListener {
            onRestartClicked()
        }

        upButton = findViewById(ViewIds.button_endscreen_up)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context)
            .inflate(LayoutIds.layout_control_player_endscreen_replay, this, true)

        val outerColor = context.theme.getOuterGradientColor()
        val middleColor = context.theme.getMiddleGradientColor()
        val innerColor = context.theme.getInnerGradientColor()
        val colors = intArrayOf(
            outerColor,
            middleColor,
            innerColor,
            innerColor,
            middleColor,
            outerColor
        )
        background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)

        findViewById<View>(ViewIds.button_endscreen_restart).setOnClickListener {
            onRestartClicked()
        }

        upButton = findViewById(ViewIds.button_endscreen_up)
    }

    /**
     * Returns the same view found at construction, so callers can attach their own handling to it.
     */
    override fun getUpButton(): View = upButton

    override fun reset() { }

    override fun updateCountdown(progress: Long, duration: Long) { }

    override fun stopCountdown() { }

    /**
     * Only alpha changes; visibility and layout stay as they are.
     */
    override fun showControl() {
        alpha = 1f
    }

    override fun hideControl() {
        alpha = 0f
    }

    override fun setTitleText(text: String?) { }

    override fun setDetailsText(text: String?) { }

    override fun setExtraTitleText(text: String?) { }

    override fun setCaptionText(text: String?) { }

    override fun onPlayerEvent(event: PlayerEvent?) { }

    override fun getMainImage(): ImageView? = null

    fun getClicksListener(): ClicksListener? = clicksListener

    override fun setClicksListener(clicksListener: ClicksListener?) {
        this.clicksListener = clicksListener
    }

    fun getCountdownListener(): CountdownListener? = countdownListener

    override fun setCountdownListener(countdownListener: CountdownListener?) {
        this.countdownListener = countdownListener
    }

    override fun pauseCountdown() { }

    override fun bindState(state: PlayerState?) { }

    override fun resumeCountdown() { }

    /**
     * This view has no countdown, so both getters always return 0 and the countdown control
     * methods ignore their calls.
     */
    override fun getCountdownDuration(): Long = 0L

    override fun getCountdownProgress(): Long = 0L

    override fun startCountdown(duration: Long) { }

    /**
     * Passes just the up button, with true as the flag, to adjustViews.
     */
    override fun prepareLayout() {
        adjustViews(listOf(getUpButton()), true)
    }

    override fun onCountdownCancelled() { }

    override fun onCountdownFinished() { }

    /**
     * Casts the listener to ClicksListenerImpl and passes this view as the source. The ?. skips
     * the call when no listener is set.
     */
    private fun onRestartClicked() {
        (getClicksListener() as ClicksListenerImpl?)?.onRestartClicked(this)
    }
}
