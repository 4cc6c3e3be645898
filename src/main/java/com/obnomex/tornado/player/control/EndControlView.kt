/*
 * An end-of-playback overlay that shows a poster with countdown progress, caption, title and
 * details texts, and buttons, and runs the enter, countdown, poster zoom and exit animations. The
 * init block inflates the layout and binds every view; callers then set the texts, call
 * playEnterAnimation and startCountdown, and later run the zoom or the exit animation. Each
 * running animator is kept in a field so the cancel and reset methods can stop it, and
 * resetEndScreen restores every animated property so the view can be shown again. Countdown
 * progress goes from an ObjectAnimator through countdownProgressProperty to the poster's 0–10000
 * progress, and touches pass through a gesture detector that reports single taps.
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

import fr.m6.m6replay.media.control.widget.CountdownAnimationListener
import endscreen.EndControl
import endscreen.EndControlActions
import endscreen.EnterAnimationListener
import endscreen.ExitAnimationListener
import endscreen.RevealAnimationListener

import app.ui2.setTextOrHide

import kotlin.math.abs
import kotlin.math.min

import app.cards.PosterHolder

import hu.welnovik.android.rtlmost.R

import viewutils.LayoutWaiter
import app.view.applyWindowInsetsMargins

/**
 * Acts as both the EndControl and the EndControlActions, and all three constructors share the init
 * block below.
 */
class EndControlView : ConstraintLayout, EndControl, EndControlActions {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private companion object {
        // The getter always returns 0f, but startCountdown, the only user, passes both start and
        // end values, so the start value never comes from it.
        val countdownProgressProperty: Property<EndControlView, Float> =
            object : Property<EndControlView, Float>(Float::class.java, "countdownProgress") {
                override fun get(`object`: EndControlView): Float = 0f
                override fun set(`object`: EndControlView, value: Float) = `object`.setCountdownProgress(value)
            }
        // The zoom animation passes only an end value of 0, so the start alpha is read through
        // this getter, e.g. 255 after a reset.
        val alphaProperty: Property<Drawable, Int> =
            object : Property<Drawable, Int>(Int::class.java, "alpha") {
                override fun get(`object`: Drawable): Int = `object`.alpha
                override fun set(`object`: Drawable, value: Int) {
                    `object`.alpha = value
                }
            }
    }

    /**
     * Pixel offset that the zoom animation adds to both translations of the poster.
     */
    private val posterMargin: Int

    // Poster background
    private val posterHolder: PosterHolder
    // Info Texts
    private val scrollView: ScrollView
    private val captionView: TextView
    private val captionSeparator: View
    protected val titleView: TextView
    private val extraTitleView: TextView
    private val detailsView: TextView
    // Buttons
    private val anchorButton: View
    /**
     * Faded out by the poster zoom and restored by resetViews; no click listener is set on it
     * here.
     */
    override val upButton: View
    private val restartButton: View
    // Countdown
    private var countdownAnimator: ObjectAnimator?
    // Gestures
    private val gestureHelper: GestureDetectorCompat

    /**
     * Holds the awaitAnchorLayout callback until the anchor is laid out; clearing it drops a
     * delivery that has not happened yet.
     */
    private var pendingRectCallback: ((Rect) -> Unit)?

    private var enterAnimator: Animator?
    private var zoomAnimator: AnimatorSet?
    private var exitAnimator: Animator?

    override var clicksListener: EndControl.ClicksListener? = null
    override var countdownListener: EndControl.CountdownListener? = null

    /**
     * Milliseconds left in the running countdown, e.g. duration 10000 with 3000 played gives 7000,
     * and 0 with no animator.
     */
    private val animatedCountdownRemainingDuration: Long
        get() = countdownAnimator?.let { it.duration - it.currentPlayTime } ?: 0L

    init {
        // Inflated with attachToRoot true, so the children are inside this layout before the
        // findViewById calls below.
        LayoutInflater.from(context).inflate(R.layout.layout_control_player_endscreen, this, true)
        // Lets children draw outside their bounds in this layout while they are translated.
        clipChildren = false
        setBackgroundColor(Color.TRANSPARENT)

        posterMargin = resources.getDimensionPixelSize(R.dimen.margin_player_endControl)
        // Info Texts
        scrollView = findViewById(R.id.scrollView_endscreen)
        captionView = findViewById(R.id.textview_endscreen_caption)
        captionSeparator = findViewById(R.id.view_endscreen_captionSeparator)
        titleView = findViewById(R.id.textview_endscreen_title)
        extraTitleView = findViewById(R.id.textview_endscreen_extratitle)
        detailsView = findViewById(R.id.textview_endscreen_details)
        // Buttons
        anchorButton = findViewById(R.id.button_endscreen_playeranchor)
        anchorButton.setOnClickListener { clicksListener?.onPlayerAnchorClicked(this) }
        upButton = findViewById(R.id.button_endscreen_up)
        restartButton = findViewById(R.id.button_endscreen_restart)

        // Poster
        val posterView: FrameLayout = findViewById(R.id.viewgroup_endscreen_posterparent)
        posterView.setOnClickListener { clicksListener?.onPosterClicked(this) }
        // The poster is inflated with a theme overlay so it takes that style, then added with
        // MATCH_PARENT to fill its parent frame.
        val posterStyledContext = ContextThemeWrapper(context, R.style.ThemeOverlay_Tornado_Template_Poster)
        val view = LayoutInflater.from(posterStyledContext).inflate(R.layout.layout_poster, posterView, false)
        posterView.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        posterHolder = PosterHolder(view)
        countdownAnimator = null
        enterAnimator = null
        exitAnimator = null
        zoomAnimator = null
        pendingRectCallback = null
        // onDown returns true so the detector gets the rest of the gesture; onSingleTapConfirmed
        // fires only once a double tap is ruled out.
        gestureHelper = GestureDetectorCompat(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDown(e: MotionEvent) = true
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                clicksListener?.onSingleTap(this@EndControlView)
                return true
            }
        })
    }

    /**
     * Does nothing when no countdown exists. Listeners are removed only after cancel, so
     * CountdownAnimationListener still gets the cancel callbacks.
     */
    private fun cancelCountdown() {
        countdownAnimator?.let {
            clearAnimation()
            it.cancel()
            it.removeAllListeners()
            countdownAnimator = null
        }
    }

    /**
     * Sets the start state at once, so a view stays hidden during its start delay, then animates
     * it back to zero offset and full alpha with a strong deceleration.
     */
    private fun createSlideInAnimator(view: View, duration: Long, startDelay: Long, translationFrom: Float) =
        view.run {
            translationY = translationFrom
            alpha = 0f
            ObjectAnimator.ofPropertyValuesHolder(
                this,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f),
                PropertyValuesHolder.ofFloat(View.ALPHA, 1f),
            ).apply {
                this@apply.duration = duration
                this@apply.startDelay = startDelay
                interpolator = DecelerateInterpolator(3f)
            }
        }

    /**
     * Puts back every property that the enter and zoom animations change, empties the poster
     * progress, shows the full foreground and scrolls the texts to the top.
     */
    private fun resetViews() {
        alpha = 1f
        upButton.translationY = 0f
        upButton.alpha = 1f
        restartButton.translationY = 0f
        restartButton.alpha = 1f
        captionView.translationY = 0f
        captionView.alpha = 1f
        titleView.translationY = 0f
        titleView.alpha = 1f
        extraTitleView.translationY = 0f
        extraTitleView.alpha = 1f
        detailsView.translationY = 0f
        detailsView.alpha = 1f
        posterHolder.view.run {
            alpha = 1f
            scaleX = 1f
            scaleY = 1f
            translationX = 0f
            translationY = 0f
        }
        posterHolder.setProgress(0, 10_000)
        (posterHolder.image as? ForegroundImageView)?.foreground?.alpha = 255
        scrollView.scrollY = 0
        scrollView.isVerticalScrollBarEnabled = true
    }

    override fun showPosterButtons() {
        // Applies the window insets as margins to the up button and the poster.
        applyWindowInsetsMargins(this, setOf(upButton, posterHolder.view), true)
    }

    /**
     * Restarts only when the requested remaining time differs from the running one by more than
     * 500 ms. With 6800 ms left, a request for 7000 keeps the animator. A remaining time of 12000
     * with total 10000 is clipped to 10000, which gives start progress 0. Remaining 4000 of 10000
     * starts at 0.6 and runs 4000 ms. With no animator, a request of 500 ms or less starts
     * nothing.
     */
    override fun startCountdown(totalDuration: Long, remainingDuration: Long) {
        val clippedRemaining = min(remainingDuration, totalDuration)
        if (abs(clippedRemaining - animatedCountdownRemainingDuration) > 500L) {
            cancelCountdown()
            val progressFrom = (totalDuration - clippedRemaining) / totalDuration.toFloat()
            val animation = ObjectAnimator.ofFloat(this, countdownProgressProperty, progressFrom, 1f).apply {
                duration = clippedRemaining
                interpolator = LinearInterpolator()
                addListener(CountdownAnimationListener(this@EndControlView))
            }
            this@EndControlView.countdownAnimator = animation
            animation.start()
        }
    }

    /**
     * Buttons fade in without moving, texts slide in with staggered delays and the poster fades
     * in, all in one set. With duration 800, the text delays are 0, 0, 100, 200 and 400, so the
     * set lasts 1200 ms.
     */
    override fun playEnterAnimation(duration: Long) {

        val buttonsSet = AnimatorSet().apply {
            playTogether(
                createSlideInAnimator(restartButton, duration, 0L, 0f),
                createSlideInAnimator(anchorButton, duration, 0L, 0f)
            )
        }
        val featuredSet = AnimatorSet()
        // Negative, so the texts start 20 dp above their place and slide down.
        val translationFrom = -TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            20f,
            resources.displayMetrics
        )

        val texts = arrayOf(
            createSlideInAnimator(captionView, duration, 0L, translationFrom),
            createSlideInAnimator(captionSeparator, duration, 0L, translationFrom),
            createSlideInAnimator(titleView, duration, duration / 8, translationFrom),
            createSlideInAnimator(extraTitleView, duration, duration / 4, translationFrom),
            createSlideInAnimator(detailsView, duration, duration / 2, translationFrom)
        )
        val textsSet = AnimatorSet().apply {
            playTogether(*texts)
            startDelay = 0L
        }

        posterHolder.view.alpha = 0f
        val posterAlpha = ObjectAnimator.ofFloat(posterHolder.view, View.ALPHA, 1f)
            .setDuration(duration).apply {
                this@apply.startDelay = 0L
            }

        val animSet = AnimatorSet().apply {
            playTogether(
                buttonsSet,
                textsSet,
                posterAlpha,
            )
        }

        // The stored set lets cancelEnterAnimation and resetEndScreen stop it.
        animSet.addListener(EnterAnimationListener(this))

        this@EndControlView.enterAnimator = animSet
        animSet.start()
    }

    /**
     * Cancels only a running animation, so a finished or missing one is left alone.
     */
    override fun cancelEnterAnimation() {

        val animation = enterAnimator
        if (animation != null && animation.isRunning) {
            animation.cancel()
        }
    }

    override fun cancelPosterZoomAnimation() {
        val animation = zoomAnimator
        if (animation != null && animation.isRunning) {
            animation.cancel()
        }
    }

    /**
     * Only the alpha changes, so the view keeps its layout and still receives touches.
     */
    override fun hideView() {
        alpha = 0f
    }

    override fun showView() {
        alpha = 1f
    }

    /**
     * A width above zero counts as laid out. The rect is in the anchor's parent coordinates. If
     * several calls come before layout, only the latest callback is stored, and once it is used
     * the field is cleared, so later layout callbacks find nothing to call.
     */
    override fun awaitAnchorLayout(callback: (Rect) -> Unit) {
        if (anchorButton.width > 0) {
            callback(Rect(anchorButton.left, anchorButton.top, anchorButton.right, anchorButton.bottom))
        } else {
            pendingRectCallback = callback
            LayoutWaiter.awaitLayout(anchorButton) {
                pendingRectCallback?.invoke(Rect(anchorButton.left, anchorButton.top, anchorButton.right, anchorButton.bottom))
                pendingRectCallback = null
                true
            }
        }
    }

    /**
     * Fades the whole view to transparent over 750 ms, and the listener gets the caller's
     * callback.
     */
    override fun playExitAnimation(callback: EndControl.EndCallback) {
        val animation = ObjectAnimator.ofFloat(this, View.ALPHA, 0f).setDuration(750)
        animation.addListener(ExitAnimationListener(this, callback))
        this@EndControlView.exitAnimator = animation
        animation.start()
    }

    override fun cancelExitAnimation() {
        val animation = exitAnimator
        if (animation != null && animation.isRunning) {
            animation.cancel()
        }
    }

    /**
     * Clears the pending anchor callback first, so a later layout delivers nothing. It then
     * empties the countdown, stops the enter and zoom animations and drops the poster image before
     * restoring view properties.
     */
    override fun resetEndScreen() {
        pendingRectCallback = null
        resetCountdown()
        cancelCountdown()
        enterAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
        zoomAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
        (posterHolder.image as? ForegroundImageView)?.foreground?.alpha = 255
        (posterHolder.image).setImageDrawable(null)
        resetViews()
    }

    override fun stopCountdown() {
        cancelCountdown()
    }

    /**
     * Stops the animator and shows empty progress on the poster.
     */
    override fun resetCountdown() {
        cancelCountdown()
        setCountdownProgress(0f)
    }

    /**
     * Maps a 0–1 fraction to 0–10000, e.g. 0.25 becomes 2500.
     */
    private fun setCountdownProgress(progress: Float) {
        posterHolder.setProgress((progress * 10_000).toInt(), 10_000)
    }

    /**
     * Both values are in milliseconds: the full duration and the time played so far, not a
     * fraction.
     */
    override fun getCountdownDuration() = countdownAnimator?.duration ?: 0L
    override fun getCountdownProgress() = countdownAnimator?.currentPlayTime ?: 0L

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The gesture detector sees each event first, and the default handling runs only when it
        // does not consume the event.
        return gestureHelper.onTouchEvent(event) || super.onTouchEvent(event)
    }

    override fun setCaptionText(text: String?) {
        captionView.setTextOrHide(text)
    }

    override fun setTitleText(text: String?) {
        titleView.setTextOrHide(text)
    }

    override fun setExtraTitleText(text: String?) {
        extraTitleView.setTextOrHide(text)
    }

    override fun setDetailsText(text: String?) {
        detailsView.setTextOrHide(text)
    }

    /**
     * Returns quietly when there is no image. If the view or the image has no size, the callback
     * gets onFallback and then onComplete without any animation. Otherwise the poster is scaled to
     * fit inside the view. For a 1920x1080 view and a 400x600 image, the scale is min(4.8, 1.8) =
     * 1.8, giving 720x1080, so translationX is margin minus 600 and translationY is just the
     * margin.
     */
    override fun playPosterZoomAnimation(callback: EndControl.EndCallback) {
        val image = getMainImage() ?: return
        resetCountdown()
        val transitionTimeLeft = 750L
        val fullscreenWidth = this.width.toFloat()
        val fullscreenHeight = this.height.toFloat()
        val imageWidth = image.width
        val imageHeight = image.height
        if (fullscreenWidth <= 0f || fullscreenHeight <= 0f || imageWidth <= 0 || imageHeight <= 0) {
            callback.onFallback()
            callback.onComplete()
        } else {
            AnimatorSet().also { set ->
                val margin = posterMargin.toFloat()
                // Set zoom animator
                val posterScale: Float = min(
                    fullscreenWidth / imageWidth.toFloat(),
                    fullscreenHeight / imageHeight.toFloat()
                )
                // The pivot is the image's far corner, so scaling grows the poster toward the top
                // left.
                posterHolder.view.pivotX = imageWidth.toFloat()
                posterHolder.view.pivotY = imageHeight.toFloat()

                val scaleXHolder = PropertyValuesHolder.ofFloat(View.SCALE_X, posterScale)
                val scaleYHolder = PropertyValuesHolder.ofFloat(View.SCALE_Y, posterScale)
                val translationXHolder = PropertyValuesHolder.ofFloat(
                    View.TRANSLATION_X,
                    margin - (fullscreenWidth - imageWidth.toFloat() * posterScale) / 2f
                )
                val translationYHolder = PropertyValuesHolder.ofFloat(
                    View.TRANSLATION_Y,
                    margin - (fullscreenHeight - imageHeight.toFloat() * posterScale) / 2f
                )
                val zoomAnimation = ObjectAnimator.ofPropertyValuesHolder(
                    posterHolder.view,
                    scaleXHolder,
                    scaleYHolder,
                    translationYHolder,
                    translationXHolder
                )
                // The foreground animator is dropped by listOfNotNull when the image is not a
                // ForegroundImageView or has no foreground. mutate keeps the fade from changing
                // drawables that share its state.
                set.playTogether(listOfNotNull(
                    zoomAnimation,
                    ObjectAnimator.ofFloat(upButton, View.ALPHA, 0f),
                    ObjectAnimator.ofFloat(restartButton, View.ALPHA, 0f),
                    (posterHolder.image as? ForegroundImageView)?.foreground?.mutate()?.let { foreground ->
                        ObjectAnimator.ofInt(foreground, alphaProperty, 0)
                    }
                ))
                // The set's duration applies to every child animator, so all of them end together.
                set.duration = transitionTimeLeft
                set.addListener(RevealAnimationListener(callback, this@EndControlView))
                zoomAnimator = set
                set.start()
            }
        }
    }

    /**
     * The poster's image view is the one the zoom animation measures.
     */
    override fun getMainImage(): ImageView? = posterHolder.image
}
