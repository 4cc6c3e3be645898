/*
 * Runs the end-of-playback screen: caption, title, extra title and details texts, a poster with a
 * countdown progress bar, and up, restart and player-anchor buttons. Its methods drive four
 * animations: a staggered entry, a poster transition that enlarges the poster and fades the
 * buttons, a whole-view fade-out, and a linear countdown. Each is kept in its own field so the
 * matching cancel method can stop it. `reset` cancels all of them and then `resetViewState` undoes
 * every property they change, so a reused view starts clean only when `reset` runs before the next
 * screen.
 */
package com.obnomex.feature.player.presentation.mobile.control.replay

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ContextThemeWrapper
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
import anim.NamedProperty
import com.obnomex.component.layout.domain.core.model.Image
import com.obnomex.tornado.widget.ForegroundImageView
import endscreen.AnimationEndListener
import fr.m6.m6replay.media.control.widget.ClicksListener
import endscreen.CountdownEndListener
import fr.m6.m6replay.media.control.widget.EndScreen.CountdownListener
import endscreen.CountdownTimer
import endscreen.EndControl
import endscreen.EndControlGestureListener
import endscreen.FadeOutCallback
import endscreen.PosterTransitionCallback
import gesture.TouchGestureDetector
import image.ImageLoader
import kotlin.math.abs
import kotlin.math.min
import hu.welnovik.android.rtlmost.R
import app.cards.PosterHolder
import textutils.safeSetText
import viewutils.setVisible

/**
 * All three constructors run the same setup after their `super` call, so any change to view lookup
 * or listener wiring must be made in each of them.
 */
class EndControlView : ConstraintLayout, EndControl, CountdownTimer {

    /**
     * Gets the player-anchor and poster clicks; while it is null those clicks do nothing.
     */
    override var clicksListener: ClicksListener? = null

    override var countdownListener: CountdownListener? = null

    /**
     * Each animator field keeps the last started animation so the matching cancel method can reach
     * it; those methods cancel only while it is still running.
     */
    private var enterAnimator: Animator? = null

    private var fadeOutAnimator: Animator? = null

    private var posterAnimator: AnimatorSet? = null

    /**
     * Set to null by `cancelCountdownAnimation`, which is how the other countdown code tells that
     * no countdown is running.
     */
    private var countdownAnimator: ObjectAnimator? = null

    private var actionDispatcher: Any? = null

    /**
     * Pixel inset that the poster transition uses as the target offset of the enlarged poster.
     */
    private val margin: Int

    /**
     * Milliseconds left in the running countdown animation: duration 6000 with 2000 played gives
     * 4000; with no countdown it is 0.
     */
    private fun getAnimatedCountdownRemainingDuration() = countdownAnimator?.let {
        it.duration - it.currentPlayTime
    } ?: 0L

    private val scrollView: ScrollView

    // Cluster: Caption
    private val captionTextView: TextView
    private val captionSeparator: View
    private val titleView: TextView
    private val extraTitleView: TextView
    private val detailsView: TextView

    private val playerAnchor: View
    private val upButton: View
    private val restartButton: View

    private val posterView: PosterHolder

    /**
     * Touches reach this detector before the default handling in `onTouchEvent`.
     */
    private val gestureDetector: TouchGestureDetector

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.layout_control_player_endscreen, this, true)
        // Children may draw outside this view's bounds, so slide and scale animations are not cut
        // off at its edges.
        clipChildren = false
        setBackgroundColor(Color.TRANSPARENT)
        margin = resources.getDimensionPixelSize(R.dimen.margin_player_endControl)

        // Find views
        scrollView = findViewById(R.id.scrollView_endscreen)

        captionTextView = findViewById(R.id.textview_endscreen_caption)
        captionSeparator = findViewById(R.id.view_endscreen_captionSeparator)
        titleView = findViewById(R.id.textview_endscreen_title)
        extraTitleView = findViewById(R.id.textview_endscreen_extratitle)
        detailsView = findViewById(R.id.textview_endscreen_details)

        // The anchor click passes this view to the listener; the poster click below passes
        // nothing.
        playerAnchor = findViewById<View>(R.id.button_endscreen_playeranchor).apply {
            setOnClickListener {
                clicksListener?.onPlayerAnchorClick(this@EndControlView)
            }
        }

        upButton = findViewById(R.id.button_endscreen_up)
        restartButton = findViewById(R.id.button_endscreen_restart)

        // The poster layout is inflated into the clickable frame, and the `PosterHolder` around it
        // becomes `posterView`, which every later poster operation uses.
        posterView = findViewById<FrameLayout>(R.id.viewgroup_endscreen_posterparent).let {
            it.setOnClickListener {
                clicksListener?.onMainImageClick()
            }

            // The theme overlay applies only to views inflated through this inflater, so only the
            // poster gets the poster style.
            val inflater = LayoutInflater.from(ContextThemeWrapper(context, R.style.ThemeOverlay_Tornado_Template_Poster))
            // The layout is inflated without attaching and then added with explicit MATCH_PARENT
            // params, so it fills the frame whatever its own layout params say.
            inflater.inflate(R.layout.layout_poster, it, false).let { view ->
                it.addView(view, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                ))

                PosterHolder(view)
            }
        }

        gestureDetector = TouchGestureDetector(context, EndControlGestureListener(this, 0))
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_control_player_endscreen, this, true)
        clipChildren = false
        setBackgroundColor(Color.TRANSPARENT)
        margin = resources.getDimensionPixelSize(R.dimen.margin_player_endControl)

        // Find views
        scrollView = findViewById(R.id.scrollView_endscreen)

        captionTextView = findViewById(R.id.textview_endscreen_caption)
        captionSeparator = findViewById(R.id.view_endscreen_captionSeparator)
        titleView = findViewById(R.id.textview_endscreen_title)
        extraTitleView = findViewById(R.id.textview_endscreen_extratitle)
        detailsView = findViewById(R.id.textview_endscreen_details)

        playerAnchor = findViewById<View>(R.id.button_endscreen_playeranchor).apply {
            setOnClickListener {
                clicksListener?.onPlayerAnchorClick(this@EndControlView)
            }
        }

        upButton = findViewById(R.id.button_endscreen_up)
        restartButton = findViewById(R.id.button_endscreen_restart)

        posterView = findViewById<FrameLayout>(R.id.viewgroup_endscreen_posterparent).let {
            it.setOnClickListener {
                clicksListener?.onMainImageClick()
            }

            val inflater = LayoutInflater.from(ContextThemeWrapper(context, R.style.ThemeOverlay_Tornado_Template_Poster))
            inflater.inflate(R.layout.layout_poster, it, false).let { view ->
                it.addView(view, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                ))

                PosterHolder(view)
            }
        }

        gestureDetector = TouchGestureDetector(context, EndControlGestureListener(this, 0))
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        LayoutInflater.from(context).inflate(R.layout.layout_control_player_endscreen, this, true)
        clipChildren = false
        setBackgroundColor(Color.TRANSPARENT)
        margin = resources.getDimensionPixelSize(R.dimen.margin_player_endControl)

        // Find views
        scrollView = findViewById(R.id.scrollView_endscreen)

        captionTextView = findViewById(R.id.textview_endscreen_caption)
        captionSeparator = findViewById(R.id.view_endscreen_captionSeparator)
        titleView = findViewById(R.id.textview_endscreen_title)
        extraTitleView = findViewById(R.id.textview_endscreen_extratitle)
        detailsView = findViewById(R.id.textview_endscreen_details)

        playerAnchor = findViewById<View>(R.id.button_endscreen_playeranchor).apply {
            setOnClickListener {
                clicksListener?.onPlayerAnchorClick(this@EndControlView)
            }
        }

        upButton = findViewById(R.id.button_endscreen_up)
        restartButton = findViewById(R.id.button_endscreen_restart)

        posterView = findViewById<FrameLayout>(R.id.viewgroup_endscreen_posterparent).let {
            it.setOnClickListener {
                clicksListener?.onMainImageClick()
            }

            val inflater = LayoutInflater.from(ContextThemeWrapper(context, R.style.ThemeOverlay_Tornado_Template_Poster))
            inflater.inflate(R.layout.layout_poster, it, false).let { view ->
                it.addView(view, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                ))

                PosterHolder(view)
            }
        }

        gestureDetector = TouchGestureDetector(context, EndControlGestureListener(this, 0))
    }

    fun showScrollBar() {
        scrollView.isVerticalScrollBarEnabled = true
    }

    /**
     * The order matters: countdown progress is cleared and every animator is cancelled before
     * `resetViewState` writes the rest values, so no running animation can overwrite them
     * afterwards. The poster foreground alpha is set back to 255 because the poster transition
     * fades it to 0.
     */
    override fun reset() {
        actionDispatcher = null

        resetCountdown()
        // Has no effect once `resetCountdown` has run, since that already cleared
        // `countdownAnimator`.
        cancelCountdownAnimation()

        cancelEnterAnimation()
        cancelPosterAnimation()
        cancelFadeOut()

        posterView.mainImage.apply {
            (this as? ForegroundImageView)?.foreground?.alpha = 255
            setImageDrawable(null)
        }

        resetViewState()
    }

    override fun cancelEnterAnimation() {
        enterAnimator?.takeIf { it.isRunning }?.cancel()
    }

    /**
     * Building each slide-in animator hides its view at once, before the set starts. The buttons
     * only fade in, while the texts also drop from 20dp above their rest position. The title,
     * extra title and details start after 1/8, 1/4 and 1/2 of the duration, so with 800 ms they
     * begin at 100, 200 and 400 ms and the whole set ends at 1200 ms.
     */
    override fun playEnterAnimation(animationDuration: Long) {
        val set = AnimatorSet()

        val buttonAnimate = AnimatorSet().apply {
            val restartListener = createSlideInAnimator(restartButton, animationDuration, initialPosition = 0f)
            val anchorListener = createSlideInAnimator(playerAnchor, animationDuration, initialPosition = 0f)
            playTogether(restartListener, anchorListener)
        }

        val titleAnimate = AnimatorSet().apply {
            // Slide down by 20dp
            val slideDistance = -TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20F, resources.displayMetrics)
            val captionAnimator = createSlideInAnimator(captionTextView, animationDuration, initialPosition = slideDistance)
            val captionSeparatorAnimator = createSlideInAnimator(captionSeparator, animationDuration, initialPosition = slideDistance)
            val titleAnimator = createSlideInAnimator(titleView, animationDuration, animationDuration / 8, initialPosition = slideDistance)
            val extraTitleAnimator = createSlideInAnimator(extraTitleView, animationDuration, animationDuration / 4, initialPosition = slideDistance)
            val detailsAnimator = createSlideInAnimator(detailsView, animationDuration, animationDuration / 2, initialPosition = slideDistance)

            playTogether(captionAnimator, captionSeparatorAnimator, titleAnimator, extraTitleAnimator, detailsAnimator)
        }

        // The poster is made fully transparent before its fade-in; `ALPHA` here is View's alpha
        // property.
        val posterAnimate = posterView.view.run {
            alpha = 0.0f
            ObjectAnimator.ofFloat(this, ALPHA, 1f).setDuration(animationDuration)
        }

        titleAnimate.startDelay = 0
        posterAnimate.startDelay = 0

        set.playTogether(buttonAnimate, titleAnimate, posterAnimate)
        set.addListener(AnimationEndListener(this))

        enterAnimator = set
        set.start()
    }

    override fun cancelPosterAnimation() {
        posterAnimator?.takeIf { it.isRunning }?.cancel()
    }

    /**
     * If the gesture detector does not consume the event, the default View handling still gets it.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean =
        gestureDetector.detector.onTouchEvent(event) || super.onTouchEvent(event)

    /**
     * The countdown bar is cleared first. If this view or the poster image has not been measured
     * yet, the callback gets start and then end at once and nothing animates, so the caller's flow
     * still goes on.
     */
    override fun playPosterAnimation(onAnimationEnd: PosterTransitionCallback) {
        val posterHolder = posterView
        val poster = posterHolder.mainImage

        resetCountdown()

        // Skip the animation while any of the sizes is still unknown
        val targetWidth = width.toFloat()
        val targetHeight = height.toFloat()
        val srcWidth = poster.width
        val srcHeight = poster.height

        if (targetWidth <= 0f || targetHeight <= 0f || srcWidth <= 0 || srcHeight <= 0) {
            onAnimationEnd.onAnimationStart()
            onAnimationEnd.onAnimationEnd()
            return
        }

        // Compute scale
        val fitScale = min(targetWidth / srcWidth, targetHeight / srcHeight)

        // Compute delta
        val delta = margin.toFloat()
        // With that example the scaled poster is 1080x1620, so deltaX = margin - 0 and deltaY =
        // margin - 150.
        val deltaX = delta - (targetWidth - (srcWidth * fitScale)) / 2
        val deltaY = delta - (targetHeight - (srcHeight * fitScale)) / 2

        // Enlarge and translate
        val targetView = posterHolder.view.apply {
            // Scaling grows away from the point at the poster's own width and height, and the
            // translation is added on top of that.
            pivotX = srcWidth.toFloat()
            pivotY = srcHeight.toFloat()
        }

        val enlarge = ObjectAnimator.ofPropertyValuesHolder(
            targetView,
            PropertyValuesHolder.ofFloat(View.SCALE_X, fitScale),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, fitScale),
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, deltaX),
            PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, deltaY)
        )

        // Fade out buttons
        val fadeOutButtons = ObjectAnimator.ofFloat(getUpButton(), ALPHA, 0f)
        val fadeOutRestart = ObjectAnimator.ofFloat(restartButton, ALPHA, 0f)
        // `mutate` gives this foreground its own state, so fading its alpha does not change other
        // drawables that share it. Without a ForegroundImageView foreground this is null, and
        // `listOfNotNull` leaves it out.
        val fadeOutPoster = (posterHolder.mainImage as? ForegroundImageView)?.foreground?.mutate()?.let {
            ObjectAnimator.ofInt(it, ALPHA_PROPERTY, 0)
        }

        posterAnimator = AnimatorSet().apply {
            playTogether(listOfNotNull(enlarge, fadeOutButtons, fadeOutRestart, fadeOutPoster))
            // A duration set on the AnimatorSet applies to every child, so all four parts run for
            // 750 ms.
            duration = 750L
            addListener(AnimationEndListener(onAnimationEnd, this@EndControlView))
        }.also { it.start() }
    }

    /**
     * Unlike `resetCountdown`, this leaves the progress bar at the value the animation had
     * reached.
     */
    override fun stopCountdown() = cancelCountdownAnimation()

    override fun hide() {
        // Only alpha changes; visibility and layout stay as they are.
        alpha = 0f
    }

    /**
     * Fades the whole view to 0 over 750 ms; `show` or `resetViewState` brings alpha back to 1.
     */
    override fun playFadeOut(onAnimationEnd: FadeOutCallback) {
        fadeOutAnimator = ObjectAnimator.ofFloat(this, View.ALPHA, 0f).apply {
            duration = 750L
            addListener(AnimationEndListener(this@EndControlView, onAnimationEnd))
        }.also { it.start() }
    }

    override fun cancelFadeOut() {
        fadeOutAnimator?.takeIf { it.isRunning }?.cancel()
    }

    override fun show() {
        alpha = 1f
    }

    override fun focusControls() {
        setVisible(this, listOf(getUpButton(), posterView.view), true)
    }

    override fun resetCountdown() {
        cancelCountdownAnimation()
        setCountdownProgress(0f)
    }

    /**
     * `remainingTime` is `elapsedTime` capped at `duration`. The countdown restarts only when this
     * differs from the running animation's remaining time by more than 500 ms, so repeated calls
     * with steady values do not restart it. For duration 10000 and elapsedTime 6000, with no
     * countdown running the difference is 6000, and a new animation runs from 0.4 to 1 over 6000
     * ms. With 5800 ms still left the difference is 200 and nothing changes. A value of 500 or
     * less with no countdown running starts nothing.
     */
    override fun startCountdown(duration: Long, elapsedTime: Long) {
        val remainingTime = min(elapsedTime, duration)
        val animatedRemainingDuration = getAnimatedCountdownRemainingDuration()

        // Restart only when the running animation is off by more than the threshold
        val diff: Long = abs(remainingTime - animatedRemainingDuration)
        if (diff > MIN_COUNTDOWN_UPDATE_INTERVAL_MILLIS) {
            cancelCountdownAnimation()

            val fromFraction = (duration - remainingTime).toFloat() / duration

            val countdownAnimator = ObjectAnimator.ofFloat(
                this,
                COUNTDOWN_PROGRESS,
                fromFraction, FULL_COUNTDOWN_PROGRESS_FRACTION
            ).apply {
                this.duration = remainingTime
                interpolator = LinearInterpolator()
                addListener(CountdownEndListener(this@EndControlView))
            }

            // Stored before `start` so that `countdownDuration` and `countdownProgress` already
            // see this animator.
            this.countdownAnimator = countdownAnimator
            countdownAnimator.start()
        }
    }

    override fun getMainImage(): ImageView = posterView.mainImage

    override fun setMainImage(image: Image?) {
        // A null image passes null id and caption to the loader.
        ImageLoader.load(posterView.mainImage, image?.id, image?.caption)
    }

    override fun getUpButton() = upButton

    override fun setCaptionText(text: String) {
        captionTextView.safeSetText(text)
    }

    override fun setTitleText(text: String) {
        titleView.safeSetText(text)
    }

    override fun setExtraTitleText(text: String) {
        extraTitleView.safeSetText(text)
    }

    override fun setDetailsText(text: String) {
        detailsView.safeSetText(text)
    }

    /**
     * This is the duration the current animation was started with, which is the remaining time at
     * that moment, not the full countdown; it is 0 when none runs.
     */
    override val countdownDuration: Long
        get() = countdownAnimator?.duration ?: 0

    /**
     * Milliseconds played by the current countdown animation, or 0 when none runs.
     */
    override val countdownProgress: Long
        get() = countdownAnimator?.currentPlayTime ?: 0

    /**
     * The listeners are removed only after `cancel`, so they still get the callbacks from this
     * cancel. Clearing the field afterwards lets the next `startCountdown` see no running
     * countdown and start a new one.
     */
    fun cancelCountdownAnimation() {
        val animator = countdownAnimator
        if (animator != null) {
            clearAnimation()
            animator.cancel()
            animator.removeAllListeners()
            countdownAnimator = null
        }
    }

    /**
     * Turns a 0..1 fraction into a value out of 10000 for the poster, so 0.4 becomes 4000/10000.
     * The countdown animator drives this fraction through `COUNTDOWN_PROGRESS`.
     */
    private fun setCountdownProgress(progress: Float) {
        posterView.setProgress((progress * 10000).toInt(), 10000)
    }

    /**
     * Puts back every value that the enter, poster and fade-out animations change: alpha,
     * translation and scale, the poster foreground alpha and progress, and the scroll position. It
     * does not cancel animators, so a running animation can write over these values unless `reset`
     * cancels it first.
     */
    fun resetViewState() {
        alpha = 1f

        with(getUpButton()) {
            translationY = 0f
            alpha = 1f
        }

        with(restartButton) {
            translationY = 0f
            alpha = 1f
        }

        with(playerAnchor) {
            translationY = 0f
            alpha = 1f
        }

        with(captionSeparator) {
            translationY = 0f
            alpha = 1f
        }

        with(captionTextView) {
            translationY = 0f
            alpha = 1f
        }

        with(titleView) {
            translationY = 0f
            alpha = 1f
        }

        with(extraTitleView) {
            translationY = 0f
            alpha = 1f
        }

        with(detailsView) {
            translationY = 0f
            alpha = 1f
        }

        posterView.view.apply {
            alpha = 1f
            scaleX = 1f
            scaleY = 1f
            translationX = 0f
            translationY = 0f
        }.also { posterView.setProgress(0, 10000) }
        (posterView.mainImage as? ForegroundImageView)?.foreground?.alpha = 255

        scrollView.scrollY = 0
        showScrollBar()
    }

    companion object {
        /**
         * Animates the countdown progress of the view.
         */
        private val COUNTDOWN_PROGRESS = NamedProperty("countdownProgress", 9, Float::class.java)

        /**
         * Animates a drawable's alpha.
         */
        private val ALPHA_PROPERTY = NamedProperty("alpha", 10, Int::class.java)

        private const val FULL_COUNTDOWN_PROGRESS_FRACTION = 1f
        /**
         * Drift in milliseconds that `startCountdown` allows before it restarts the countdown
         * animation.
         */
        private const val MIN_COUNTDOWN_UPDATE_INTERVAL_MILLIS = 500L

        /**
         * Has a side effect: the view is moved to `initialPosition` and hidden as soon as this is
         * called, and it stays hidden through `initialDelay`. The animator then brings it to
         * translation 0 and alpha 1, slowing sharply at the end because of the decelerate factor
         * 3.
         */
        fun createSlideInAnimator(view: View, animationDuration: Long, initialDelay: Long = 0L, initialPosition: Float = 0f): ObjectAnimator {
            // Start hidden at the initial offset
            view.translationY = initialPosition
            view.alpha = 0f

            val translateY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f)
            val alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 1f)

            return ObjectAnimator.ofPropertyValuesHolder(view, translateY, alpha).apply {
                duration = animationDuration
                startDelay = initialDelay
                interpolator = DecelerateInterpolator(3F)
            }
        }
    }
}
