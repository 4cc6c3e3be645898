/*
 * Builds the on-screen playback controls as a FrameLayout that inflates one layout, looks up its
 * child views and exposes setters that the implemented player interfaces call. Each optional
 * control keeps a requested-visibility flag, and its real visibility is recomputed by combining
 * that flag with the shared controlsVisible switch and, for the four numbered buttons, with the
 * seeking state and the presence of a drawable. A drag on the seek bar is reported to the optional
 * SeekListener as a 0..1 fraction. While the drag lasts, outside progress and duration updates are
 * ignored and the title, subtitle, play/pause and button row are hidden, then restored when the
 * drag ends. resetState returns text, progress, icons, listeners and overlays to an empty state.
 */
package com.obnomex.tornado.player.control

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.helper.widget.Layer
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import com.obnomex.tornado.atom.Storyboard
import com.obnomex.tornado.player.widget.ContentAdvisoryView
import com.obnomex.tornado.player.widget.MobileTrackChooserView
import com.obnomex.tornado.player.widget.PlayPauseButton
import com.obnomex.tornado.player.widget.PlayerSeekBar
import com.obnomex.tornado.player.widget.SliderView
import app.player.listeners.BrightnessControls
import app.player.listeners.SkipButtonView
import app.player.listeners.VolumeControls
import hu.welnovik.android.rtlmost.R
import app.ui2.TextViewUtils
import attribution.util.ThemeUtils
import app.tracks.PlaybackControls
import app.tracks.TrackChooserHost
import app.tracks.TrackListener
import app.view.applyWindowInsetsMargins
import fr.m6.tornado.atoms.setProgress
import fr.m6.tornado.view.setDrawable
import fr.m6.tornado.view.setDrawableOrGone

/**
 * The interface members below are the override functions further down. Most of them forward to one
 * child view or record a flag and then recompute that child's visibility.
 */
class PlayingControlView : FrameLayout,
    SkipButtonView,
    TrackListener,
    BrightnessControls,
    VolumeControls,
    TrackChooserHost,
    PlaybackControls {

    /**
     * Receives seek bar drags as fractions from seekBarProgress. Because the bar's max is set to
     * 10000, each value is progress divided by 10000: 0 at the start and 1 at the end.
     */
    interface SeekListener {
        fun onSeekStart(progress: Float)
        fun onSeekProgress(progress: Float)
        fun onSeekStop(progress: Float)
    }

    // The layout has to be inflated before the views below are looked up
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_control_player_playing, this, true)
    }

    /**
     * Like every property below, this lookup runs after the inflate in the init block above,
     * because Kotlin runs initializers and init blocks in declaration order before any secondary
     * constructor body.
     */
    private val seekBar = findViewById<PlayerSeekBar>(R.id.seekBar_playingControl)
    private val storyboard = findViewById<Storyboard>(R.id.storyboard_playingControl)
    val playPauseButton: PlayPauseButton = findViewById(R.id.playPauseButton_playingControl)
    val progressBar: ProgressBar = findViewById(R.id.progressBar_playingControl)
    private val nextButton = findViewById<ImageButton>(R.id.imageButton_playingControl_next)
    private val brightnessButton = findViewById<ImageView>(R.id.imageButton_playingControl_brightness)
    private val brightnessSlider = findViewById<SliderView>(R.id.sliderView_playingControl_brightnessSlider)
    private val volumeButton = findViewById<ImageView>(R.id.imageButton_playingControl_volume)
    private val volumeSlider = findViewById<SliderView>(R.id.sliderView_playingControl_volumeSlider)
    val contentView: View = findViewById(R.id.constraintLayout_playingControl_content)
    private val skipView = findViewById<SkipView>(R.id.skipView_playingControl)
    private val progressText = findViewById<TextView>(R.id.textView_playingControl_progress)
    private val durationText = findViewById<TextView>(R.id.textView_playingControl_duration)
    private val button0 = findViewById<ImageButton>(R.id.imageButton_playingControl_0)
    private val button1 = findViewById<ImageButton>(R.id.imageButton_playingControl_1)
    private val button2 = findViewById<ImageButton>(R.id.imageButton_playingControl_2)
    private val button3 = findViewById<ImageButton>(R.id.imageButton_playingControl_3)
    private val castContainer = findViewById<FrameLayout>(R.id.container_playingControl_cast)
    private val infoContainer = findViewById<Layer>(R.id.container_playingControl_info)
    private val infoText = findViewById<TextView>(R.id.textView_playingControl_info)
    private val infoIcon = findViewById<ImageView>(R.id.imageView_playingControl_info)
    val rightSideButton: ImageButton = findViewById(R.id.imageButton_rightSide)
    private val contentAdvisory = findViewById<ContentAdvisoryView>(R.id.contentAdvisory_playingControl)
    private val icon0 = findViewById<ImageView>(R.id.imageView_playingControl_icon0)
    private val icon1 = findViewById<ImageView>(R.id.imageView_playingControl_icon1)
    private val icon2 = findViewById<ImageView>(R.id.imageView_playingControl_icon2)
    private val icon3 = findViewById<ImageView>(R.id.imageView_playingControl_icon3)
    private val icon4 = findViewById<ImageView>(R.id.imageView_playingControl_icon4)
    val upButton: ImageView = findViewById(R.id.imageButton_playingControl_up)
    private val trackButton = findViewById<ImageView>(R.id.imageButton_playingControl_tracks)
    override val trackChooserView: MobileTrackChooserView = findViewById(R.id.trackChooserView_playingControl)
    val titleText: TextView = findViewById(R.id.textView_playingControl_title)
    val subtitleText: TextView = findViewById(R.id.textView_playingControl_subtitle)
    private val topRightLayout = findViewById<LinearLayout>(R.id.linearLayout_playingControl_topRight)
    private val bottomLayout = findViewById<ConstraintLayout>(R.id.constraintLayout_playingControl_bottom)

    /**
     * Every call site uses a safe call, so while this is null a drag still changes the view's own
     * state but is reported to no one.
     */
    var seekListener: SeekListener? = null

    /**
     * These flags hold what callers asked for, not what is on screen. A flagged view is shown only
     * when its flag and controlsVisible are both true, so flipping controlsVisible can hide or
     * restore all of them without losing the requests.
     */
    private var brightnessButtonVisible = false
    private var volumeButtonVisible = false
    private var castButtonVisible = true

    private var trackButtonVisible = true
    private var nextButtonVisible = false
    private var button0Visible = true
    private var button1Visible = true
    private var button2Visible = true
    private var button3Visible = true
    /**
     * Read only when the right-side button's visibility is recomputed, which happens in
     * setRightSideIcon and at the end of a drag. Changing it alone has no effect on screen.
     */
    private var rightSideButtonVisible = true
    /**
     * True from the start of a drag until it ends. While true, updateProgress and setRightText are
     * no-ops and isButtonXShown returns false.
     */
    private var seeking = false
    /**
     * Master switch read by every setter that gates a control. setControlsVisible writes it and
     * recomputes all gated views at once.
     */
    private var controlsVisible = true
    /**
     * INVISIBLE rather than GONE keeps the bar's layout space, so the neighbouring views do not
     * move when it is hidden.
     */
    override var seekBarVisible: Boolean = true
        set(value) {
            field = value
            seekBar.visibility = if (value) View.VISIBLE else View.INVISIBLE
        }
    /**
     * The initializer writes the backing field directly and does not run this setter. Touch
     * blocking and thumb dimming therefore start only once a caller assigns the property.
     */
    override var seekAllowed: Boolean = false
        @SuppressLint("ClickableViewAccessibility")
        set(value) {
            field = value
            if (field) {
                // Removing the touch listener lets the SeekBar handle drags again, undoing the
                // consuming listener installed in the false branch.
                seekBar.setOnTouchListener(null)
                seekBar.isFocusable = true
                // Wrapping and mutating gives this thumb its own drawable state. Clearing its tint
                // list then affects only this seek bar's thumb.
                val drawable = DrawableCompat.wrap(seekBar.seekBarCompat.seekBar.thumb).mutate()
                DrawableCompat.setTintList(drawable, null)
                return
            }
            // Consume touches so the thumb cannot be dragged
            seekBar.setOnTouchListener { _, _ -> true }
            seekBar.isFocusable = false
            val theme = seekBar.context.theme
            val themeColor = ThemeUtils.getSeekBarThumbColor(theme)
            val hsv = FloatArray(3)
            // Alpha is scaled by 1.0 and clamped to 0..255, so the theme colour's alpha is kept
            // unchanged.
            val alpha = (Color.alpha(themeColor) * 1.0f).toInt().coerceIn(0, 255)
            Color.colorToHSV(themeColor, hsv)
            // Shifts the hue by one degree and wraps it at 360. For example, 359.5 becomes 0.5,
            // and the next line adds 360 to any negative result.
            val hue = (hsv[0] + 1.0f) % 360.0f
            hsv[0] = if (hue < 0.0f) hue + 360.0f else hue
            // Saturation is kept, only clamped to 0..1.
            hsv[1] = (hsv[1] * 1.0f).coerceIn(0.0f, 1.0f)
            // Brightness is scaled to 60 percent. A thumb colour with HSV (200, 0.5, 1.0) becomes
            // (201, 0.5, 0.6), giving a darker thumb while seeking is disabled.
            hsv[2] = (hsv[2] * 0.6f).coerceIn(0.0f, 1.0f)
            seekBar.setThumbColor(Color.HSVToColor(alpha, hsv))
        }

    /**
     * Converts the integer progress into a fraction of max. With max 10000, a progress of 2500
     * gives 0.25.
     */
    val seekBarProgress: Float get() = seekBar.progress.toFloat() / seekBar.max

    /**
     * All three constructors run the same body after the init block. A change to setup has to be
     * repeated in each of them.
     */
    constructor(context: Context) : super(context) {
        // Converts 7 dp into pixels for the current screen density. At density 2.0 this gives 14f,
        // which is truncated to 14 for thumbOffset.
        val scaledThumbOffsetPx =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7f, resources.displayMetrics)
        brightnessSlider.setStartIcon(ThemeUtils.getDrawableAttribute(
            getContext(),
            R.attr.levellist_brightness
        ))
        volumeSlider.setStartIcon(ThemeUtils.getDrawableAttribute(
            getContext(),
            R.attr.levellist_volume
        ))
        // A max of 10000 gives seekBarProgress a resolution of one ten-thousandth of the range.
        seekBar.max = 10000
        seekBar.thumb =
            AppCompatResources.getDrawable(
                seekBar.context,
                R.drawable.ic_thumb
            )
        seekBar.thumbOffset = scaledThumbOffsetPx.toInt()
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Only touches made by the user are forwarded. Programmatic changes made through
            // updateProgress do not echo back to the listener.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    seekListener?.onSeekProgress(seekBarProgress)
                }
            }

            // The listener is told first, then seeking is set. The set flag blocks updateProgress
            // and setRightText for the rest of the drag. The views are set INVISIBLE rather than
            // GONE, so the layout does not move under the finger.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                seekListener?.onSeekStart(seekBarProgress)
                seeking = true
                titleText.visibility = View.INVISIBLE
                subtitleText.visibility = View.INVISIBLE
                icon4.visibility = View.INVISIBLE
                playPauseButton.visibility = View.INVISIBLE
                button0.visibility = View.INVISIBLE
                button1.visibility = View.INVISIBLE
                button2.visibility = View.INVISIBLE
                button3.visibility = View.INVISIBLE
                rightSideButton.visibility = View.INVISIBLE
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                seekListener?.onSeekStop(seekBarProgress)
                // seeking must be cleared before the isButtonXShown checks below, because each
                // check requires !seeking. If the order were swapped, all four buttons would stay
                // GONE after every drag.
                seeking = false
                titleText.visibility = View.VISIBLE
                subtitleText.visibility = View.VISIBLE
                icon4.visibility = View.VISIBLE
                playPauseButton.visibility = View.VISIBLE
                button0.visibility = if (isButton0Shown()) View.VISIBLE else View.GONE
                button1.visibility = if (isButton1Shown()) View.VISIBLE else View.GONE
                button2.visibility = if (isButton2Shown()) View.VISIBLE else View.GONE
                button3.visibility = if (isButton3Shown()) View.VISIBLE else View.GONE
                // The right-side button comes back only if it has a drawable and its flag is still
                // set.
                rightSideButton.visibility = if (rightSideButton.drawable != null && rightSideButtonVisible) View.VISIBLE else View.GONE
            }
        })
        val theme = contentView.context.theme
        val themeColor = ThemeUtils.getGradientOuterColor(theme)
        val theme2 = contentView.context.theme
        val themeColor2 = ThemeUtils.getGradientInnerColor(theme2)
        // A top-to-bottom gradient with four stops: outer, inner, inner, outer. The band in the
        // middle uses the inner colour and both edges fade to the outer colour.
        val gd = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(themeColor, themeColor2, themeColor2, themeColor)
        )
        contentView.background = gd
    }

    /**
     * Same setup as the single-argument constructor. This is the signature used when the view is
     * inflated from XML with attributes.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val scaledThumbOffsetPx =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7f, resources.displayMetrics)
        brightnessSlider.setStartIcon(ThemeUtils.getDrawableAttribute(
            getContext(),
            R.attr.levellist_brightness
        ))
        volumeSlider.setStartIcon(ThemeUtils.getDrawableAttribute(
            getContext(),
            R.attr.levellist_volume
        ))

        seekBar.max = 10000
        seekBar.thumb =
            AppCompatResources.getDrawable(
                seekBar.context,
                R.drawable.ic_thumb
            )
        seekBar.thumbOffset = scaledThumbOffsetPx.toInt()
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    seekListener?.onSeekProgress(seekBarProgress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                seekListener?.onSeekStart(seekBarProgress)
                seeking = true
                titleText.visibility = View.INVISIBLE
                subtitleText.visibility = View.INVISIBLE
                icon4.visibility = View.INVISIBLE
                playPauseButton.visibility = View.INVISIBLE
                button0.visibility = View.INVISIBLE
                button1.visibility = View.INVISIBLE
                button2.visibility = View.INVISIBLE
                button3.visibility = View.INVISIBLE
                rightSideButton.visibility = View.INVISIBLE
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                seekListener?.onSeekStop(seekBarProgress)
                seeking = false
                titleText.visibility = View.VISIBLE
                subtitleText.visibility = View.VISIBLE
                icon4.visibility = View.VISIBLE
                playPauseButton.visibility = View.VISIBLE
                button0.visibility = if (isButton0Shown()) View.VISIBLE else View.GONE
                button1.visibility = if (isButton1Shown()) View.VISIBLE else View.GONE
                button2.visibility = if (isButton2Shown()) View.VISIBLE else View.GONE
                button3.visibility = if (isButton3Shown()) View.VISIBLE else View.GONE
                rightSideButton.visibility = if (rightSideButton.drawable != null && rightSideButtonVisible) View.VISIBLE else View.GONE
            }
        })
        val theme = contentView.context.theme
        val themeColor = ThemeUtils.getGradientOuterColor(theme)
        val theme2 = contentView.context.theme
        val themeColor2 = ThemeUtils.getGradientInnerColor(theme2)

        val gd = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(themeColor, themeColor2, themeColor2, themeColor)
        )
        contentView.background = gd
    }

    /**
     * Same setup as the other constructors, with a default style attribute passed on to
     * FrameLayout.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val scaledThumbOffsetPx =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7f, resources.displayMetrics)
        brightnessSlider.setStartIcon(ThemeUtils.getDrawableAttribute(
            getContext(),
            R.attr.levellist_brightness
        ))
        volumeSlider.setStartIcon(ThemeUtils.getDrawableAttribute(
            getContext(),
            R.attr.levellist_volume
        ))

        seekBar.max = 10000
        seekBar.thumb =
            AppCompatResources.getDrawable(
                seekBar.context,
                R.drawable.ic_thumb
            )
        seekBar.thumbOffset = scaledThumbOffsetPx.toInt()
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    seekListener?.onSeekProgress(seekBarProgress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                seekListener?.onSeekStart(seekBarProgress)
                seeking = true
                titleText.visibility = View.INVISIBLE
                subtitleText.visibility = View.INVISIBLE
                icon4.visibility = View.INVISIBLE
                playPauseButton.visibility = View.INVISIBLE
                button0.visibility = View.INVISIBLE
                button1.visibility = View.INVISIBLE
                button2.visibility = View.INVISIBLE
                button3.visibility = View.INVISIBLE
                rightSideButton.visibility = View.INVISIBLE
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                seekListener?.onSeekStop(seekBarProgress)
                seeking = false
                titleText.visibility = View.VISIBLE
                subtitleText.visibility = View.VISIBLE
                icon4.visibility = View.VISIBLE
                playPauseButton.visibility = View.VISIBLE
                button0.visibility = if (isButton0Shown()) View.VISIBLE else View.GONE
                button1.visibility = if (isButton1Shown()) View.VISIBLE else View.GONE
                button2.visibility = if (isButton2Shown()) View.VISIBLE else View.GONE
                button3.visibility = if (isButton3Shown()) View.VISIBLE else View.GONE
                rightSideButton.visibility = if (rightSideButton.drawable != null && rightSideButtonVisible) View.VISIBLE else View.GONE
            }
        })

        val theme = contentView.context.theme
        val themeColor = ThemeUtils.getGradientOuterColor(theme)
        val theme2 = contentView.context.theme
        val themeColor2 = ThemeUtils.getGradientInnerColor(theme2)
        val gd = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(themeColor, themeColor2, themeColor2, themeColor)
        )
        contentView.background = gd
    }

    /**
     * The icon is applied even when the text is empty, but the container is shown only for
     * non-empty text, so null or "" hides the whole info group.
     */
    fun setInfo(text: String?, icon: Drawable?) {
        infoText.text = text
        infoIcon.setDrawableOrGone(icon, null)
        infoContainer.visibility = if (!text.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * The button is shown only when the new icon is non-null and rightSideButtonVisible is set.
     * Passing null for the icon always hides it.
     */
    fun setRightSideIcon(icon: Drawable?, description: String?) {
        rightSideButton.setDrawable(icon, description)
        rightSideButton.visibility = if (rightSideButton.drawable != null && rightSideButtonVisible) View.VISIBLE else View.GONE
    }

    /**
     * Hands the edge views (up button, top-right group, right-side button, bottom bar and the four
     * corner icons) and the advisory's icon container to applyWindowInsetsMargins.
     */
    fun applyBackgrounds() {
        applyWindowInsetsMargins(this, setOf(upButton, topRightLayout, rightSideButton, bottomLayout, icon0, icon1, icon2, icon3), true)
        applyWindowInsetsMargins(contentAdvisory, setOf(contentAdvisory.iconsContainer), true)
    }

    /**
     * Recomputes every gated control from its own flag and the new value. The play/pause button,
     * title, right-side button, sliders and icons are not affected.
     */
    fun setControlsVisible(value: Boolean) {
        controlsVisible = value
        button0.visibility = if (isButton0Shown()) View.VISIBLE else View.GONE
        button1.visibility = if (isButton1Shown()) View.VISIBLE else View.GONE
        button2.visibility = if (isButton2Shown()) View.VISIBLE else View.GONE
        button3.visibility = if (isButton3Shown()) View.VISIBLE else View.GONE
        brightnessButton.visibility = if (brightnessButtonVisible && controlsVisible) View.VISIBLE else View.GONE
        volumeButton.visibility = if (volumeButtonVisible && controlsVisible) View.VISIBLE else View.GONE
        castContainer.visibility = if (castButtonVisible && controlsVisible) View.VISIBLE else View.GONE
        trackButton.visibility = if (trackButtonVisible && controlsVisible) View.VISIBLE else View.GONE
        nextButton.visibility = if (nextButtonVisible && controlsVisible) View.VISIBLE else View.GONE
    }

    /**
     * Reports the slider's state, not the button's, so it is true only while the brightness slider
     * itself is VISIBLE.
     */
    override fun isBrightnessVisible(): Boolean = brightnessSlider.visibility == View.VISIBLE

    override fun setContentAdvisory(
        title: String?,
        description: String?,
        icons: List<Pair<Drawable, String>>?,
    ) {
        contentAdvisory.title = title
        contentAdvisory.description = description
        contentAdvisory.setIconsList(icons)
    }

    /**
     * Zero or a negative duration hides the view at once. Otherwise the view fades to transparent
     * over that many milliseconds.
     */
    override fun hideSkipView(duration: Long) {
        if (duration > 0) {
            skipView.animate()
                .withLayer()
                .alpha(0f)
                .setDuration(duration)
                .setListener(object : AnimatorListenerAdapter() {
                    // Alpha is reset to opaque after hiding. Without this, a later showSkipView
                    // with no duration, which only sets VISIBLE, would leave the view invisible at
                    // alpha 0.
                    override fun onAnimationEnd(animation: Animator) {
                        skipView.visibility = View.GONE
                        skipView.alpha = 1f
                    }
                })
        } else {
            skipView.visibility = View.GONE
        }
    }

    override fun updateStoryboard(timeCode: String?, thumbnail: Drawable?) {
        storyboard.setTimeCodeText(timeCode)
        storyboard.setThumbnail(thumbnail)
        // Center the storyboard above the thumb while keeping it within the seek bar bounds
        val minX = seekBar.x
        val maxX = (seekBar.x + seekBar.width - storyboard.width).coerceAtLeast(minX)
        // storyboard.width / 2 is integer division. Example: with seekBar.x 100, bar width 1000,
        // storyboard width 200, thumbOffset 20 and a thumb centre of 500, x is 500 + 100 - 100 -
        // 20 = 480, which lies inside 100..900. A thumb centre of 50 gives 30, which is clamped to
        // 100.
        storyboard.x = (seekBar.thumb.bounds.exactCenterX() + seekBar.x - storyboard.width / 2 - seekBar.thumbOffset)
            .coerceIn(minX, maxX)
    }

    /**
     * Fades out over a fixed 400 ms, then hides the view and resets alpha to 1 for the next show.
     * Without animation, the view is hidden immediately.
     */
    override fun hideContentAdvisory(animate: Boolean) {
        if (animate) {
            contentAdvisory.animate()
                .withLayer()
                .alpha(0f)
                .setDuration(400L)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        contentAdvisory.visibility = View.GONE
                        contentAdvisory.alpha = 1f
                    }
                })
        } else {
            contentAdvisory.visibility = View.GONE
        }
    }

    override fun showContentAdvisory() {
        contentAdvisory.alpha = 0f
        contentAdvisory.visibility = View.VISIBLE
        // Clearing the listener matters because a ViewPropertyAnimator keeps its listener across
        // animations. Without this, the hide listener from an earlier fade-out would set the view
        // GONE once this fade-in ends.
        contentAdvisory.animate()
            .withLayer()
            .alpha(1f)
            .setDuration(400L)
            .setListener(null)
    }

    override fun hideStoryboard() {
        storyboard.visibility = View.INVISIBLE
    }

    override fun isVolumeVisible(): Boolean = volumeSlider.visibility == View.VISIBLE

    /**
     * Ignored while the user drags, so playback updates do not pull the thumb away from the
     * finger. The secondary progress is skipped as well.
     */
    override fun updateProgress(progress: Int, secondaryProgress: Int, max: Int) {
        if (!seeking) {
            seekBar.setProgress(progress, max)
            seekBar.secondaryProgress = secondaryProgress
        }
    }

    override fun showStoryboard() {
        storyboard.visibility = View.VISIBLE
    }

    /**
     * With a positive duration, alpha is set to 0 before the view becomes VISIBLE, so the fade
     * starts transparent. The null listener drops any hide callback left on the animator.
     */
    override fun showSkipView(duration: Long) {
        if (duration > 0) {
            skipView.alpha = 0f
            skipView.visibility = View.VISIBLE
            skipView.animate()
                .withLayer()
                .alpha(1f)
                .setDuration(duration)
                .setListener(null)
        } else {
            skipView.visibility = View.VISIBLE
        }
    }

    /**
     * Stores the three colours on the seek bar's compat helper, then rebuilds its progress
     * drawable from progressDrawableRes so they take effect, and invalidates the inner SeekBar to
     * redraw.
     */
    override fun setSeekBarColors(primaryColor: Int, secondaryColor: Int, backgroundColor: Int) {
        val seekBarCompat = seekBar.seekBarCompat
        seekBarCompat.primaryColor = primaryColor
        seekBarCompat.secondaryColor = secondaryColor
        seekBarCompat.backgroundColor = backgroundColor
        seekBarCompat.applyProgressDrawable(seekBarCompat.progressDrawableRes)
        seekBarCompat.seekBar.invalidate()
    }

    /**
     * updateProgress and setRightText inside this reset honour the seeking flag as it stands when
     * they run. seeking is cleared further down.
     */
    fun resetState() {
        setTitleText(null)
        setSubtitleText(null)
        setLeftText("00:00")
        setRightText("00:00")
        updateProgress(0, 0, 100)
        playPauseButton.setStatus(null)
        setButton0Icon(null, null)
        setButton0ClickListener(null)
        setButton1Icon(null, null)
        setButton1ClickListener(null)
        setButton2Icon(null, null)
        setButton2ClickListener(null)
        setButton3Icon(null, null)
        setButton3ClickListener(null)
        setNextButtonVisibility(false)
        setNextButtonClickListener(null)
        // controlsVisible is reset directly. The gated views are not recomputed here; each is set
        // by its own call in this method.
        controlsVisible = true
        storyboard.setTimeCodeText("")
        storyboard.visibility = View.INVISIBLE
        titleText.visibility = View.VISIBLE
        subtitleText.visibility = View.VISIBLE
        // Set GONE directly without touching trackButtonVisible, so a later setControlsVisible
        // call shows it again if that flag is still true.
        trackButton.visibility = View.GONE
        seeking = false
        skipView.setButtonClickListener(null)
        skipView.setButtonText(null)
        skipView.visibility = View.GONE
        setInfo(null, null)
        // Likewise hides the cast container without changing castButtonVisible.
        castContainer.visibility = View.GONE
        setRightSideIcon(null, null)
        setRightSideButtonClickListener(null)
        contentAdvisory.title = null
        contentAdvisory.description = null
        contentAdvisory.setIconsList(emptyList())
        contentAdvisory.visibility = View.GONE
        setIcon0(null, null)
        setIcon1(null, null)
        setIcon2(null, null)
        setIcon3(null, null)
        setIcon4(null, null)
        setVolumeButtonVisibility(false)
        setVolumeButtonSelected(false)
        setVolumeButtonClickListener(null)
        setVolumeSliderVisibility(false)
        setBrightnessButtonVisibility(false)
        setBrightnessButtonSelected(false)
        setBrightnessButtonClickListener(null)
        setBrightnessSliderVisibility(false)
    }

    /**
     * The same pattern applies to all four numbered buttons: store the drawable and description,
     * then recompute visibility. A null drawable always hides the button.
     */
    fun setButton0Icon(drawable: Drawable?, description: String?) {
        button0.setDrawable(drawable, description)
        button0.visibility = if (isButton0Shown()) View.VISIBLE else View.GONE
    }

    fun setButton1Icon(drawable: Drawable?, description: String?) {
        button1.setDrawable(drawable, description)
        button1.visibility = if (isButton1Shown()) View.VISIBLE else View.GONE
    }

    /**
     * The brightness, cast, next, track and volume setters share one rule: store the requested
     * state, then show the view only if controlsVisible is also true.
     */
    override fun setBrightnessButtonVisibility(visible: Boolean) {
        brightnessButtonVisible = visible
        brightnessButton.visibility = if (brightnessButtonVisible && controlsVisible) View.VISIBLE else View.GONE
    }

    /**
     * The sliders are not gated by controlsVisible and follow the argument directly.
     */
    override fun setBrightnessSliderVisibility(visible: Boolean) {
        brightnessSlider.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Recomputed through isButton0Shown. Setting true has no visible effect while the button has
     * no drawable, controls are hidden or a drag is in progress.
     */
    override fun setButton0Visibility(visible: Boolean) {
        button0Visible = visible
        button0.visibility = if (isButton0Shown()) View.VISIBLE else View.GONE
    }

    override fun setButton1Visibility(visible: Boolean) {
        button1Visible = visible
        button1.visibility = if (isButton1Shown()) View.VISIBLE else View.GONE
    }

    override fun setButton2Visibility(visible: Boolean) {
        button2Visible = visible
        button2.visibility = if (isButton2Shown()) View.VISIBLE else View.GONE
    }

    override fun setButton3Visibility(visible: Boolean) {
        button3Visible = visible
        button3.visibility = if (isButton3Shown()) View.VISIBLE else View.GONE
    }

    /**
     * Removing the old views first keeps exactly one cast button in the container. The Android
     * view system rejects a view that still has another parent.
     */
    override fun setCastButton(castButton: View) {
        castContainer.removeAllViews()
        castContainer.addView(castButton)
    }

    override fun setCastButtonVisibility(visible: Boolean) {
        castButtonVisible = visible
        castContainer.visibility = if (castButtonVisible && controlsVisible) View.VISIBLE else View.GONE
    }

    override fun setNextButtonVisibility(visible: Boolean) {
        nextButtonVisible = visible
        nextButton.visibility = if (nextButtonVisible && controlsVisible) View.VISIBLE else View.GONE
    }

    /**
     * INVISIBLE keeps the button's layout space, matching how a drag hides it.
     */
    override fun setPlayPauseVisibility(visible: Boolean) {
        playPauseButton.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Ignored while seeking. setLeftText has no such guard and always writes its text.
     */
    override fun setRightText(text: String?) {
        if (!seeking) {
            durationText.text = text
        }
    }

    override fun setTrackButtonVisibility(visible: Boolean) {
        trackButtonVisible = visible
        trackButton.visibility = if (trackButtonVisible && controlsVisible) View.VISIBLE else View.GONE
    }

    /**
     * Not gated by controlsVisible.
     */
    override fun setTrackChooserViewVisibility(visible: Boolean) {
        trackChooserView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setVolumeButtonVisibility(visible: Boolean) {
        volumeButtonVisible = visible
        volumeButton.visibility = if (volumeButtonVisible && controlsVisible) View.VISIBLE else View.GONE
    }

    override fun setVolumeSliderVisibility(visible: Boolean) {
        volumeSlider.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setButton2Icon(drawable: Drawable?, description: String?) {
        button2.setDrawable(drawable, description)
        button2.visibility = if (isButton2Shown()) View.VISIBLE else View.GONE
    }

    fun setButton3Icon(drawable: Drawable?, description: String?) {
        button3.setDrawable(drawable, description)
        button3.visibility = if (isButton3Shown()) View.VISIBLE else View.GONE
    }

    /**
     * All four conditions must hold. For example, a button with a drawable and its flag set is
     * still not shown while controlsVisible is false or a drag is running.
     */
    fun isButton0Shown() = button0.drawable != null && button0Visible && controlsVisible && !seeking
    fun isButton1Shown() = button1.drawable != null && button1Visible && controlsVisible && !seeking
    fun isButton2Shown() = button2.drawable != null && button2Visible && controlsVisible && !seeking
    fun isButton3Shown() = button3.drawable != null && button3Visible && controlsVisible && !seeking

    /**
     * The callback is wrapped, so passing null still installs a listener that does nothing rather
     * than removing it. Android also marks a view clickable when any click listener is set. The
     * other click setters follow the same pattern.
     */
    override fun setBrightnessButtonClickListener(callback: (() -> Unit)?) {
        brightnessButton.setOnClickListener { callback?.invoke() }
    }

    override fun setBrightnessButtonSelected(selected: Boolean) {
        brightnessButton.isSelected = selected
    }

    /**
     * Forwards straight to the slider. The value set through setBrightnessSliderValue is
     * interpreted against this max.
     */
    override fun setBrightnessSliderMaxValue(maxValue: Int) {
        brightnessSlider.setMax(maxValue)
    }

    override fun setBrightnessSliderValue(value: Int) {
        brightnessSlider.setProgress(value)
    }

    override fun setButton0ClickListener(callback: (() -> Unit)?) {
        button0.setOnClickListener { callback?.invoke() }
    }

    /**
     * Only toggles enabled state. Visibility is still decided by isButton1Shown and its siblings.
     */
    override fun setButton0Enabled(enabled: Boolean) {
        button0.isEnabled = enabled
    }

    override fun setButton1ClickListener(callback: (() -> Unit)?) {
        button1.setOnClickListener { callback?.invoke() }
    }

    override fun setButton1Enabled(enabled: Boolean) {
        button1.isEnabled = enabled
    }

    override fun setButton2ClickListener(callback: (() -> Unit)?) {
        button2.setOnClickListener { callback?.invoke() }
    }

    override fun setButton2Enabled(enabled: Boolean) {
        button2.isEnabled = enabled
    }

    override fun setButton3ClickListener(callback: (() -> Unit)?) {
        button3.setOnClickListener { callback?.invoke() }
    }

    override fun setButton3Enabled(enabled: Boolean) {
        button3.isEnabled = enabled
    }

    override fun setLeftText(text: String?) {
        progressText.text = text
    }

    override fun setNextButtonClickListener(callback: (() -> Unit)?) {
        nextButton.setOnClickListener { callback?.invoke() }
    }

    override fun setRightSideButtonClickListener(callback: (() -> Unit)?) {
        rightSideButton.setOnClickListener { callback?.invoke() }
    }

    /**
     * Only records the flag. It reaches the screen at the next setRightSideIcon call or when a
     * drag ends.
     */
    override fun setRightSideButtonVisibility(visible: Boolean) {
        rightSideButtonVisible = visible
    }

    /**
     * Skip-button text and click handling are delegated to SkipView. Its visibility is handled
     * separately by showSkipView and hideSkipView.
     */
    override fun setSkipButtonClickListener(callback: (() -> Unit)?) {
        skipView.setButtonClickListener(callback)
    }

    override fun setSkipButtonText(value: String?) {
        skipView.setButtonText(value)
    }

    /**
     * Both title setters go through TextViewUtils.bindText rather than setting text directly.
     */
    override fun setSubtitleText(text: String?) {
        TextViewUtils.bindText(subtitleText, text)
    }

    override fun setTitleText(text: String?) {
        TextViewUtils.bindText(titleText, text)
    }

    override fun setTrackButtonClickListener(callback: (() -> Unit)?) {
        trackButton.setOnClickListener { callback?.invoke() }
    }

    override fun setTrackButtonSelected(selected: Boolean) {
        trackButton.isSelected = selected
    }

    override fun setVolumeButtonClickListener(callback: (() -> Unit)?) {
        volumeButton.setOnClickListener { callback?.invoke() }
    }

    override fun setVolumeButtonSelected(selected: Boolean) {
        volumeButton.isSelected = selected
    }

    override fun setVolumeSliderMaxValue(maxValue: Int) {
        volumeSlider.setMax(maxValue)
    }

    override fun setVolumeSliderValue(value: Int) {
        volumeSlider.setProgress(value)
    }

    /**
     * Icons 0 to 4 are not gated by controlsVisible or seeking. Only icon4 is also hidden and
     * restored around a drag.
     */
    fun setIcon0(drawable: Drawable?, description: String?) {
        icon0.setDrawableOrGone(drawable, description)
    }

    fun setIcon1(drawable: Drawable?, description: String?) {
        icon1.setDrawableOrGone(drawable, description)
    }

    fun setIcon2(drawable: Drawable?, description: String?) {
        icon2.setDrawableOrGone(drawable, description)
    }

    fun setIcon3(drawable: Drawable?, description: String?) {
        icon3.setDrawableOrGone(drawable, description)
    }

    fun setIcon4(drawable: Drawable?, description: String?) {
        icon4.setDrawableOrGone(drawable, description)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
