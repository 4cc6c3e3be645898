/*
 * Builds the touch player's control overlay: it inflates one layout into this FrameLayout, looks
 * up its texts, buttons, sliders and seek bar, and exposes setters for the control interfaces it
 * implements and for other callers. Most optional controls keep a requested-visibility flag that
 * is combined with controlsVisible, and buttons 0 to 3 also need a drawable and no active drag, so
 * updateButtonVisibility can re-apply the whole set in one call. The seek bar's listener sets
 * scrubbing while the user drags, which holds back playback-driven progress and duration updates
 * until the drag ends. The skip view fades in and out through its ViewPropertyAnimator, and
 * resetControls returns the overlay to an empty state.
 */
package com.obnomex.feature.player.mobile.presentation.control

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

import com.obnomex.tornado.player.control.SkipView
import com.obnomex.tornado.atom.Storyboard
import com.obnomex.tornado.player.widget.MobileTrackChooserView
import fr.m6.tornado.player.widget.PlayerSeekBar
import com.obnomex.tornado.player.widget.SliderView
import com.obnomex.tornado.player.widget.ContentAdvisoryView
import fr.m6.tornado.player.widget.PlayPauseButton

import fr.m6.tornado.atoms.resolveDrawableAttribute
import fr.m6.tornado.atoms.tornadoColorPrimary
import fr.m6.tornado.atoms.tornadoColorTertiary
import fr.m6.tornado.atoms.tornadoColorTertiary30

import androidx.core.content.ContextCompat

import fr.m6.tornado.view.setDrawable

import app.resources4.AnimationResources as AnimatorIds
import app.resources4.DrawableIds
import app.resources4.LayoutResources as LayoutIds
import app.resources4.AttrIds as SliderIcons
import app.resources4.ViewIds
import hu.welnovik.android.rtlmost.R

import fr.m6.tornado.view.setTextAndGoneIfNullOrEmpty as setTextOrGone



import androidx.core.graphics.drawable.DrawableCompat

import fr.m6.tornado.player.control.PlayingControlView.SeekListener

import androidx.core.graphics.drawable.DrawableCompat.setTintList
import controls.ProgressControlView
import playercontrol.VolumeControlView
import touchcontrol.BrightnessControlView
import advisory.AdvisoryView
import app.tracks.TrackSelectorView
import controls.VideoControlView
import trackchooser.TrackControlView

/**
 * Setters marked override come from the implemented control interfaces; the rest are extra public
 * API on this view.
 */
class TouchPlayingControlView :
    FrameLayout, ProgressControlView, VolumeControlView, BrightnessControlView, AdvisoryView, TrackControlView, VideoControlView {

    val contentView: View
    private val gradientView: View
    val titleText: TextView
    val subtitleText: TextView
    private val progressText: TextView
    private val durationText: TextView
    private val button0: ImageButton
    val button1: ImageButton
    val button2: ImageButton
    private val button3: ImageButton
    val rightSideButton: ImageButton
    private val castContainer: FrameLayout
    private val seekBar: PlayerSeekBar
    private val storyboard: Storyboard
    val playPauseButton: PlayPauseButton
    val progressBar: ProgressBar
    private val nextButton: ImageButton
    private val brightnessButton: ImageView
    val brightnessSlider: SliderView
    private val volumeButton: ImageView
    val volumeSlider: SliderView
    private val icon0: ImageView
    private val icon1: ImageView
    private val icon2: ImageView
    private val icon3: ImageView
    private val icon4: ImageView
    val upButton: ImageView
    private val trackButton: ImageView
    override val trackChooserView: MobileTrackChooserView
    private val topRightLayout: LinearLayout
    private val bottomLayout: ConstraintLayout
    /**
     * Receives the seek position as a fraction of the bar's max, both while dragging and once at
     * the end of a drag; it is separate from the start callback stored by setSeekListener.
     */
    var seekListener: SeekListener? = null
    /**
     * Set only through setSeekListener and run at drag start, after scrubbing is already true.
     */
    private var onSeekStart: (() -> Unit)? = null

    // true while the user drags the seek bar
    private var scrubbing = false
    private val fixedViews: Set<View>
    private val visibleViews: Set<View>
    /**
     * Requested visibility for each optional control; the view itself is shown only when its flag
     * and controlsVisible are both true, so a flag keeps its value while the controls are hidden
     * and comes back into effect on the next updateButtonVisibility(true).
     */
    private var brightnessVisible = false
    private var volumeVisible = false
    private var castVisible = true
    private var trackButtonVisible = true
    private var nextVisible = false
    private var rightSideVisible = true
    /**
     * Global switch read by every visibility rule below; updateButtonVisibility and resetControls
     * change it.
     */
    private var controlsVisible = true
    private var button0Visible = true
    private var button1Visible = true
    private var button2Visible = true
    private var button3Visible = true

    /**
     * Kotlin stores the initial false straight into the backing field without running this setter,
     * so touch blocking and the dimmed thumb take effect only on the first assignment.
     */
    var seekAllowed: Boolean = false
        @SuppressLint("ClickableViewAccessibility")
        set(value) {
            field = value
            if (value) {
                // Removing the blocking listener lets the SeekBar handle touches again, and
                // clearing the tint list on the mutated thumb drops the dimmed colour set in the
                // other branch.
                seekBar.setOnTouchListener(null)
                seekBar.isFocusable = true
                val thumb = DrawableCompat.wrap(seekBar.thumb).mutate()
                setTintList(thumb, null)
            } else {
                // Returning true consumes every touch, so the SeekBar never starts tracking and no
                // user progress change reaches SeekChangeListener.
                seekBar.setOnTouchListener { _, _ -> true }
                seekBar.isFocusable = false
                val thumbColor = seekBar.context.theme.tornadoColorPrimary()
                val thumbHsv = FloatArray(3)
                // Alpha is taken from the top byte of the primary colour; the mask keeps it in 0
                // to 255 even though shr keeps the sign.
                val thumbAlpha = ((thumbColor shr 24 and 0xff) * 1.0f).toInt().coerceIn(0, 255)
                Color.colorToHSV(thumbColor, thumbHsv)
                // Hue is moved by one degree and wrapped into 0 to 360, for example 359.5 becomes
                // 360.5 and then 0.5.
                val hue = (thumbHsv[0] + 1.0f) % 360.0f
                thumbHsv[0] = if (hue < 0.0f) hue + 360.0f else hue
                thumbHsv[1] = (thumbHsv[1] * 1.0f).coerceIn(0.0f, 1.0f)
                // Saturation is kept and brightness is scaled to 60 percent, so HSV (200, 0.8,
                // 1.0) becomes (201, 0.8, 0.6) with the original alpha.
                thumbHsv[2] = (thumbHsv[2] * 0.6f).coerceIn(0.0f, 1.0f)
                seekBar.setThumbColor(Color.HSVToColor(thumbAlpha, thumbHsv))
            }
        }

    var seekBarVisible: Boolean = true
        set(value) {
            field = value
            // INVISIBLE rather than GONE keeps the bar's space in the layout, so the surrounding
            // views do not move when it is hidden.
            seekBar.visibility = if (value) View.VISIBLE else View.INVISIBLE
        }

    /**
     * Property initializers run in declaration order before the init block, and context is already
     * set by the FrameLayout constructor.
     */
    private val doubleTapAnimator: Animator = AnimatorInflater.loadAnimator(context, AnimatorIds.double_tap_to_seek)
    private val skipView: SkipView
    private val infoLayer: Layer
    private val infoText: TextView
    private val infoIcon: ImageView
    val contentAdvisory: ContentAdvisoryView

    /**
     * With the default max of 10000, progress 2500 gives 0.25; if a caller sets max to 0 the float
     * division gives NaN or Infinity instead of throwing.
     */
    val seekBarProgress: Float
        get() = seekBar.progress.toFloat() / seekBar.max

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setSkipButtonText(text: String?) {
        skipView.setButtonText(text)
    }

    fun setSkipButtonClickListener(listener: (() -> Unit)?) {
        // A null listener is replaced by an empty lambda, so the skip view always holds a non-null
        // handler.
        skipView.setButtonClickListener(listener ?: {})
    }

    override fun setTitleText(text: String?) {
        titleText.setTextOrGone(text)
    }

    override fun setSubtitleText(text: String?) {
        subtitleText.setTextOrGone(text)
    }

    fun setProgressLeftText(text: String?) {
        progressText.text = text
    }

    fun setProgressRightText(text: String?) {
        // The duration text is left alone during a drag, so playback updates do not overwrite what
        // the drag shows there.
        if (!scrubbing) {
            durationText.text = text
        }
    }

    fun setVolumeButtonVisibility(visible: Boolean) {
        volumeVisible = visible
        // The same flag-and-controlsVisible rule is used by updateButtonVisibility, so both places
        // must agree.
        volumeButton.isVisible = volumeVisible && controlsVisible
    }

    override fun setVolumeButtonSelected(selected: Boolean) {
        volumeButton.isSelected = selected
    }

    fun setVolumeButtonClickListener(listener: (() -> Unit)?) {
        // A null listener still installs a wrapper that does nothing rather than clearing the
        // listener; the same pattern is used for every click setter here.
        volumeButton.setOnClickListener({ listener?.invoke() })
    }

    override fun setVolumeSliderVisibility(visible: Boolean) {
        volumeSlider.isVisible = visible
    }

    fun setVolumeSliderMaxValue(maxValue: Int) {
        volumeSlider.setMax(maxValue)
    }

    override fun setVolumeSliderValue(value: Int) {
        volumeSlider.setProgress(value)
    }

    fun setBrightnessButtonVisibility(visible: Boolean) {
        brightnessVisible = visible
        brightnessButton.isVisible = brightnessVisible && controlsVisible
    }

    override fun setBrightnessButtonSelected(selected: Boolean) {
        brightnessButton.isSelected = selected
    }

    fun setBrightnessButtonClickListener(listener: (() -> Unit)?) {
        brightnessButton.setOnClickListener({ listener?.invoke() })
    }

    override fun setBrightnessSliderVisibility(visible: Boolean) {
        brightnessSlider.isVisible = visible
    }

    fun setBrightnessSliderMaxValue(maxValue: Int) {
        brightnessSlider.setMax(maxValue)
    }

    fun setBrightnessSliderValue(value: Int) {
        brightnessSlider.setProgress(value)
    }

    override fun setTrackButtonVisibility(visible: Boolean) {
        trackButtonVisible = visible
        trackButton.isVisible = trackButtonVisible && controlsVisible
    }

    override fun setTrackButtonSelected(selected: Boolean) {
        trackButton.isSelected = selected
    }

    fun setTrackButtonClickListener(listener: (() -> Unit)?) {
        trackButton.setOnClickListener({ listener?.invoke() })
    }

    override fun setTrackChooserViewVisibility(visible: Boolean) {
        trackChooserView.isVisible = visible
    }

    fun setButton3Visibility(visible: Boolean) {
        button3Visible = visible
        // The flag is stored first because isButton3Shown reads it; the view also stays hidden
        // while it has no drawable, controls are hidden or a drag is active.
        button3.isVisible = isButton3Shown
    }

    override fun setButton1Visibility(visible: Boolean) {
        button1Visible = visible
        // Since scrubbing is read only when a setter like this runs, starting or ending a drag
        // does not by itself hide or show any numbered button.
        button1.isVisible = isButton1Shown
    }

    override fun setButton2Visibility(visible: Boolean) {
        button2Visible = visible
        button2.isVisible = isButton2Shown
    }

    fun setNextButtonVisibility(visible: Boolean) {
        nextVisible = visible
        nextButton.isVisible = nextVisible && controlsVisible
    }

    fun setRightSideButtonVisibility(visible: Boolean) {
        // Only the flag is stored; the button's visibility changes on the next
        // setRightSideButtonContent call, and updateButtonVisibility never touches it.
        rightSideVisible = visible
    }

    fun setCastButtonVisibility(visible: Boolean) {
        castVisible = visible
        castContainer.isVisible = castVisible && controlsVisible
    }

    fun setButton0Visibility(visible: Boolean) {
        button0Visible = visible
        button0.isVisible = isButton0Shown
    }

    override fun setPlayPauseVisibility(visible: Boolean) {
        // INVISIBLE keeps the button's space, so views placed relative to it keep their positions.
        playPauseButton.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setButton1ClickListener(listener: (() -> Unit)?) {
        button1.setOnClickListener({ listener?.invoke() })
    }

    fun setButton2ClickListener(listener: (() -> Unit)?) {
        button2.setOnClickListener({ listener?.invoke() })
    }

    fun setButton0ClickListener(listener: (() -> Unit)?) {
        button0.setOnClickListener({ listener?.invoke() })
    }

    fun setRightSideButtonContent(icon: Drawable?, altText: String?) {
        rightSideButton.setDrawable(icon, altText)
        // Shown only when a drawable is present and the stored flag allows it; controlsVisible is
        // not part of this rule.
        rightSideButton.isVisible = rightSideButton.drawable != null && rightSideVisible
    }

    fun updateProgress(progress: Int, secondaryProgress: Int, animationDuration: Int) {
        if (!scrubbing) {
            // Progress from playback is dropped during a drag so the thumb stays under the finger;
            // animationDuration is used only as a flag, any positive value turns animation on.
            seekBar.setProgress(progress, animationDuration > 0)
            seekBar.secondaryProgress = secondaryProgress
        }
    }

    /** Runs [onSeekStart] when a drag on the seek bar starts. */
    fun setSeekListener(onSeekStart: () -> Unit) {
        this.onSeekStart = onSeekStart
    }

    /**
     * Keeps the current max and zeroes both progress values.
     */
    fun clearProgress() = setProgressValues(0, 0, seekBar.max)

    fun setProgressValues(progress: Int, secondaryProgress: Int, max: Int) {
        // Max is set before progress so the new values are measured against the new range;
        // updateProgress still skips the values if a drag is active.
        seekBar.max = max
        updateProgress(progress, secondaryProgress, 0)
    }

    fun setSeekBarColors(trackColor: Int, progressColor: Int, thumbColor: Int) {
        // The delegate's colours are set before its progress drawable is rebuilt, so the rebuilt
        // drawable uses the new track and progress colours.
        val helper = seekBar.delegate
        helper.bgColor = trackColor
        helper.progressColor = progressColor
        seekBar.setThumbColor(thumbColor)
        // The progress drawable is rebuilt and then invalidated, so the new colours draw without
        // waiting for a progress change.
        helper.setProgressDrawable(helper.progressDrawableResId)
        seekBar.invalidate()
    }

    fun setRightSideButtonClickListener(listener: (() -> Unit)?) {
        rightSideButton.setOnClickListener({ listener?.invoke() })
    }

    /**
     * Each numbered button needs a drawable, its own flag, visible controls and no active drag, so
     * setting a flag alone never shows an empty button.
     */
    val isButton1Shown get() = (button1.drawable != null) && button1Visible && controlsVisible && !scrubbing
    val isButton2Shown get() = (button2.drawable != null) && button2Visible && controlsVisible && !scrubbing
    val isButton3Shown get() = (button3.drawable != null) && button3Visible && controlsVisible && !scrubbing
    val isButton0Shown get() = (button0.drawable != null) && button0Visible && controlsVisible && !scrubbing

    /**
     * Returns every control to an empty state; listeners are replaced with no-op wrappers, texts
     * and drawables are cleared, and the optional buttons are hidden through their setters so
     * their flags become false.
     */
    fun resetControls() {
        setTitleText(null)
        setSubtitleText(null)
        playPauseButton.status = null
        setButton0Content(null, null)
        setButton0ClickListener(null)
        button1.setDrawable(null, null)
        // The drawable is cleared before visibility is recomputed, so isButton1Shown is false and
        // the button hides whatever the other flags are.
        button1.isVisible = isButton1Shown
        setButton1ClickListener(null)
        button2.setDrawable(null, null)
        button2.isVisible = isButton2Shown
        setButton2ClickListener(null)
        setButton3Content(null, null)
        setButton3ClickListener(null)
        setNextButtonVisibility(false)
        setNextButtonClickListener(null)
        // controlsVisible is set back to true after the buttons are already hidden by their
        // missing drawables, so they stay hidden until new content is set.
        controlsVisible = true
        titleText.isVisible = true
        subtitleText.isVisible = true
        // Only the view is hidden here; trackButtonVisible and castVisible keep their values, so a
        // later updateButtonVisibility(true) shows these views again if those flags are true.
        trackButton.isVisible = false
        // Clearing scrubbing lets updateProgress and setProgressRightText accept values again even
        // if a drag was cut off.
        scrubbing = false
        setInfoContent(null, null)
        castContainer.isVisible = false
        setRightSideButtonContent(null, null)
        setRightSideButtonClickListener(null)
        contentAdvisory.apply {
            setTitle(null)
            setDescription(null)
            setIconsList(emptyList())
            isVisible = false
        }
        setVolumeButtonVisibility(false)
        setVolumeButtonSelected(false)
        setVolumeButtonClickListener(null)
        setVolumeSliderVisibility(false)
        setBrightnessButtonVisibility(false)
        setBrightnessButtonSelected(false)
        setBrightnessButtonClickListener(null)
        setBrightnessSliderVisibility(false)
    }

    fun setNextButtonClickListener(listener: (() -> Unit)?) {
        nextButton.setOnClickListener({ listener?.invoke() })
    }

    fun setButton0Content(icon: Drawable?, altText: String?) {
        button0.setDrawable(icon, altText)
        button0.isVisible = isButton0Shown
    }

    fun setButton3Content(icon: Drawable?, altText: String?) {
        button3.setDrawable(icon, altText)
        button3.isVisible = isButton3Shown
    }

    fun setButton0Enabled(enabled: Boolean) {
        button0.isEnabled = enabled
    }

    fun setButton1Enabled(enabled: Boolean) {
        button1.isEnabled = enabled
    }

    override fun setButton2Enabled(enabled: Boolean) {
        button2.isEnabled = enabled
    }

    fun setButton3Enabled(enabled: Boolean) {
        button3.isEnabled = enabled
    }

    fun setButton3ClickListener(listener: (() -> Unit)?) {
        button3.setOnClickListener({ listener?.invoke() })
    }

    /**
     * Re-applies every flag-based rule with the new global switch; the right-side button, the
     * sliders and the texts are not part of this pass.
     */
    fun updateButtonVisibility(controlsVisible: Boolean) {
        this.controlsVisible = controlsVisible
        button0.isVisible = isButton0Shown
        button1.isVisible = isButton1Shown
        button2.isVisible = isButton2Shown
        button3.isVisible = isButton3Shown
        brightnessButton.isVisible = brightnessVisible && this.controlsVisible
        volumeButton.isVisible = volumeVisible && this.controlsVisible
        castContainer.isVisible = castVisible && this.controlsVisible
        trackButton.isVisible = trackButtonVisible && this.controlsVisible
        nextButton.isVisible = nextVisible && this.controlsVisible
    }

    /**
     * Icon4 is not in this set.
     */
    fun applyViewClipping() {
        clipDescendants(
            setOf(
                upButton, topRightLayout, rightSideButton, bottomLayout,
                icon0, icon1, icon2, icon3
            ), true
        )
        contentAdvisory.clipDescendants(setOf(contentAdvisory.getChildAt(0)), true)
    }

    fun setInfoContent(icon: Drawable?, text: String?) {
        infoText.text = text
        infoIcon.setDrawable(icon, null)
        // The layer is shown only for non-empty text; an icon alone keeps it hidden, while the
        // icon is still stored.
        infoLayer.isVisible = text.isNullOrEmpty().not()
    }

    fun setCastButton(castButton: View) {
        // The previous cast button is removed first, so the container holds only the latest one.
        castContainer.removeAllViews()
        castContainer.addView(castButton)
    }

    fun hideSkipView(duration: Long) {
        // Nothing happens unless the view is fully VISIBLE, so a repeated hide does not restart
        // the fade.
        if (skipView.visibility == View.VISIBLE) {
            if (duration > 0L) {
                skipView.animate().withLayer().alpha(0f).setDuration(duration).setListener(
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // GONE is set only when the fade finishes, so the view keeps its space
                            // and stays touchable during the fade.
                            skipView.visibility = View.GONE
                        }
                    }
                )
            } else {
                skipView.visibility = View.GONE
            }
        }
    }

    fun showSkipView(duration: Long) {
        // Runs when the view is hidden or still partly faded, for example halfway through a hide
        // at alpha 0.5.
        if (skipView.visibility != View.VISIBLE || skipView.alpha < 1f) {
            // The listener is cleared before cancelling so the end callback of a pending hide does
            // not set GONE after the view has been shown again; the listener also persists on the
            // view's animator across animations.
            skipView.animate().setListener(null).cancel()
            if (duration > 0L) {
                // Alpha starts at 0 before the view becomes VISIBLE, so the fade always runs from
                // fully transparent.
                skipView.alpha = 0f
                skipView.visibility = View.VISIBLE
                skipView.animate().withLayer().alpha(1f).setDuration(duration).setListener(null)
            } else {
                skipView.alpha = 1f
                skipView.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        const val DEFAULT_PROGRESS_INDEX = 0
    }

    init {
        // 7 dp is converted to pixels for the thumb offset, for example 21 px on a screen with
        // density 3.0.
        val thumbSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7.0f, resources.displayMetrics).toInt()
        // attachToRoot is true, so the layout's views become children of this FrameLayout and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(LayoutIds.layout_control_player_playing, this, true)

        contentView = findViewById(ViewIds.constraintLayout_playingControl_content)
        gradientView = findViewById<View>(R.id.container_playingControl_gradient).apply {
            val edgeColor = context.theme.tornadoColorTertiary()
            val middleColor = context.theme.tornadoColorTertiary30()
            // Four evenly spaced stops at 0, one third, two thirds and the bottom put the edge
            // colour at the top and bottom and hold tertiary30 across the middle third.
            background = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    edgeColor,
                    middleColor,
                    middleColor,
                    edgeColor
                )
            )
        }
        titleText = findViewById(ViewIds.textView_playingControl_title)
        subtitleText = findViewById(ViewIds.textView_playingControl_subtitle)
        progressText = findViewById(ViewIds.textView_playingControl_progress)
        durationText = findViewById(ViewIds.textView_playingControl_duration)
        button0 = findViewById(ViewIds.imageButton_playingControl_0)
        button1 = findViewById(ViewIds.imageButton_playingControl_1)
        button2 = findViewById(ViewIds.imageButton_playingControl_2)
        button3 = findViewById(ViewIds.imageButton_playingControl_3)
        rightSideButton = findViewById(ViewIds.imageButton_rightSide)
        castContainer = findViewById(ViewIds.container_playingControl_cast)
        seekBar = findViewById(ViewIds.seekBar_playingControl)
        storyboard = findViewById(ViewIds.storyboard_playingControl)
        playPauseButton = findViewById(ViewIds.playPauseButton_playingControl)
        progressBar = findViewById(ViewIds.progressBar_playingControl)
        nextButton = findViewById(ViewIds.imageButton_playingControl_next)
        brightnessButton = findViewById(ViewIds.imageButton_playingControl_brightness)
        brightnessSlider = findViewById(ViewIds.sliderView_playingControl_brightnessSlider)
        brightnessSlider.setStartIcon(context.resolveDrawableAttribute(SliderIcons.levellist_brightness))
        volumeButton = findViewById(ViewIds.imageButton_playingControl_volume)
        volumeSlider = findViewById(ViewIds.sliderView_playingControl_volumeSlider)
        volumeSlider.setStartIcon(context.resolveDrawableAttribute(SliderIcons.levellist_volume))
        icon0 = findViewById(ViewIds.imageView_playingControl_icon0)
        icon1 = findViewById(ViewIds.imageView_playingControl_icon1)
        icon2 = findViewById(ViewIds.imageView_playingControl_icon2)
        icon3 = findViewById(ViewIds.imageView_playingControl_icon3)
        icon4 = findViewById(ViewIds.imageView_playingControl_icon4)
        upButton = findViewById(ViewIds.imageButton_playingControl_up)
        trackButton = findViewById(ViewIds.imageButton_playingControl_tracks)
        trackChooserView = findViewById(ViewIds.trackChooserView_playingControl)
        topRightLayout = findViewById(ViewIds.linearLayout_playingControl_topRight)
        bottomLayout = findViewById(ViewIds.constraintLayout_playingControl_bottom)
        // A max of 10000 gives fine steps for the fraction passed to seekListener;
        // setProgressValues can replace it.
        seekBar.max = 10_000
        seekBar.setThumb(ContextCompat.getDrawable(seekBar.context, DrawableIds.ic_thumb))
        seekBar.setThumbOffset(thumbSize)
        // The listener is attached here, after seekBar is assigned, because it reads and writes
        // state in this view.
        seekBar.setOnSeekBarChangeListener(SeekChangeListener())
        fixedViews = setOf(
            titleText,
            subtitleText,
            icon4,
            playPauseButton,
            button1,
            button2,
            button3,
            rightSideButton,
            volumeSlider,
            brightnessSlider,
            upButton,
            topRightLayout,
            nextButton,
            progressText,
            durationText,
            seekBar,
            bottomLayout,
            gradientView
        )
        visibleViews = setOf(
            titleText,
            subtitleText,
            icon4,
            playPauseButton,
            button0,
            button1,
            button2,
            rightSideButton,
            volumeSlider,
            brightnessSlider,
            upButton,
            volumeButton,
            brightnessButton,
            trackButton,
            castContainer,
            progressText,
            durationText,
            seekBar,
            nextButton,
            gradientView
        )
        skipView = findViewById(ViewIds.skipView_playingControl)
        infoLayer = findViewById(ViewIds.container_playingControl_info)
        infoText = findViewById(ViewIds.textView_playingControl_info)
        infoIcon = findViewById(ViewIds.imageView_playingControl_info)
        contentAdvisory = findViewById(ViewIds.contentAdvisory_playingControl)
    }

    /**
     * Inner class so it can set scrubbing and reach seekListener and onSeekStart on the outer
     * view.
     */
    private inner class SeekChangeListener : SeekBar.OnSeekBarChangeListener {

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Only user drags are reported, so progress set by updateProgress is not sent back to
            // seekListener.
            if (fromUser) {
                seekListener?.onSeekChange(progress.toFloat() / seekBar.max)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            // scrubbing is set before the callback so any progress update made from it is already
            // held back.
            scrubbing = true
            onSeekStart?.invoke()
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            // scrubbing is cleared before reporting the final fraction, so a progress update made
            // from onSeekEnd is applied.
            scrubbing = false
            seekListener?.onSeekEnd(seekBar.progress.toFloat() / seekBar.max)
        }
    }
}
