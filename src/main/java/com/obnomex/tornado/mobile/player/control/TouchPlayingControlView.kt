/*
 * Builds the touch-screen playback overlay: it inflates one layout, keeps references to its child
 * views and serves the volume, brightness, button, seek, track, skip, cast and next control
 * interfaces by passing each call to the matching child. Most optional controls do not set their
 * visibility directly; each setter stores a per-control flag, and the view is shown only when that
 * flag, the shared controlsVisible gate and, for the numbered buttons, a set drawable and no
 * running drag all allow it. updateButtonsVisibility switches the shared gate and recomputes every
 * gated control. A drag on the seek bar sets seeking, hides the title and buttons, reports the
 * thumb position as a 0 to 1 fraction to the SeekListener and blocks incoming progress updates
 * until the finger lifts.
 */
package com.obnomex.tornado.mobile.player.control

import android.animation.Animator
import android.animation.AnimatorInflater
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

import androidx.constraintlayout.helper.widget.Layer
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import bs.PlayingControl
import bs.SeekControl

import com.obnomex.tornado.atom.Storyboard
import com.obnomex.tornado.mobile.player.widget.MobileTrackChooserView
import com.obnomex.tornado.mobile.player.widget.PlayerSeekBar
import com.obnomex.tornado.mobile.player.widget.SliderView
import com.obnomex.tornado.player.widget.ContentAdvisoryView
import com.obnomex.tornado.player.widget.PlayPauseButton
import app.ui2.setTextOrHide

import hf0.ViewHelper

import lr.RAnimator
import lr.RAttr
import lr.RDrawable
import lr.RId
import lr.RLayout

import ls.BrightnessControl
import ls.ButtonsControl
import ls.CastControl
import ls.NextControl
import com.obnomex.tornado.player.control.PlayingControlView.SeekListener
import ls.SkipControl
import ls.TrackControl
import ls.VolumeControl

import nu.setContent
import nu.setImageContent

import androidx.core.content.ContextCompat

import androidx.core.graphics.drawable.DrawableCompat

import androidx.core.graphics.drawable.DrawableCompat.setTintList

import yt.ProgressBarUtils
import yt.ThemeUtils

/**
 * Has only secondary constructors, so the init block and every property initializer run right
 * after each super call and before that constructor's own body, which is why the bodies can
 * already use gradientView and seekBar.
 */
class TouchPlayingControlView : FrameLayout, VolumeControl, ButtonsControl, BrightnessControl, PlayingControl, SeekControl, TrackControl, SkipControl, CastControl, NextControl {
    init {
        // Inflating with attachToRoot true adds the layout's children to this FrameLayout. The
        // block must stay above the findViewById properties, because Kotlin runs init blocks and
        // initializers in source order and the lookups would otherwise find nothing.
        LayoutInflater.from(context).inflate(RLayout.layout_control_player_playing, this, true)
    }

    val contentView: View = findViewById(RId.constraintLayout_playingControl_content)
    private val gradientView: View = findViewById(RId.container_playingControl_gradient)
    val titleText: TextView = findViewById(RId.textView_playingControl_title)
    val subtitleText: TextView = findViewById(RId.textView_playingControl_subtitle)
    private val progressText: TextView = findViewById(RId.textView_playingControl_progress)
    private val durationText: TextView = findViewById(RId.textView_playingControl_duration)
    private val button0: ImageButton = findViewById(RId.imageButton_playingControl_0)
    private val button1: ImageButton = findViewById(RId.imageButton_playingControl_1)
    private val button2: ImageButton = findViewById(RId.imageButton_playingControl_2)
    private val button3: ImageButton = findViewById(RId.imageButton_playingControl_3)
    val rightSideButton: ImageButton = findViewById(RId.imageButton_rightSide)
    private val castContainer: FrameLayout = findViewById(RId.container_playingControl_cast)
    private val seekBar: PlayerSeekBar = findViewById(RId.seekBar_playingControl)
    private val storyboard: Storyboard = findViewById(RId.storyboard_playingControl)
    val playPauseButton: PlayPauseButton = findViewById(RId.playPauseButton_playingControl)
    val progressBar: ProgressBar = findViewById(RId.progressBar_playingControl)
    private val nextButton: ImageButton = findViewById(RId.imageButton_playingControl_next)
    private val brightnessButton: ImageView = findViewById(RId.imageButton_playingControl_brightness)
    private val brightnessSlider: SliderView = findViewById(RId.sliderView_playingControl_brightnessSlider)
    private val volumeButton: ImageView = findViewById(RId.imageButton_playingControl_volume)
    private val volumeSlider: SliderView = findViewById(RId.sliderView_playingControl_volumeSlider)
    private val icon0: ImageView = findViewById(RId.imageView_playingControl_icon0)
    private val icon1: ImageView = findViewById(RId.imageView_playingControl_icon1)
    private val icon2: ImageView = findViewById(RId.imageView_playingControl_icon2)
    private val icon3: ImageView = findViewById(RId.imageView_playingControl_icon3)
    private val icon4: ImageView = findViewById(RId.imageView_playingControl_icon4)
    val upButton: ImageView = findViewById(RId.imageButton_playingControl_up)
    private val trackButton: ImageView = findViewById(RId.imageButton_playingControl_tracks)
    private val trackChooserView: MobileTrackChooserView = findViewById(RId.trackChooserView_playingControl)
    private val topRightLayout: LinearLayout = findViewById(RId.linearLayout_playingControl_topRight)
    private val bottomLayout: ConstraintLayout = findViewById(RId.constraintLayout_playingControl_bottom)
    private val lockedViews: Set<View> = setOf(
        titleText, subtitleText,
        icon4,
        playPauseButton,
        button1, button2, button3, rightSideButton,
        volumeSlider, brightnessSlider,
        upButton, topRightLayout,
        nextButton,
        progressText, durationText, seekBar,
        bottomLayout,
        gradientView
    )
    private val compactViews: Set<View> = setOf(
        titleText, subtitleText,
        icon4,
        playPauseButton,
        button0, button1, button2, rightSideButton,
        volumeSlider, brightnessSlider,
        upButton, volumeButton, brightnessButton, trackButton, castContainer,
        progressText, durationText, seekBar,
        nextButton,
        gradientView
    )
    private val skipView: SkipView = findViewById(RId.skipView_playingControl)
    private val infoContainer: Layer = findViewById(RId.container_playingControl_info)
    private val infoText: TextView = findViewById(RId.textView_playingControl_info)
    private val infoIcon: ImageView = findViewById(RId.imageView_playingControl_info)
    private val contentAdvisoryView: ContentAdvisoryView = findViewById(RId.contentAdvisory_playingControl)

    private val doubleTapAnimator: Animator = AnimatorInflater.loadAnimator(context, RAnimator.double_tap_to_seek)

    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch. While it is set, every
     * isButtonNAvailable check returns false, and setProgressValues and setProgressRightText drop
     * their input so playback updates cannot move the thumb under the finger.
     */
    private var seeking: Boolean = false

    /**
     * Holds the value last passed to setSeekAllowed; the touch blocking and thumb colour are
     * applied there, not here.
     */
    private var seekAllowed: Boolean = false
    private var seekBarVisible: Boolean = true
    private var seekListener: SeekListener? = null

    /**
     * Requested visibility per control. A control is shown only when its flag and controlsVisible
     * are both true, and for buttons 0 to 3 only when it also has a drawable and no drag is
     * running.
     */
    private var button0Visible: Boolean = true
    private var button1Visible: Boolean = true
    private var button2Visible: Boolean = true
    private var button3Visible: Boolean = true
    private var rightSideVisible: Boolean = true
    /**
     * Shared gate over the flags above, written by updateButtonsVisibility and resetControls.
     */
    private var controlsVisible: Boolean = true
    private var brightnessButtonVisible: Boolean = false
    private var volumeButtonVisible: Boolean = false
    private var castVisible: Boolean = true
    private var trackButtonVisible: Boolean = true
    private var nextButtonVisible: Boolean = false

    /**
     * Progress of the seek bar from 0 to 1f
     */
    val seekBarProgress: Float
        get() = seekBar.progress.toFloat() / seekBar.max

    constructor(context: Context) : super(context) {
        // Converts 7 dp to pixels for the current density; at density 2.0 this gives 14, and toInt
        // truncates any fraction.
        val thumbOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7f, resources.displayMetrics).toInt()
        val edgeColor = ThemeUtils.gradientEdgeColor(gradientView.context.theme)
        val centerColor = ThemeUtils.gradientCenterColor(gradientView.context.theme)
        // GradientDrawable spaces four colours evenly, so the edge colour sits at the top and
        // bottom, and the centre colour fills the band from one third to two thirds of the height.
        gradientView.background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                edgeColor,
                centerColor,
                centerColor,
                edgeColor,
            )
        )
        // A fixed max of 10000 sets the resolution of seekBarProgress: a progress of 2500 reads as
        // 0.25.
        seekBar.max = 10000
        seekBar.thumb = ContextCompat.getDrawable(seekBar.context, RDrawable.ic_thumb)
        seekBar.thumbOffset = thumbOffset
        seekBar.setOnSeekBarChangeListener(SeekBarListener())
        brightnessSlider.setStartIcon(ThemeUtils.resolveDrawableAttribute(context, RAttr.levellist_brightness))
        volumeSlider.setStartIcon(ThemeUtils.resolveDrawableAttribute(context, RAttr.levellist_volume))
    }

    /**
     * Two-argument constructor used when the view is inflated from XML; its setup matches the
     * single-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val thumbOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7f, resources.displayMetrics).toInt()
        val edgeColor = ThemeUtils.gradientEdgeColor(gradientView.context.theme)
        val centerColor = ThemeUtils.gradientCenterColor(gradientView.context.theme)
        gradientView.background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                edgeColor,
                centerColor,
                centerColor,
                edgeColor,
            )
        )
        seekBar.max = 10000
        seekBar.thumb = ContextCompat.getDrawable(seekBar.context, RDrawable.ic_thumb)
        seekBar.thumbOffset = thumbOffset
        seekBar.setOnSeekBarChangeListener(SeekBarListener())
        brightnessSlider.setStartIcon(ThemeUtils.resolveDrawableAttribute(context, RAttr.levellist_brightness))
        volumeSlider.setStartIcon(ThemeUtils.resolveDrawableAttribute(context, RAttr.levellist_volume))
    }

    /**
     * Variant that also takes a default style attribute; its setup matches the other constructors.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val thumbOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7f, resources.displayMetrics).toInt()
        val edgeColor = ThemeUtils.gradientEdgeColor(gradientView.context.theme)
        val centerColor = ThemeUtils.gradientCenterColor(gradientView.context.theme)
        gradientView.background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                edgeColor,
                centerColor,
                centerColor,
                edgeColor,
            )
        )
        seekBar.max = 10000
        seekBar.thumb = ContextCompat.getDrawable(seekBar.context, RDrawable.ic_thumb)
        seekBar.thumbOffset = thumbOffset
        seekBar.setOnSeekBarChangeListener(SeekBarListener())
        brightnessSlider.setStartIcon(ThemeUtils.resolveDrawableAttribute(context, RAttr.levellist_brightness))
        volumeSlider.setStartIcon(ThemeUtils.resolveDrawableAttribute(context, RAttr.levellist_volume))
    }

    /**
     * Does nothing unless the skip view is VISIBLE. A positive duration fades alpha to 0 and sets
     * GONE when the fade ends; zero or a negative value sets GONE at once.
     */
    fun hideSkipView(duration: Long) {
        if (skipView.visibility == View.VISIBLE) {
            if (duration > 0) {
                skipView.animate()
                    .withLayer()
                    .alpha(0f)
                    .setDuration(duration)
                    .setListener(
                        object : AnimatorListenerAdapter() {
                            // Alpha stays at 0 after this fade; showSkipView resets it to 0 and
                            // animates it back up only when it is given a positive duration.
                            override fun onAnimationEnd(animation: Animator) {
                                skipView.visibility = View.GONE
                            }
                        }
                    )
            } else {
                skipView.visibility = View.GONE
            }
        }
    }

    /**
     * All four parts must hold. For example, a button with a drawable and its flag set still
     * resolves to GONE when controlsVisible is false or a drag is running.
     */
    private fun isButton0Available(): Boolean {
        return button0.drawable != null && button0Visible && controlsVisible && !seeking
    }

    private fun isButton1Available(): Boolean {
        return button1.drawable != null && button1Visible && controlsVisible && !seeking
    }

    private fun isButton2Available(): Boolean {
        return button2.drawable != null && button2Visible && controlsVisible && !seeking
    }

    private fun isButton3Available(): Boolean {
        return button3.drawable != null && button3Visible && controlsVisible && !seeking
    }

    /**
     * Returns the overlay to an empty state: text, buttons, listeners, info, advisory, cast,
     * volume and brightness are cleared or hidden, and the seeking and controlsVisible state is
     * reset.
     */
    fun resetControls() {
        setTitleText(null)
        setSubtitleText(null)
        playPauseButton.status = null
        setButton0Content(null, null)
        setButton0ClickListener(null)
        button1.setContent(null, null)
        // The drawable was cleared on the line above, so this resolves to GONE whatever
        // controlsVisible and seeking hold at this point.
        button1.visibility = if (isButton1Available()) View.VISIBLE else View.GONE
        setButton1ClickListener(null)
        button2.setContent(null, null)
        button2.visibility = if (isButton2Available()) View.VISIBLE else View.GONE
        setButton2ClickListener(null)
        setButton3Content(null, null)
        setButton3ClickListener(null)
        setNextButtonVisibility(false)
        setNextButtonClickListener(null)
        // Both gates are restored after the button updates above. Those updates resolve to GONE
        // anyway because the drawables are null, and later setters will see the restored values.
        controlsVisible = true
        titleText.visibility = View.VISIBLE
        subtitleText.visibility = View.VISIBLE
        // Hidden directly, without clearing trackButtonVisible, so a later updateButtonsVisibility
        // or setTrackButtonVisibility call shows it again if the flag is still true; the cast
        // container two lines below behaves the same way with castVisible.
        trackButton.visibility = View.GONE
        seeking = false
        setInfoContent(null, null)
        castContainer.visibility = View.GONE
        setRightSideButtonContent(null, null)
        setRightSideButtonClickListener(null)
        contentAdvisoryView.title = null
        contentAdvisoryView.description = null
        contentAdvisoryView.setIconsList(emptyList())
        contentAdvisoryView.visibility = View.GONE
        setVolumeButtonVisibility(false)
        setVolumeButtonSelected(false)
        setVolumeButtonClickListener(null)
        setVolumeSliderVisibility(false)
        setBrightnessButtonVisibility(false)
        setBrightnessButtonSelected(false)
        setBrightnessButtonClickListener(null)
        setBrightnessSliderVisibility(false)
    }

    override fun getSeekAllowed(): Boolean {
        return seekAllowed
    }

    override fun getSeekBarVisible(): Boolean {
        return seekBarVisible
    }

    override fun getSeekListener(): SeekListener? {
        return seekListener
    }

    override fun getTrackChooserView(): MobileTrackChooserView {
        return trackChooserView
    }

    /**
     * The view always gets a wrapping listener, even when listener is null, so a null clears the
     * action but the view stays clickable. The other click setters in this class work the same
     * way.
     */
    override fun setBrightnessButtonClickListener(listener: (() -> Unit)?) {
        brightnessButton.setOnClickListener { listener?.invoke() }
    }

    override fun setBrightnessButtonSelected(selected: Boolean) {
        brightnessButton.isSelected = selected
    }

    /**
     * The stored flag is combined with controlsVisible, so a button asked to show while the
     * controls are hidden appears only after updateButtonsVisibility(true).
     */
    override fun setBrightnessButtonVisibility(visible: Boolean) {
        brightnessButtonVisible = visible
        brightnessButton.isVisible = brightnessButtonVisible && controlsVisible
    }

    override fun setBrightnessSliderMaxValue(max: Int) {
        brightnessSlider.max = max
    }

    override fun setBrightnessSliderValue(value: Int) {
        brightnessSlider.progress = value
    }

    /**
     * The sliders are not gated by controlsVisible; this call alone decides whether they are
     * shown.
     */
    override fun setBrightnessSliderVisibility(visible: Boolean) {
        brightnessSlider.isVisible = visible
    }

    override fun setButton0ClickListener(listener: (() -> Unit)?) {
        button0.setOnClickListener { listener?.invoke() }
    }

    /**
     * Visibility is recomputed after the content changes, so passing a null drawable hides the
     * button even when its flag is true.
     */
    fun setButton0Content(drawable: Drawable?, contentDescription: String?) {
        button0.setContent(drawable, contentDescription)
        button0.visibility = if (isButton0Available()) View.VISIBLE else View.GONE
    }

    override fun setButton0Enabled(enabled: Boolean) {
        button0.isEnabled = enabled
    }

    /**
     * Stores the flag, then resolves visibility through all four availability conditions rather
     * than using the argument directly.
     */
    override fun setButton0Visibility(visible: Boolean) {
        button0Visible = visible
        button0.visibility = if (isButton0Available()) View.VISIBLE else View.GONE
    }

    override fun setButton1ClickListener(listener: (() -> Unit)?) {
        button1.setOnClickListener { listener?.invoke() }
    }

    override fun setButton1Enabled(enabled: Boolean) {
        button1.isEnabled = enabled
    }

    override fun setButton1Visibility(visible: Boolean) {
        button1Visible = visible
        button1.visibility = if (isButton1Available()) View.VISIBLE else View.GONE
    }

    override fun setButton2ClickListener(listener: (() -> Unit)?) {
        button2.setOnClickListener { listener?.invoke() }
    }

    override fun setButton2Enabled(enabled: Boolean) {
        button2.isEnabled = enabled
    }

    override fun setButton2Visibility(visible: Boolean) {
        button2Visible = visible
        button2.visibility = if (isButton2Available()) View.VISIBLE else View.GONE
    }

    override fun setButton3ClickListener(listener: (() -> Unit)?) {
        button3.setOnClickListener { listener?.invoke() }
    }

    fun setButton3Content(drawable: Drawable?, contentDescription: String?) {
        button3.setContent(drawable, contentDescription)
        button3.visibility = if (isButton3Available()) View.VISIBLE else View.GONE
    }

    override fun setButton3Enabled(enabled: Boolean) {
        button3.isEnabled = enabled
    }

    override fun setButton3Visibility(visible: Boolean) {
        button3Visible = visible
        button3.visibility = if (isButton3Available()) View.VISIBLE else View.GONE
    }

    /**
     * Clearing the container first means it holds at most one view placed by this method; a second
     * call replaces the first view.
     */
    override fun setCastButton(view: View) {
        castContainer.removeAllViews()
        castContainer.addView(view)
    }

    /**
     * Shown only when both castVisible and controlsVisible are true; updateButtonsVisibility
     * reapplies the same rule.
     */
    override fun setCastButtonVisibility(visible: Boolean) {
        castVisible = visible
        castContainer.visibility = if (castVisible && controlsVisible) View.VISIBLE else View.GONE
    }

    override fun setNextButtonClickListener(listener: (() -> Unit)?) {
        nextButton.setOnClickListener { listener?.invoke() }
    }

    override fun setNextButtonVisibility(visible: Boolean) {
        nextButtonVisible = visible
        nextButton.isVisible = nextButtonVisible && controlsVisible
    }

    override fun setPlayPauseVisibility(visible: Boolean) {
        // INVISIBLE keeps the button's layout space, so nearby views do not shift when it is
        // hidden.
        playPauseButton.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    override fun setProgressLeftText(text: String?) {
        progressText.text = text
    }

    override fun setProgressRightText(text: String?) {
        // Ignored during a drag, so the duration label is not overwritten. The left-hand text set
        // by setProgressLeftText is still accepted.
        if (!seeking) {
            durationText.text = text
        }
    }

    /**
     * Skipped entirely while seeking, so neither primary nor secondary progress changes under the
     * user's finger.
     */
    fun setProgressValues(value: Int, secondaryProgress: Int, duration: Int) {
        if (!seeking) {
            ProgressBarUtils.setProgress(seekBar, value, duration)
            seekBar.secondaryProgress = secondaryProgress
        }
    }

    override fun setRightSideButtonClickListener(listener: (() -> Unit)?) {
        rightSideButton.setOnClickListener { listener?.invoke() }
    }

    fun setRightSideButtonContent(drawable: Drawable?, contentDescription: String?) {
        rightSideButton.setContent(drawable, contentDescription)
        // Unlike buttons 0 to 3, this button is gated only by its drawable and rightSideVisible,
        // not by controlsVisible or seeking.
        rightSideButton.visibility = if (rightSideButton.drawable != null && rightSideVisible) View.VISIBLE else View.GONE
    }

    /**
     * Only stores the flag; the button's visibility changes the next time
     * setRightSideButtonContent runs or a drag ends.
     */
    override fun setRightSideButtonVisibility(visible: Boolean) {
        rightSideVisible = visible
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setSeekAllowed(value: Boolean) {
        // Enabling removes the touch blocker, restores focus and clears the thumb tint. Disabling
        // swallows touches, drops focus and gives the thumb a darker shade of the theme seek bar
        // colour.
        seekAllowed = value
        if (value) {
            seekBar.setOnTouchListener(null)
            seekBar.isFocusable = true

            // The thumb of the storyboard helper's seek bar is wrapped and mutated so that
            // clearing its tint affects only this drawable instance and not other users of the
            // same resource.
            setTintList(DrawableCompat.wrap(seekBar.storyboardHelper.seekBar.thumb).mutate(), null)
        } else {
            // Swallow touches so the seek bar cannot be dragged
            seekBar.setOnTouchListener { _, _ -> true }
            // Without focus, keyboard or D-pad input cannot move the thumb either, which matches
            // the blocked touches.
            seekBar.isFocusable = false

            // Keeps the colour's alpha, shifts the hue by one degree, keeps the saturation and
            // scales the brightness to 60 %. Opaque pure red, HSV (0, 1, 1), becomes HSV (1, 1,
            // 0.6) at alpha 255.
            val color = ThemeUtils.seekBarColor(seekBar.context.theme)
            val hsvTemp = FloatArray(3)
            val alpha = ((color shr 24 and 0xff) * 1.0f).toInt().coerceIn(0, 255)
            Color.colorToHSV(color, hsvTemp)
            // The modulo keeps the hue in the 0 to 360 range: 359.5 plus 1 gives 0.5.
            hsvTemp[0] = ((hsvTemp[0] + 1f) % 360).let { if (it < 0f) it + 360 else it }
            hsvTemp[1] = (hsvTemp[1] * 1.0f).coerceIn(0f, 1f)
            hsvTemp[2] = (hsvTemp[2] * 0.6f).coerceIn(0f, 1f)
            seekBar.setThumbColor(Color.HSVToColor(alpha, hsvTemp))
        }
    }

    override fun setSeekBarVisible(value: Boolean) {
        seekBarVisible = value
        // INVISIBLE rather than GONE, so the space below the controls keeps its size while the bar
        // is hidden.
        seekBar.visibility = if (value) View.VISIBLE else View.INVISIBLE
    }

    override fun setSeekListener(value: SeekListener?) {
        this.seekListener = value
    }

    override fun setSkipButtonClickListener(listener: (() -> Unit)?) {
        skipView.setButtonClickListener(listener)
    }

    override fun setSkipButtonText(text: String?) {
        skipView.setButtonText(text)
    }

    /**
     * Writes the three values to the seek bar's storyboard helper, asks it to update from its
     * current value, and invalidates the helper's seek bar so the change is drawn.
     */
    fun setStoryboardPosition(column: Int, offset: Int, index: Int) {
        val helper = seekBar.storyboardHelper
        helper.column = column
        helper.offset = offset
        helper.index = index
        helper.update(helper.current)
        helper.seekBar.invalidate()
    }

    override fun setSubtitleText(text: String?) {
        subtitleText.setTextOrHide(text)
    }

    override fun setTitleText(text: String?) {
        titleText.setTextOrHide(text)
    }

    override fun setTrackButtonClickListener(listener: (() -> Unit)?) {
        trackButton.setOnClickListener { listener?.invoke() }
    }

    override fun setTrackButtonSelected(selected: Boolean) {
        trackButton.isSelected = selected
    }

    override fun setTrackButtonVisibility(visible: Boolean) {
        trackButtonVisible = visible
        trackButton.isVisible = trackButtonVisible && controlsVisible
    }

    override fun setTrackChooserViewVisibility(visible: Boolean) {
        trackChooserView.isVisible = visible
    }

    fun setViewsClipped() {
        // Passes these views with true to ViewHelper.applyToViews, using this view as the root,
        // then does the same for the content advisory view's container.
        ViewHelper.applyToViews(
            this,
            setOf(
                upButton,
                topRightLayout,
                rightSideButton,
                bottomLayout,
                icon0, icon1, icon2, icon3
            ),
            true
        )
        ViewHelper.applyToViews(contentAdvisoryView, setOf(contentAdvisoryView.containerView), true)
    }

    override fun setVolumeButtonClickListener(listener: (() -> Unit)?) {
        volumeButton.setOnClickListener { listener?.invoke() }
    }

    override fun setVolumeButtonSelected(selected: Boolean) {
        volumeButton.isSelected = selected
    }

    override fun setVolumeButtonVisibility(visible: Boolean) {
        volumeButtonVisible = visible
        volumeButton.isVisible = volumeButtonVisible && controlsVisible
    }

    override fun setVolumeSliderMaxValue(max: Int) {
        volumeSlider.max = max
    }

    override fun setVolumeSliderValue(value: Int) {
        volumeSlider.progress = value
    }

    override fun setVolumeSliderVisibility(visible: Boolean) {
        volumeSlider.isVisible = visible
    }

    /**
     * Sets the shared gate and recomputes every gated control from its own stored flag, so
     * per-control requests made while the gate was closed take effect here.
     */
    fun updateButtonsVisibility(visible: Boolean) {
        controlsVisible = visible
        button0.visibility = if (isButton0Available()) View.VISIBLE else View.GONE
        button1.visibility = if (isButton1Available()) View.VISIBLE else View.GONE
        button2.visibility = if (isButton2Available()) View.VISIBLE else View.GONE
        button3.visibility = if (isButton3Available()) View.VISIBLE else View.GONE
        brightnessButton.isVisible = brightnessButtonVisible && controlsVisible
        volumeButton.isVisible = volumeButtonVisible && controlsVisible
        castContainer.visibility = if (castVisible && controlsVisible) View.VISIBLE else View.GONE
        trackButton.isVisible = trackButtonVisible && controlsVisible
        nextButton.isVisible = nextButtonVisible && controlsVisible
    }

    fun showSkipView(duration: Long) {
        // Does nothing if the view is already VISIBLE, so a call made while a fade-out is still
        // running is ignored and the fade-out still ends in GONE.
        if (skipView.visibility != VISIBLE) {
            if (duration > 0) {
                skipView.alpha = 0f
                skipView.visibility = VISIBLE
                // The listener is cleared because the view's animator is reused; otherwise the
                // fade-out's end callback, which sets GONE, would stay attached to this fade-in.
                skipView.animate()
                    .withLayer()
                    .alpha(1f)
                    .setDuration(duration)
                    .setListener(null)
            } else {
                skipView.visibility = VISIBLE
            }
        }
    }

    fun setInfoContent(drawable: Drawable?, text: String?) {
        infoText.text = text
        infoIcon.setImageContent(drawable, null)
        // Visibility follows only the text, so an icon passed with null or empty text stays
        // hidden.
        infoContainer.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Forwards user drags to seekListener. While the thumb is held, seeking is set and the title,
     * icon and buttons are hidden; on release they come back from their own flags.
     */
    private inner class SeekBarListener : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Only user drags are forwarded; progress set by setProgressValues does not call back
            // into the listener.
            if (fromUser) {
                seekListener?.onSeekProgress(seekBarProgress)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            // The listener is told before seeking becomes true, and it receives the fraction from
            // seekBarProgress, not the raw progress value.
            seekListener?.onSeekStart(seekBarProgress)
            seeking = true
            // INVISIBLE keeps every view's layout space, so the seek bar does not move while the
            // user drags it.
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
            // Cleared before the isButtonNAvailable() checks, which are false while seeking.
            seeking = false
            titleText.visibility = View.VISIBLE
            subtitleText.visibility = View.VISIBLE
            icon4.visibility = View.VISIBLE
            // The play/pause button is shown again even if setPlayPauseVisibility(false) hid it
            // before the drag.
            playPauseButton.visibility = View.VISIBLE
            button0.visibility = if (isButton0Available()) View.VISIBLE else View.GONE
            button1.visibility = if (isButton1Available()) View.VISIBLE else View.GONE
            button2.visibility = if (isButton2Available()) View.VISIBLE else View.GONE
            button3.visibility = if (isButton3Available()) View.VISIBLE else View.GONE
            // Same rule as setRightSideButtonContent: shown only with a drawable and
            // rightSideVisible.
            rightSideButton.visibility = if (rightSideButton.drawable != null && rightSideVisible) View.VISIBLE else View.GONE
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

}
