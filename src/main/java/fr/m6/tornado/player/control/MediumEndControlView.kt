/*
 * Implements EndControl for the end screen, which shows a title, a caption, restart and up
 * buttons, and a poster whose progress bar is the countdown. startCountdown runs an ObjectAnimator
 * on COUNTDOWN_PROGRESS_PROPERTY, which turns the animated fraction into a poster progress out of
 * 10000. The animator's callbacks report start, cancel and end to countdownListener. Appearance
 * and disappearance slide the view by 50dp and fade it with ViewPropertyAnimator, and each stores
 * its animator in a field until it ends or is cancelled. reset cancels the countdown and the
 * appearance animation and returns the view to a visible, empty state. Restart and poster taps go
 * to clicksListener, and single taps on the view itself become performClick.
 */
package fr.m6.tornado.player.control

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.Property
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import fr.m6.tornado.atoms.tornadoColorTertiary
import fr.m6.tornado.atoms.tornadoColorTertiary30
import fr.m6.tornado.atoms.tornadoColorTertiary60
import fr.m6.tornado.view.setTextAndGoneIfNullOrEmpty
import app.cards.PosterHolder as Poster
import hu.welnovik.android.rtlmost.R
import kotlin.math.abs
import kotlin.math.min

internal class MediumEndControlView(context: Context, set: AttributeSet?) : RelativeLayout(context, set),
    EndControl {
    private val title: TextView
    private val caption: TextView
    private val upButton: View
    private val restart: View

    private val poster: Poster

    /**
     * Null when no countdown is running. While it is set, its duration and currentPlayTime are
     * what the countdown getters report.
     */
    private var countdownAnimation: ObjectAnimator? = null

    private var appearanceAnimation: ViewPropertyAnimator? = null

    private var disappearanceAnimation: ViewPropertyAnimator? = null

    private val gestureDetector: GestureDetector

    private var countdownListener: EndControl.CountdownListener? = null

    private var clicksListener: EndControl.ClicksListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_control_player_endscreen_medium, this, true)

        val colorTertiary = context.theme.tornadoColorTertiary()
        val colorTertiary60 = context.theme.tornadoColorTertiary60()
        val colorTertiary30 = context.theme.tornadoColorTertiary30()
        // The colours are opaque tertiary at both edges and tertiary30 at the middle stops, so
        // unlike the ad gradient this background is never fully transparent.
        val gradientColors = intArrayOf(
            colorTertiary,
            colorTertiary60,
            colorTertiary30,
            colorTertiary30,
            colorTertiary60,
            colorTertiary
        )
        setBackground(GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors))

        caption = findViewById(R.id.textview_endscreen_caption)
        title = findViewById(R.id.textview_endscreen_title)
        upButton = findViewById(R.id.button_endscreen_up)

        restart = findViewById<View>(R.id.button_endscreen_restart).apply {
            setOnClickListener { clicksListener?.onRestartClicked(this@MediumEndControlView) }
        }

        val posterParentLayout = findViewById<FrameLayout>(R.id.viewgroup_endscreen_posterparent)
        // Taps anywhere on the poster container are reported as a request to show the poster full
        // screen.
        posterParentLayout.setOnClickListener {
            clicksListener?.onPosterToFullScreenClicked(this@MediumEndControlView)
        }
        // The themed wrapper applies the poster style only to this subtree. It is inflated
        // unattached, then added to fill the parent.
        val posterView = LayoutInflater.from(ContextThemeWrapper(context, R.style.ThemeOverlay_Tornado_Template_Poster))
            .inflate(R.layout.layout_poster, posterParentLayout, false)
        posterParentLayout.addView(posterView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        poster = Poster(posterView)

        // Forwards single taps as clicks on this view
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            // Returns the result of performClick, so a single tap counts as consumed only if the
            // click was handled.
            override fun onSingleTapUp(e: MotionEvent): Boolean = performClick()
        })
    }

    /**
     * Gives the time the running countdown still has to play, or 0 if none is running. For
     * example, a duration of 10000 ms with 3000 ms played returns 7000.
     */
    private fun getAnimatedCountdownRemainingDuration(): Long {
        val animation = countdownAnimation
        return if (animation != null) animation.duration - animation.currentPlayTime else 0
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The gesture detector sees each event first. If it consumes the event, the default touch
        // handling of the RelativeLayout is skipped.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event)
    }

    override fun hideAll() {
        alpha = 0f
    }

    override fun unHideAll() {
        alpha = 1f
    }

    override fun setCaptionText(text: String?) {
        caption.setTextAndGoneIfNullOrEmpty(text)
    }

    override fun setExtraTitleText(text: String?) {
        // Not supported in this screen
    }

    override fun setTitleText(text: String?) {
        title.setTextAndGoneIfNullOrEmpty(text)
    }

    override fun setDetailsText(text: String?) {
        // Not supported in this screen
    }

    override fun getMainImage(): ImageView = poster.mainImage

    override fun reset() {
        // stopCountdown already cancels the countdown animator and sets its progress to zero, so
        // the next call finds no animator and does nothing.
        stopCountdown()
        cancelCountdownAnimation()
        cancelAppearanceAnimation()
        poster.mainImage.setImageDrawable(null)
        alpha = 1f
        translationY = 0f
        // A progress of 0 out of 10000 empties the countdown bar on the poster.
        poster.setProgress(0, 10000)
    }

    private fun setCountdownProgress(value: Float) {
        // Scales a fraction from 0 to 1 to the poster's 0 to 10000 range. For example, 0.25
        // becomes 2500.
        val progress = (value * 10000).toInt()
        poster.setProgress(progress, 10000)
    }

    override fun startCountdown(total: Long, remaining: Long) {
        // Caps remaining at total, so the starting fraction worked out below is never negative.
        val newRemaining = min(remaining, total)
        val currentRemaining = getAnimatedCountdownRemainingDuration()
        val duration = abs(newRemaining - currentRemaining)
        // A new animation starts only if the requested time differs by more than 500 ms from what
        // the running animation has left. If 7000 ms is left and the caller passes 6800, nothing
        // changes; if it passes 3000, the animation restarts. When nothing is running, the time
        // left counts as 0, so a countdown of 500 ms or less never starts.
        if (duration > 500) {
            // It's the first time we are here, or we are here again, but with an update.
            // If the last is the case, cancel the old animation before launching the new one
            cancelCountdownAnimation()

            // The fraction already elapsed becomes the starting value. With a total of 10000 and
            // 7000 remaining it is 0.3, and the bar animates from 0.3 to 1 over 7000 ms.
            val alpha = (total - newRemaining).toFloat() / total
            val animator = ObjectAnimator.ofFloat(this, COUNTDOWN_PROGRESS_PROPERTY, alpha, 1f).apply {
                setDuration(newRemaining)
                interpolator = LinearInterpolator()
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {
                        countdownListener?.onCountdownStart()
                    }

                    override fun onAnimationRepeat(animator: Animator) {
                        // Do nothing
                    }

                    // This fires whenever cancelCountdownAnimation runs, including from
                    // pauseCountdown, so a paused countdown also shows an empty bar.
                    override fun onAnimationCancel(animator: Animator) {
                        setCountdownProgress(0f)
                        countdownListener?.onCountdownCancel()
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        // The end callback can arrive after the animator has been started again,
                        // and in that case the countdown is not reported as finished.
                        if (animator.isRunning) {
                            // The animator is running again, do nothing
                            return
                        }

                        countdownListener?.onCountdownEnd()
                        // Clearing the animator makes the countdown getters return 0, and the next
                        // startCountdown compares against 0 again.
                        cancelCountdownAnimation()
                    }
                })
            }

            countdownAnimation = animator
            animator.start()
        }
    }

    override fun pauseCountdown() {
        // The animator is thrown away rather than paused. The time left then reads 0, so a later
        // startCountdown with more than 500 ms left builds a new animation from the fraction given
        // by its arguments.
        cancelCountdownAnimation()
    }

    override fun stopCountdown() {
        cancelCountdownAnimation()
        setCountdownProgress(0f)
    }

    override fun getCountdownProgress(): Long {
        val animation = countdownAnimation
        return if (animation != null) animation.currentPlayTime else 0
    }

    override fun getCountdownDuration(): Long {
        val animation = countdownAnimation
        return if (animation != null) animation.duration else 0
    }

    override fun animateAppearance(duration: Long, listener: EndControl.AnimationListener?) {
        // Set initial position
        translationY =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, resources.displayMetrics)
        alpha = 0f

        appearanceAnimation = animate()
            .translationY(0f).alpha(1f)
            .withLayer()
            .setDuration(duration)
            .setListener(object : Animator.AnimatorListener {
                var isCanceled = false

                override fun onAnimationStart(animation: Animator) {
                    listener?.onAnimationStart()
                }

                // A cancelled appearance jumps straight to the visible end state and empties the
                // poster bar. isCanceled keeps onAnimationEnd from reporting a normal finish to
                // the listener.
                override fun onAnimationCancel(animation: Animator) {
                    isCanceled = true
                    alpha = 1f
                    translationY = 0f
                    poster.setProgress(0, 10000)
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!isCanceled) {
                        listener?.onAnimationEnd()
                    }

                    appearanceAnimation = null
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
    }

    override fun cancelAppearanceAnimation() {
        appearanceAnimation?.cancel()
        appearanceAnimation = null
    }

    override fun animateDisappearance(duration: Long, listener: EndControl.AnimationListener?) {
        // Slides the view 50dp down while it fades out. Cancelling it restores the visible,
        // resting state, not the hidden one.
        disappearanceAnimation = animate()
            .translationY(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 50f, resources.displayMetrics
                )
            )
            .alpha(0f).withLayer()
            .setDuration(duration)
            .setListener(object : Animator.AnimatorListener {
                var isCanceled = false
                override fun onAnimationStart(animation: Animator) {
                    listener?.onAnimationStart()
                }

                override fun onAnimationCancel(animation: Animator) {
                    isCanceled = true
                    alpha = 1f
                    translationY = 0f
                    poster.setProgress(0, 10000)
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!isCanceled) {
                        listener?.onAnimationEnd()
                    }

                    disappearanceAnimation = null
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
    }

    override fun cancelDisappearanceAnimation() {
        disappearanceAnimation?.cancel()
        disappearanceAnimation = null
    }

    fun getCountdownListener(): EndControl.CountdownListener? = countdownListener

    override fun setCountdownListener(listener: EndControl.CountdownListener?) {
        countdownListener = listener
    }

    fun getClicksListener(): EndControl.ClicksListener? = clicksListener

    override fun setClicksListener(listener: EndControl.ClicksListener?) {
        clicksListener = listener
    }

    fun cancelCountdownAnimation() {
        countdownAnimation?.run {
            // ObjectAnimator has no clearAnimation, so this calls the view's own clearAnimation.
            // cancel() runs while the listeners are still attached, so the cancel callback above
            // still fires. Only after that are the listeners removed and the field cleared.
            clearAnimation()
            cancel()
            removeAllListeners()
            countdownAnimation = null
        }
    }

    override fun getUpButton(): View = upButton

    override fun animatePosterToFullScreen(duration: Long, listener: EndControl.AnimationListener?) {
        // No animation is run. The listener gets start and then end at once, so callers waiting
        // for the end still go on.
        listener?.onAnimationStart()
        listener?.onAnimationEnd()
    }

    override fun cancelPosterToFullScreenAnimation() {
    }

    companion object {
        /**
         * Lets the countdown ObjectAnimator drive setCountdownProgress. get always returns 0,
         * because startCountdown gives ofFloat both its start and end values.
         */
        val COUNTDOWN_PROGRESS_PROPERTY: Property<MediumEndControlView, Float> =
            object : Property<MediumEndControlView, Float>(Float::class.java, "countdownProgress") {
                override fun set(view: MediumEndControlView, value: Float) {
                    view.setCountdownProgress(value)
                }

                override fun get(view: MediumEndControlView): Float {
                    return 0f
                }
            }
    }
}
