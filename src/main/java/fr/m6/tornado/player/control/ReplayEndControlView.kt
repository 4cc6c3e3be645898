/*
 * Implements EndControl for a replay end screen that has only restart and up buttons over the same
 * tertiary gradient as the medium end screen. Restart clicks go to clicksListener with this view
 * as the source. The text, image, countdown and animation methods do nothing, and the countdown
 * getters return 0 and getMainImage returns null. Listeners passed to the animation methods are
 * never called, so unlike the medium end screen, callers waiting for onAnimationEnd here get no
 * callback. hideAll and unHideAll only switch alpha.
 */
package fr.m6.tornado.player.control

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import fr.m6.tornado.atoms.tornadoColorTertiary
import fr.m6.tornado.atoms.tornadoColorTertiary30
import fr.m6.tornado.atoms.tornadoColorTertiary60
import hu.welnovik.android.rtlmost.R

internal class ReplayEndControlView(context: Context, set: AttributeSet?) : ConstraintLayout(context, set),
    EndControl {
    private val upButton: View

    private var countdownListener: EndControl.CountdownListener? = null

    private var clicksListener: EndControl.ClicksListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_control_player_endscreen_replay, this, true)

        val colorTertiary = context.theme.tornadoColorTertiary()
        val colorTertiary60 = context.theme.tornadoColorTertiary60()
        val colorTertiary30 = context.theme.tornadoColorTertiary30()
        val gradientColors = intArrayOf(
            colorTertiary,
            colorTertiary60,
            colorTertiary30,
            colorTertiary30,
            colorTertiary60,
            colorTertiary
        )
        // The colours are opaque tertiary at the top and bottom and tertiary30 at the middle
        // stops, so the background is never transparent.
        setBackground(GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors))

        // The listener reads clicksListener when the click happens, so a listener set after
        // construction is still used.
        findViewById<View>(R.id.button_endscreen_restart).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    clicksListener?.onRestartClicked(this@ReplayEndControlView)
                }
            })

        upButton = findViewById(R.id.button_endscreen_up)
    }

    override fun hideAll() {
        alpha = 0f
    }

    override fun unHideAll() {
        alpha = 1f
    }

    override fun setCaptionText(text: String?) {
    }

    override fun setExtraTitleText(text: String?) {
        // Not supported in this screen
    }

    override fun setTitleText(text: String?) {
    }

    override fun setDetailsText(text: String?) {
        // Not supported in this screen
    }

    /**
     * Null because this screen has no poster image, so callers must handle a missing image.
     */
    override fun getMainImage(): ImageView? = null

    override fun reset() {
    }

    override fun startCountdown(total: Long, remaining: Long) {
    }

    override fun pauseCountdown() {
    }

    override fun stopCountdown() {
    }

    /**
     * Always 0 because no countdown runs here, so callers see neither progress nor duration.
     */
    override fun getCountdownDuration(): Long {
        return 0
    }

    override fun getCountdownProgress(): Long {
        return 0
    }

    /**
     * The view's alpha and translation are left as they are, and the listener gets neither
     * onAnimationStart nor onAnimationEnd.
     */
    override fun animateAppearance(duration: Long, listener: EndControl.AnimationListener?) {
    }

    override fun cancelAppearanceAnimation() {
    }

    override fun animateDisappearance(duration: Long, listener: EndControl.AnimationListener?) {
    }

    override fun cancelDisappearanceAnimation() {
    }

    fun getCountdownListener(): EndControl.CountdownListener? = countdownListener

    override fun setCountdownListener(listener: EndControl.CountdownListener?) {
        countdownListener = listener
    }

    fun getClicksListener(): EndControl.ClicksListener? = clicksListener

    override fun setClicksListener(listener: EndControl.ClicksListener?) {
        clicksListener = listener
    }

    override fun getUpButton(): View = upButton

    /**
     * Unlike the medium end screen, this does not call the listener's start and end, so nothing
     * that waits on onAnimationEnd will go on.
     */
    override fun animatePosterToFullScreen(duration: Long, listener: EndControl.AnimationListener?) {
    }

    override fun cancelPosterToFullScreenAnimation() {
    }
}
