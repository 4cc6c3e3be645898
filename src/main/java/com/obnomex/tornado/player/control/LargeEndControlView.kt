/*
 * Builds a player end screen from an inflated layout that holds a poster, caption, title, extra
 * title and details texts, and up, restart and player-anchor buttons, and drives it with property
 * animators. updateCountdown fades the texts, buttons and poster in with staggered delays, and
 * showCountdown runs a linear animator that feeds the poster's progress bar through a custom
 * Property. removeAnimationCallbacks zooms the poster to fill the view, and addAnimationCallbacks
 * fades the whole view out. Each running animator is kept in a field so the cancel methods and
 * showEndScreen can stop it, and showEndScreen puts the poster, texts, up and restart buttons back
 * to their resting values before the screen is reused.
 */
package com.obnomex.tornado.player.control

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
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
import androidx.core.view.GestureDetectorCompat
import com.obnomex.tornado.widget.ForegroundImageView
import app.player.listeners.BoundsListener
import app.player.listeners.EndScreenView
import app.player.listeners.EndScreenView.AnimationCallbacks
import app.player.listeners.EndScreenView.ClicksListener
import app.player.listeners.EndScreenView.CountdownListener
import app.player.listeners.LargeEndAnimatorListener
import app.player.listeners.LargeEndCallbackAnimatorListener
import app.player.listeners.LargeEndCountdownAnimatorListener
import app.player.listeners.LargeEndHideAnimatorListener
import app.cards.PosterHolder
import app.ui2.TextViewUtils
import hu.welnovik.android.rtlmost.R
import app.view.applyWindowInsetsMargins
import ui.ViewLayoutObserver
import kotlin.math.abs
import kotlin.math.min

/**
 * LargeEnd endscreen.
 */
class LargeEndControlView : ConstraintLayout, EndScreenView, BoundsListener {
    /**
     * Turns raw touches on this view into confirmed single taps, which are reported to the clicks
     * listener; onTouchEvent feeds it every event.
     */
    private val gestureDetector: GestureDetectorCompat
    /**
     * Pixel offset added to both translations of the poster zoom in removeAnimationCallbacks.
     */
    private val posterMargin: Int
    internal val scrollView: ScrollView
    private val captionText: TextView
    private val captionSeparator: View
    private val titleText: TextView
    private val extraTitleText: TextView
    private val detailsText: TextView
    private val posterView: PosterHolder
    /**
     * Bounds callback waiting for the anchor's first layout. It is cleared once it fires and also
     * by showEndScreen, so a layout that arrives after a reset reports nothing.
     */
    private var pendingRectCallback: ((Rect) -> Unit)? = null
    private val playerAnchorButton: View
    /**
     * Fade-in set from updateCountdown, stopped by cancelPlayAnimation and by showEndScreen.
     */
    internal var showAnimator: Animator? = null
    internal var fadeOutAnimator: Animator? = null
    /**
     * Poster zoom set from removeAnimationCallbacks, stopped while running by cancelCountdown and
     * by showEndScreen.
     */
    private var endAnimatorSet: AnimatorSet? = null
    private val upButton: View
    private val restartButton: View

    private var clicksListener: ClicksListener? = null
    internal var countdownListener: CountdownListener? = null
    /**
     * Null when no countdown runs, and cancelCountdownAnimator always sets it back to null. Its
     * duration and play time back getCountdownDuration and getCountdownProgress.
     */
    internal var countdownAnimator: ObjectAnimator? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        // Attaching the layout to this view (true) places its children under this
        // ConstraintLayout, so the findViewById calls below resolve against them.
        LayoutInflater.from(context).inflate(R.layout.layout_control_player_endscreen_large, this, true)
        // With clipping off, children may draw past their bounds while they are scaled or
        // translated.
        clipChildren = false
        setBackgroundColor(Color.TRANSPARENT)

        posterMargin = resources.getDimensionPixelSize(R.dimen.margin_player_endControl)
        scrollView = findViewById(R.id.scrollView_endscreen)
        captionText = findViewById(R.id.textview_endscreen_caption)
        captionSeparator = findViewById(R.id.view_endscreen_captionSeparator)
        titleText = findViewById(R.id.textview_endscreen_title)
        extraTitleText = findViewById(R.id.textview_endscreen_extratitle)
        detailsText = findViewById(R.id.textview_endscreen_details)

        val playerAnchor = findViewById<View>(R.id.button_endscreen_playeranchor)
        playerAnchor.setOnClickListener { clicksListener?.onPlayerAnchorClicked(this) }
        playerAnchorButton = playerAnchor
        upButton = findViewById(R.id.button_endscreen_up)
        restartButton = findViewById(R.id.button_endscreen_restart)

        val posterHolderGroup = findViewById<FrameLayout>(R.id.viewgroup_endscreen_posterparent)
        val innerTapListener = object : GestureDetector.SimpleOnGestureListener() {
            // Returning true here makes onTouchEvent claim the gesture, so the later events of the
            // same touch still reach this view and the tap can be confirmed.
            override fun onDown(e: MotionEvent): Boolean = true
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                getClicksListener()?.onClick(this@LargeEndControlView)
                return true
            }
        }
        gestureDetector = GestureDetectorCompat(context, innerTapListener)
        posterHolderGroup.setOnClickListener { clicksListener?.onPosterClicked(this) }

        // The poster is inflated under its own theme overlay so its styling comes from that
        // overlay. attachToRoot is false because the view is added below with explicit
        // MATCH_PARENT params.
        val posterContext = ContextThemeWrapper(context, R.style.ThemeOverlay_Tornado_Template_Poster)
        val posterRootView = LayoutInflater.from(posterContext).inflate(R.layout.layout_poster, posterHolderGroup, false)
        posterHolderGroup.addView(posterRootView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT))
        posterView = PosterHolder(posterRootView)
    }

    /**
     * Reports the anchor button's rect in its parent's coordinates. A width of 0 is taken to mean
     * the anchor is not laid out yet, and the callback is then held for the layout observer. A
     * null callback with a laid-out anchor does nothing.
     */
    override fun setBoundsListener(callback: ((Rect) -> Unit)?) {
        val playerAnchor = playerAnchorButton
        if (playerAnchor.width > 0) {
            callback?.invoke(Rect(playerAnchor.left, playerAnchor.top, playerAnchor.right, playerAnchor.bottom))
        } else {
            // Report the bounds once the anchor has been laid out
            pendingRectCallback = callback
            ViewLayoutObserver.instance.observe(playerAnchorButton) {
                // Reads the field rather than the captured callback, so a later setBoundsListener
                // call or showEndScreen replaces or drops what gets reported.
                pendingRectCallback?.invoke(Rect(playerAnchor.left, playerAnchor.top, playerAnchor.right, playerAnchor.bottom))
                pendingRectCallback = null
                true
            }
        }
    }

    override fun getMainImage(): ImageView = posterView.mainImage

    override fun addAnimationCallbacks(callbacks: AnimationCallbacks) {
        val animator = ObjectAnimator.ofFloat(this, View.ALPHA, 0f).apply {
            duration = 750
            addListener(LargeEndAnimatorListener(this@LargeEndControlView, callbacks))
        }
        // Fades the whole view out over 750 ms. The animator is stored so hideEndScreen can cancel
        // it.
        fadeOutAnimator = animator
        animator.start()
    }

    override fun hideUpButton() {
        applyWindowInsetsMargins(this, setOf(getUpButton(), posterView.view), true)
    }

    /**
     * Stops the countdown and empties the poster progress bar, since progress 0 maps to 0 of
     * COUNTDOWN_MAX.
     */
    override fun hideControls() {
        cancelCountdownAnimator()
        setCountdownProgress(0f)
    }

    override fun getCountdownDuration(): Long = countdownAnimator?.duration ?: 0L

    /**
     * Elapsed time of the countdown in milliseconds, not a fraction; it is 0 when no countdown
     * runs.
     */
    override fun getCountdownProgress(): Long = countdownAnimator?.currentPlayTime ?: 0L

    /**
     * Ends any countdown, then zooms the poster to fill this view while fading the up and restart
     * buttons and the poster foreground, all over 750 ms. When any size is not measured, the
     * callbacks get start and end at once, so callers still see a finished transition.
     */
    override fun removeAnimationCallbacks(callbacks: AnimationCallbacks) {
        val mainImageView = getMainImage() ?: return
        hideControls()

        val outerWidth = width.toFloat()
        val outerHeight = height.toFloat()

        val imageWidth = mainImageView.run { mainImageView.width }
        val imageHeight = mainImageView.run { mainImageView.height }

        if (outerWidth <= 0f || outerHeight <= 0f || imageWidth <= 0 || imageHeight <= 0) {
            callbacks.onAnimationStart()
            callbacks.onAnimationEnd()
            return
        }

        // Scale the poster up so that it fits the whole view
        val ratioWidth = outerWidth / imageWidth
        val ratioHeight = outerHeight / imageHeight

        // Taking the smaller ratio keeps the whole poster inside the view. Example: a 1000x600
        // view and a 200x300 image give ratios 5 and 2, so the scale is 2 and the scaled image is
        // 400x600.
        val scale = min(ratioWidth, ratioHeight)

        // With the example above and a margin of 16, translateX is 16 - (1000 - 400) / 2 = -284,
        // and translateY is 16 - 0 = 16.
        val translateX = posterMargin - (outerWidth - (imageWidth * scale)) / 2f
        val translateY = posterMargin - (outerHeight - (imageHeight * scale)) / 2f

        // The pivot is taken from the main image's size, so the scale grows from that point of the
        // poster view rather than from its centre.
        posterView.view.pivotX = imageWidth.toFloat()
        posterView.view.pivotY = imageHeight.toFloat()

        val scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, scale)
        val scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, scale)
        val translateXHolder = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, translateX)
        val translateYHolder = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, translateY)

        val posterViewAnimator =
            ObjectAnimator.ofPropertyValuesHolder(posterView.view, scaleX, scaleY, translateYHolder, translateXHolder)
        val upAnimate = ObjectAnimator.ofFloat(getUpButton(), ALPHA, 0f)
        val restartAnimate = ObjectAnimator.ofFloat(restartButton, ALPHA, 0f)
        // The foreground is mutated before it is animated, so the fade does not change other
        // drawables that share its state. A non-ForegroundImageView or a missing foreground gives
        // null, which listOfNotNull drops.
        val posterCoverAlpha: Animator? =
            (posterView.mainImage as? ForegroundImageView)?.foreground?.mutate()
                ?.let { ObjectAnimator.ofInt(it, ALPHA_PROPERTY, 0) }
        val animatorSet = AnimatorSet().apply {
            playTogether(listOfNotNull(posterViewAnimator, upAnimate, restartAnimate, posterCoverAlpha))
            // The set's duration overrides each child's, so all four animators run for 750 ms.
            duration = 750
            addListener(LargeEndCallbackAnimatorListener(callbacks, this@LargeEndControlView))
        }
        endAnimatorSet = animatorSet
        animatorSet.start()
    }

    fun getClicksListener(): ClicksListener? = clicksListener

    override fun setClicksListener(listener: ClicksListener) {
        clicksListener = listener
    }

    fun getCountdownListener(): CountdownListener? = countdownListener

    override fun setCountdownListener(listener: CountdownListener) {
        countdownListener = listener
    }

    override fun setTitleText(text: String?) {
        TextViewUtils.setTextOrHide(titleText, text)
    }

    override fun setExtraTitleText(text: String?) {
        TextViewUtils.setTextOrHide(extraTitleText, text)
    }

    override fun setDetailsText(text: String?) {
        TextViewUtils.setTextOrHide(detailsText, text)
    }

    override fun setCaptionText(text: String?) {
        TextViewUtils.setTextOrHide(captionText, text)
    }

    override fun getUpButton(): View = upButton

    override fun resetCountdown() {
        // Makes the whole view transparent; the countdown animator is not touched here.
        alpha = 0F
    }

    override fun showUpButton() {
        // Only stops the countdown animator; the up button's visibility is not changed here.
        cancelCountdownAnimator()
    }

    override fun hideEndScreen() {
        fadeOutAnimator?.run { if (isRunning) cancel() }
    }

    override fun cancelCountdown() {
        endAnimatorSet?.run { if (isRunning) cancel() }
    }

    override fun cancelPlayAnimation() {
        showAnimator?.run { if (isRunning) cancel() }
    }

    private fun setCountdownProgress(progress: Float) {
        // Maps 0..1 onto integer steps out of COUNTDOWN_MAX, so 0.25 becomes 2500 of 10000.
        posterView.setProgress((progress * COUNTDOWN_MAX).toInt(), COUNTDOWN_MAX)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Taps confirmed by the detector are consumed here; other events get the normal
        // ConstraintLayout handling.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event)
    }

    /**
     * Restores full alpha, zero translation and unit scale, empties the poster progress, restores
     * the foreground and scrolls back to the top.
     */
    internal fun resetViews() {
        alpha = 1f
        getUpButton().apply {
            translationY = 0f
            alpha = 1f
        }
        restartButton.apply {
            translationY = 0f
            alpha = 1f
        }
        captionText.apply {
            translationY = 0f
            alpha = 1f
        }

        titleText.apply {
            translationY = 0f
            alpha = 1f
        }

        extraTitleText.apply {
            translationY = 0f
            alpha = 1f
        }

        detailsText.apply {
            translationY = 0f
            alpha = 1f
        }

        posterView.view.apply {
            alpha = 1F
            scaleX = 1f
            scaleY = 1f
            translationX = 0f
            translationY = 0f
        }
        posterView.setProgress(0, COUNTDOWN_MAX)
        (posterView.mainImage as? ForegroundImageView)?.foreground?.setAlpha(255)
        scrollView.scrollY = 0
        scrollView.isVerticalScrollBarEnabled = true
    }

    /**
     * Drops a pending bounds callback, stops the countdown and both animator sets so none of their
     * updates lands after the reset, clears the poster image, then resets the views.
     */
    override fun showEndScreen() {
        pendingRectCallback = null
        hideControls()
        cancelCountdownAnimator()
        showAnimator?.apply { if (isRunning) cancel() }
        endAnimatorSet?.apply { if (isRunning) cancel() }
        // Reset the poster foreground alpha
        (posterView.mainImage as? ForegroundImageView)?.foreground?.setAlpha(255)
        posterView.mainImage.setImageDrawable(null)
        resetViews()
    }

    /**
     * Starts a linear progress animation over only the remaining time. A running animator is kept
     * if its remaining time is within COUNTDOWN_DURATION_TOLERANCE of the request, so repeated
     * calls with the same timing do not restart it.
     */
    override fun showCountdown(countdownSize: Long, duration: Long) {
        // The duration is capped at countdownSize. Example: countdownSize 10000 and duration 4000
        // start at (10000 - 4000) / 10000 = 0.6 and run to 1 over 4000 ms.
        val validDuration = min(duration, countdownSize)
        val currentAnimationDuration = getAnimatedCountdownRemainingDuration()
        // A later call asking for 3800 while 3900 remain differs by 100 and is ignored. With no
        // animator the remaining time reads as 0, but the null check forces a new animator anyway.
        if (countdownAnimator == null || abs(validDuration - currentAnimationDuration) > COUNTDOWN_DURATION_TOLERANCE) {
            cancelCountdownAnimator()
            val animator = ObjectAnimator.ofFloat(
                this,
                COUNTDOWN_PROGRESS,
                ((countdownSize - validDuration) / countdownSize.toFloat()), 1f
            ).apply {
                this.duration = validDuration
                interpolator = LinearInterpolator()
                addListener(LargeEndCountdownAnimatorListener(this@LargeEndControlView))
            }
            countdownAnimator = animator
            animator.start()
        }
    }

    private fun cancelCountdownAnimator() {
        // Inside run, clearAnimation resolves to this view's View.clearAnimation, because
        // ObjectAnimator has no such method. cancel runs while the listeners are still attached,
        // so they still get their cancel and end calls before they are removed.
        countdownAnimator?.run {
            clearAnimation()
            cancel()
            removeAllListeners()
            countdownAnimator = null
        }
    }

    /**
     * Plays the entrance: the restart and anchor buttons fade in where they are, the texts move
     * down into place while fading in with staggered delays, and the poster fades in, all over the
     * given duration.
     */
    override fun updateCountdown(duration: Long) {
        val buttonsAnimator = AnimatorSet().apply {
            playTogether(
                createFadeAnimator(restartButton, duration, 0, 0f),
                createFadeAnimator(playerAnchorButton, duration, 0, 0f)
            )
        }

        // The value is negative, so each text starts 20 dp above its place and moves down to it.
        val translation = -TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            20f,
            resources.displayMetrics
        )
        // Example with duration 800: caption and separator start at 0, title at 100, extra title
        // at 200 and details at 400 ms, each running the full 800 ms.
        val textsAnimator = AnimatorSet().apply {
            playTogether(
                createFadeAnimator(captionText, duration, 0, translation),
                createFadeAnimator(captionSeparator, duration, 0, translation),
                createFadeAnimator(titleText, duration, duration / 8, translation),
                createFadeAnimator(extraTitleText, duration, duration / 4, translation),
                createFadeAnimator(detailsText, duration, duration / 2, translation)
            )
        }

        // The poster is hidden before the animator is built, because ofFloat with a single value
        // reads its start value from this alpha.
        posterView.view.alpha = 0f

        val posterAnimator = ObjectAnimator.ofFloat(posterView.view, ALPHA, 1f).setDuration(duration)

        // Zero delays make the three groups begin together; the staggering comes only from the
        // per-text delays inside textsAnimator.
        textsAnimator.startDelay = 0
        posterAnimator.startDelay = 0

        val animatorSet = AnimatorSet().apply {
            playTogether(buttonsAnimator, textsAnimator, posterAnimator)
            addListener(LargeEndHideAnimatorListener(this@LargeEndControlView))
        }
        // The animator is stored so cancelPlayAnimation can stop it.
        showAnimator = animatorSet
        animatorSet.start()
    }

    override fun showControls() {
        alpha = 1f
    }

    /**
     * Time left on the running countdown in ms, duration minus elapsed play time, or 0 when none
     * exists.
     */
    private fun getAnimatedCountdownRemainingDuration(): Long =
        countdownAnimator?.let {
            it.duration - it.currentPlayTime
        } ?: 0L

    /**
     * Applies the start state at creation, not at start, so a delayed view stays hidden and offset
     * during its delay. The animator then moves translationY to 0 and alpha to 1 with a strong
     * deceleration (factor 3).
     */
    private fun createFadeAnimator(
        view: View,
        duration: Long,
        startDelay: Long,
        translationY: Float
    ): Animator =
        ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f),
            PropertyValuesHolder.ofFloat(View.ALPHA, 1f)
        ).apply {
            view.translationY = translationY
            view.alpha = 0f
            this.duration = duration
            this.startDelay = startDelay
            interpolator = DecelerateInterpolator(3f)
        }

    /**
     * Exposes a Drawable's alpha, 0 to 255, as a Property so that ObjectAnimator.ofInt can animate
     * the poster foreground.
     */
    private class AlphaProperty : Property<Drawable, Int>(Int::class.javaPrimitiveType, "alpha") {
        override fun get(drawable: Drawable): Int {
            return drawable.alpha
        }

        override fun set(drawable: Drawable, alpha: Int) {
            drawable.alpha = alpha
        }
    }

    private companion object Properties {
        /**
         * Number of integer steps into which the poster progress divides the 0..1 countdown
         * fraction.
         */
        const val COUNTDOWN_MAX = 10000
        /**
         * Milliseconds by which a requested countdown may differ from the running one's remaining
         * time before showCountdown replaces it.
         */
        const val COUNTDOWN_DURATION_TOLERANCE = 500L

        /**
         * get is never needed for the start value because showCountdown always passes both a
         * start and an end value to ofFloat.
         */
        private val COUNTDOWN_PROGRESS = object : Property<LargeEndControlView, Float>(Float::class.java, "countdownProgress") {
            override fun get(view: LargeEndControlView): Float = 0f

            // Every countdown frame lands here and moves the poster progress bar.
            override fun set(view: LargeEndControlView, progress: Float) {
                view.setCountdownProgress(progress)
            }
        }

        private val ALPHA_PROPERTY = AlphaProperty()
    }
}
