/*
 * Player end screen: inflates a layout with caption, title, extra title and details texts, restart
 * and anchor buttons, an up button and a poster, then drives a countdown plus enter, zoom and fade
 * animations on them. The countdown is an ObjectAnimator that pushes a 0..1 value through the
 * PROGRESS property into the poster's progress, scaled to PROGRESS_MAX. It calls countdownListener
 * only when it runs to its end without being cancelled. Each animation kind keeps its animator in
 * its own field, so the matching cancel method and reset can stop it. reset cancels all four
 * animators before resetViews restores the baseline look.
 */
package com.obnomex.tornado.mobile.player.control

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Property
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obnomex.tornado.widget.ForegroundImageView
import app.ui2.setTextOrHide
import endcontrol.ClicksListener
import app.player.listeners.EndScreenView.CountdownListener
import endcontrol.EndControl
import endcontrol.TransitionControl
import gesture.GestureHelper
import kotlin.math.abs
import kotlin.math.min
import pending.PendingListener
import poster.PosterViewHolder
import replay.FadeListener
import replay.ZoomListener
import hu.welnovik.android.rtlmost.R
import ui.animateViews

class EndControlView : ConstraintLayout, EndControl, TransitionControl {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    /**
     * Pixel inset read from resources; playZoomAnimation uses it to offset the zoomed poster from
     * the edges.
     */
    private val margin: Int
    private val scrollView: ScrollView
    private val captionText: TextView
    private val captionSeparator: View
    private val titleText: TextView
    private val extraTitleText: TextView
    private val detailsText: TextView
    override val upButton: View
    /**
     * Reads through to the poster holder, so it is null only when the holder's imageView is.
     */
    override val mainImage: ImageView? get() = posterView.imageView
    private val restartButton: View
    private val playerAnchorButton: View
    private val posterView: PosterViewHolder

    override var clicksListener: ClicksListener? = null
    override var countdownListener: CountdownListener? = null
    /**
     * Set only while a countdown animation exists; the countdown getters and
     * animatedCountdownRemainingDuration read 0 when it is null.
     */
    private var countdownAnimator: ObjectAnimator? = null
    private var enterAnimator: Animator? = null
    private var fadeAnimator: Animator? = null
    private var zoomAnimatorSet: AnimatorSet? = null

    private var pendingListener: PendingListener? = null
    private val gestureHelper: GestureHelper

    /**
     * Milliseconds left on the running countdown, or 0 with none. Example: a duration of 8000 at
     * play time 3000 leaves 5000.
     */
    private val animatedCountdownRemainingDuration: Long
        get() {
            val animator = countdownAnimator ?: return 0L
            return animator.duration - animator.currentPlayTime
        }

    init {
        LayoutInflater.from(context).inflate(
            run {
                R.layout.layout_control_player_endscreen
            }, this, /* attachToRoot = */ true
        )

        // Children are not clipped to their bounds, so translated or scaled views stay drawn when
        // they move past them.
        clipChildren = /* clipChildren = */ false
        setBackgroundColor(Color.TRANSPARENT)

        margin = resources.getDimensionPixelSize(R.dimen.margin_player_endControl)
        scrollView = findViewById(R.id.scrollView_endscreen)
        captionText = findViewById(R.id.textview_endscreen_caption)
        captionSeparator = findViewById(R.id.view_endscreen_captionSeparator)
        titleText = findViewById(R.id.textview_endscreen_title)
        extraTitleText = findViewById(R.id.textview_endscreen_extratitle)
        detailsText = findViewById(R.id.textview_endscreen_details)
        upButton = findViewById(R.id.button_endscreen_up)
        playerAnchorButton = findViewById(R.id.button_endscreen_playeranchor)
        restartButton = findViewById(R.id.button_endscreen_restart)
        playerAnchorButton.setOnClickListener {
            clicksListener?.onPlayerAnchorClicked(this)
        }

        val containerView = findViewById<FrameLayout>(R.id.viewgroup_endscreen_posterparent)
        containerView.setOnClickListener {
            clicksListener?.onPosterClicked(this)
        }

        // Inflated through a ContextThemeWrapper so the poster layout resolves its attributes with
        // the Poster theme overlay, not the host theme.
        val templateView = LayoutInflater.from(ContextThemeWrapper(
            context, R.style.ThemeOverlay_Tornado_Template_Poster
        )).inflate(
            run {
                R.layout.layout_poster
            }, containerView, /* attachToRoot = */ false
        )
        // The poster fills its container.
        containerView.addView(
            templateView,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT),
        )

        posterView = PosterViewHolder(templateView)

        // The listener claims onDown so it keeps receiving the rest of the gesture. A single tap
        // then only stops the countdown and leaves the progress where it is.
        gestureHelper = GestureHelper(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onDown(e: MotionEvent): Boolean = true

                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    stopCountdown()
                    return true
                }
            },
        )
    }

    override fun showFully() {
        alpha = 1f
    }

    override fun hide() {
        alpha = 0f
    }

    override fun setCaptionText(text: String?) {
        captionText.setTextOrHide(text)
    }

    override fun setTitleText(text: String?) {
        titleText.setTextOrHide(text)
    }

    override fun setExtraTitleText(text: String?) {
        extraTitleText.setTextOrHide(text)
    }

    override fun setDetailsText(text: String?) {
        detailsText.setTextOrHide(text)
    }

    /**
     * Every animator is cancelled before resetViews runs, so no running animation writes over the
     * restored alpha, translation and scale values afterwards.
     */
    override fun reset() {
        pendingListener = null
        resetCountdown()
        cancelCountdownAnimator()
        cancelEnterAnimation()
        cancelZoomAnimation()
        cancelFadeAnimation()
        (posterView.imageView as? ForegroundImageView)?.foreground?.alpha = 255
        posterView.imageView.setImageDrawable(null)
        resetViews()
    }

    /**
     * A new animator starts only when the requested remaining time differs from the running one by
     * more than 500 ms, so repeated calls with close values don't restart the bar. Example:
     * duration 10000, skipTime 8000 gives startTime 8000, so progress runs from 0.2 to 1 over 8 s.
     * With nothing running, the remaining time reads 0, so a startTime of 500 or less starts
     * nothing. That includes a duration of 0, which never reaches the division.
     */
    override fun startCountdown(duration: Long, skipTime: Long) {
        val startTime = min(skipTime, duration)
        if (abs(startTime - animatedCountdownRemainingDuration) > 500) {
            cancelCountdownAnimator()
            val startingValue = (duration - startTime).toFloat() / duration
            ObjectAnimator.ofFloat(this, PROGRESS, startingValue, 1f)
                .apply {
                    setDuration(startTime)
                    this.interpolator = LinearInterpolator()
                    addListener(
                        object : AnimatorListenerAdapter() {
                            // Android calls onAnimationEnd after onAnimationCancel as well. This
                            // flag keeps a cancelled countdown from reporting completion.
                            private var isCanceled = false

                            override fun onAnimationCancel(animation: Animator) {
                                isCanceled = true
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                if (!isCanceled) {
                                    onCountdownEnd()
                                }
                            }
                        },
                    )
                }
                .also {
                    countdownAnimator = it
                    it.start()
                }
        }
    }

    override fun stopCountdown() = cancelCountdownAnimator()

    override fun resetCountdown() {
        cancelCountdownAnimator()
        setCountdownProgress(0f)
    }

    private fun setCountdownProgress(progress: Float) {
        // Maps 0..1 onto 0..PROGRESS_MAX as an integer; for example, 0.2 becomes 2000 of 10000.
        posterView.setProgress((progress * PROGRESS_MAX).toInt(), PROGRESS_MAX)
    }

    /**
     * Cancel runs before removeAllListeners, so the countdown listener still sees
     * onAnimationCancel and sets its flag. The field is then cleared so the getters fall back to
     * 0.
     */
    private fun cancelCountdownAnimator() {
        countdownAnimator?.let {
            clearAnimation()
            it.cancel()
            it.removeAllListeners()
            countdownAnimator = null
        }
    }

    override val countdownDuration: Long
        get() {
            return countdownAnimator?.duration ?: 0
        }

    override val countdownProgress: Long
        get() {
            return countdownAnimator?.currentPlayTime ?: 0
        }

    /**
     * All three groups start together. Only the texts are staggered, by their own start delays:
     * with a duration of 800 the title waits 100 ms, the extra title 200 ms and the details 400
     * ms, so the whole set lasts 1200 ms.
     */
    override fun playEnterAnimation(duration: Long) {
        val animatorSet = AnimatorSet()
        val buttonsSet = AnimatorSet().apply {
            playTogether(
                createEnterAnimator(restartButton, duration, 0L, 0f),
                createEnterAnimator(playerAnchorButton, duration, 0L, 0f),
            )
        }

        // Texts start 20 dp above their place and slide down; the buttons are given a deltaY of 0
        // and only fade in.
        val deltaY = -TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            20f,
            resources.displayMetrics,
        )
        val textsSet = AnimatorSet().apply {
            playTogether(
                createEnterAnimator(captionText, duration, 0L, deltaY),
                createEnterAnimator(
                    captionSeparator,
                    duration,
                    0L,
                    deltaY,
                ),
                createEnterAnimator(
                    titleText,
                    duration,
                    duration / 8,
                    deltaY,
                ),
                createEnterAnimator(
                    extraTitleText,
                    duration,
                    duration / 4,
                    deltaY,
                ),
                createEnterAnimator(
                    detailsText,
                    duration,
                    duration / 2,
                    deltaY,
                ),
            )
        }

        // Hidden at once, because the single-value ALPHA animator starts from the view's current
        // alpha.
        posterView.view.alpha = 0f
        val posterAnimator = ObjectAnimator.ofFloat(
            posterView.view, View.ALPHA, 1f
        ).setDuration(duration)

        textsSet.startDelay = 0
        posterAnimator.startDelay = 0

        animatorSet.playTogether(buttonsSet, textsSet, posterAnimator)
        animatorSet.addListener(
            object : AnimatorListenerAdapter() {
                // Also reached after a cancel, so the field is cleared either way.
                override fun onAnimationEnd(animation: Animator) {
                    enterAnimator = null
                }
            },
        )

        enterAnimator = animatorSet
        animatorSet.start()
    }

    /**
     * The field is not cleared here; the end listener, which runs after a cancel too, clears it.
     */
    override fun cancelEnterAnimation() {
        enterAnimator?.let {
            if (it.isRunning) it.cancel()
        }
    }

    override fun playZoomAnimation(listener: ZoomListener) {
        // Without an image it returns without calling the listener. With zero sizes, before
        // layout, it calls both listener methods at once, so callers still get their callbacks.
        val imageView = mainImage ?: return
        resetCountdown()

        val parentWidth = width.toFloat()
        val parentHeight = height.toFloat()
        val imageWidth = imageView.width.toFloat()
        val imageHeight = imageView.height.toFloat()
        if (parentWidth <= 0 || parentHeight <= 0 || imageWidth <= 0 || imageHeight <= 0) {
            listener.onZoomAnimationEnd()
            listener.onZoomFinished()
            return
        }
        // The smaller ratio keeps the scaled image inside the parent. Example: a 1000x600 parent
        // and a 200x300 image give min(5, 2) = 2.
        val scale = min(parentWidth / imageWidth, parentHeight / imageHeight)
        val margin = this.margin.toFloat()

        // The pivot is the bottom-right corner, at the image's width and height.
        posterView.view.pivotX = imageWidth
        posterView.view.pivotY = imageHeight
        // With the numbers above and a margin of 16: translationX = 16 - (1000 - 400) / 2 = -284
        // and translationY = 16 - (600 - 600) / 2 = 16.
        val translationX = margin - (parentWidth - scale * imageWidth) / 2
        val translationY = margin - (parentHeight - scale * imageHeight) / 2

        val animatorSet = ObjectAnimator.ofPropertyValuesHolder(
            posterView.view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, scale),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, scale),
            PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, translationY),
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, translationX),
        )
        val buttonAnimator = ObjectAnimator.ofFloat(upButton, View.ALPHA, 0f)
        val restartButtonAnimator = ObjectAnimator.ofFloat(restartButton, View.ALPHA, 0f)
        // mutate() gives this drawable its own state, so fading its alpha does not change other
        // drawables loaded from the same resource. With no foreground, listOfNotNull drops this
        // animator.
        val pimpImageAnimator = (posterView.imageView as? ForegroundImageView)?.foreground
            ?.mutate()
            ?.let {
                // One end value is given, so the animator reads the starting alpha through
                // DRAWABLE_MASK's getter.
                ObjectAnimator.ofInt(it, DRAWABLE_MASK, 0)
            }
        val zoomSet = AnimatorSet().apply {
            playTogether(
                listOfNotNull(
                    animatorSet,
                    buttonAnimator,
                    restartButtonAnimator,
                    pimpImageAnimator,
                ),
            )
            // The set's duration overrides the duration of each child.
            setDuration(ZOOM_ANIMATION_DURATION)
            addListener(
                object : AnimatorListenerAdapter() {
                    // Also runs when reset cancels the zoom, so the listener gets both callbacks
                    // then too.
                    override fun onAnimationEnd(animation: Animator) {
                        listener.onZoomAnimationEnd()
                        listener.onZoomFinished()
                    }
                },
            )
        }
        zoomAnimatorSet = zoomSet
        zoomSet.start()
    }

    override fun cancelZoomAnimation() {
        zoomAnimatorSet?.let {
            if (it.isRunning) it.cancel()
        }
    }

    override fun playFadeAnimation(listener: FadeListener) {
        // Fades this whole view from its current alpha to 0; resetViews sets alpha back to 1.
        val animator = ObjectAnimator.ofFloat(this, View.ALPHA, 0f)
            .setDuration(FADE_ANIMATION_DURATION)
        animator.addListener(
            object : AnimatorListenerAdapter() {
                // Runs after a cancel as well, so onFadeAnimationEnd also fires when the fade is
                // cancelled.
                override fun onAnimationEnd(animation: Animator) {
                    fadeAnimator = null
                    listener.onFadeAnimationEnd()
                }
            },
        )

        fadeAnimator = animator
        animator.start()
    }

    override fun cancelFadeAnimation() {
        fadeAnimator?.let {
            if (it.isRunning) it.cancel()
        }
    }

    override fun animateEnterControls() {
        animateViews(this, listOf(upButton, posterView.view), true)
    }

    /**
     * The gesture helper sees each event first; the view's default handling runs only when the
     * helper returns false.
     */
    override fun onTouchEvent(event: MotionEvent) =
        gestureHelper.onTouchEvent(event) || super.onTouchEvent(event)

    /**
     * Only reached from a countdown animator that ended without being cancelled.
     */
    private fun onCountdownEnd() {
        pendingListener = null
        countdownListener?.onCountdownFinished()
    }

    private fun resetViews() {
        alpha = 1f
        upButton.translationY = 0f
        upButton.alpha = 1f
        restartButton.translationY = 0f
        restartButton.alpha = 1f
        playerAnchorButton.translationY = 0f
        playerAnchorButton.alpha = 1f
        captionText.translationY = 0f
        captionText.alpha = 1f
        captionSeparator.translationY = 0f
        captionSeparator.alpha = 1f
        titleText.translationY = 0f
        titleText.alpha = 1f
        extraTitleText.translationY = 0f
        extraTitleText.alpha = 1f
        detailsText.translationY = 0f
        detailsText.alpha = 1f
        posterView.view.alpha = 1f
        posterView.view.scaleX = 1f
        posterView.view.scaleY = 1f
        posterView.view.translationX = 0f
        posterView.view.translationY = 0f
        // Clears the countdown bar without going through the animator.
        posterView.setProgress(0, PROGRESS_MAX)
        (posterView.imageView as? ForegroundImageView)?.foreground?.alpha = 255
        scrollView.scrollY = 0
        scrollView.isVerticalScrollBarEnabled = true
    }

    companion object {

        /**
         * Both durations are in milliseconds; the zoom value is applied to every animator in the
         * zoom set.
         */
        private const val ZOOM_ANIMATION_DURATION = 750L
        private const val FADE_ANIMATION_DURATION = 750L

        private const val PROGRESS_MAX = 10000
        /**
         * Its getter is never needed for the countdown, because startCountdown always passes both
         * start and end values.
         */
        private val PROGRESS = object : Property<EndControlView, Float>(Float::class.java, "progress") {
            override fun get(`object`: EndControlView): Float = 0f

            override fun set(`object`: EndControlView, value: Float) {
                `object`.setCountdownProgress(value)
            }
        }

        /**
         * Exposes a drawable's 0..255 alpha to ObjectAnimator; the getter supplies the starting
         * value when only an end value is given.
         */
        private val DRAWABLE_MASK = object : Property<Drawable, Int>(Int::class.java, "mask") {
            override fun get(`object`: Drawable): Int = `object`.alpha

            override fun set(`object`: Drawable, value: Int) {
                `object`.alpha = value
            }
        }

        /**
         * Puts the view in its start state right away, offset by deltaY and fully transparent, so
         * it stays hidden during its start delay. It then animates back to no offset and full
         * opacity with a strong deceleration.
         */
        private fun createEnterAnimator(
            view: View,
            duration: Long,
            delay: Long,
            deltaY: Float,
        ): ObjectAnimator {
            view.translationY = deltaY
            view.alpha = 0f
            val translationY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f)
            val alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 1f)
            return ObjectAnimator.ofPropertyValuesHolder(view, translationY, alpha)
                .apply {
                    setDuration(duration)
                    this.startDelay = delay
                    this.interpolator = DecelerateInterpolator(3f)
                }
        }
    }
}
