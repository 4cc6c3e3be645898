/*
 * Builds a touch overlay for a video player from an inflated layout and exposes setters that
 * callers use to drive button icons, visibility, selection, sliders, texts and click listeners.
 * For most optional controls, visibility combines a per-control flag stored in a field with the
 * shared controlsVisible flag. Each setter therefore records its flag before recomputing the view,
 * and setControlsAvailable re-applies all of them at once. Playback position, duration, seek
 * permission and the two progress labels live in one MutableStateFlow that a Compose seek bar
 * collects, and a seek from that bar is passed to every registered SeekListener. All three
 * constructors run the same inflation and lookup sequence, so the view is fully wired as soon as
 * any constructor returns.
 */
package com.obnomex.feature.player.presentation.mobile.control

import a70.PlaybackControlView
import a70.PlaybackState
import com.obnomex.tornado.player.control.PlayingControlView
import skipcontrol.SkipControlView
import a70.TrackControlView
import a70.VolumeControlView
import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.helper.widget.Layer
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import replay.filters.PlaybackControl
import com.obnomex.tornado.compose.molecule.button.TornadoButton
import com.obnomex.tornado.mobile.player.widget.MobileTrackChooserView
import com.obnomex.tornado.mobile.player.widget.SliderView
import com.obnomex.tornado.player.widget.ContentAdvisoryView
import com.obnomex.tornado.player.widget.PlayPauseButton
import d70.ClickAdapter
import ea0.getThemeGradientEnd
import ea0.getThemeGradientStart
import androidx.core.content.ContextCompat
import ea0.setButtonIcon
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import fr.m6.tornado.view.setTextAndGoneIfNullOrEmpty as setTextOrGone
import app.tracking2.ActionListener
import views.setViewsVisible
import hu.welnovik.android.rtlmost.R
import yr.BrightnessControlViewDelegate
import com.obnomex.tornado.player.control.PlayingControlView.SeekListener
import yr.TrackChooserProvider

/**
 * Implements several control-view interfaces, so one instance can be handed to each collaborator
 * that knows only one of those roles; the override functions below each set a view property, a
 * flag or the shared flow.
 */
class TouchPlayingControlView : FrameLayout,
    PlayingControlView,
    BrightnessControlViewDelegate,
    TrackChooserProvider,
    PlaybackControlView,
    TrackControlView,
    VolumeControlView,
    SkipControlView {

    /**
     * Loaded from the animator resource in a property initializer, which Kotlin runs after the
     * FrameLayout super constructor and before the secondary constructor body, so context is
     * already available here.
     */
    private val doubleTapAnimator = AnimatorInflater.loadAnimator(
        context,
        R.anim.double_tap_to_seek
    )

    /**
     * Read by every isButtonNAvailable getter; while true, button0 to button3 resolve to hidden
     * whatever their own flags say.
     */
    private var isInteractionLocked = false

    /**
     * Receives each seek from the Compose seek bar in insertion order; the set is iterated
     * directly inside onSeek, so a listener must not add or remove listeners from within onSeekTo,
     * or iteration over this LinkedHashSet throws ConcurrentModificationException.
     */
    override val seekListeners = mutableSetOf<SeekListener>()
    /**
     * Caller-requested visibility for buttons 0 to 3, kept apart from the actual view state so
     * setControlsAvailable can restore each button when controls come back.
     */
    private var button0Allowed = true
    private var button1Allowed = true
    private var button2Allowed = true
    private var button3Allowed = true
    /**
     * Stored by setRightSideButtonVisibility but applied to the view only inside
     * setRightSideButtonIcon.
     */
    private var rightSideButtonVisible = true
    /**
     * Shared gate: each gated control is shown only when its own flag and this one are both true.
     * It starts true, so setters called before setControlsAvailable take effect immediately.
     */
    private var controlsVisible = true
    /**
     * Initial per-control flags: brightness, volume and next start hidden, while cast and track
     * start allowed, so the latter appear as soon as controls are available.
     */
    private var brightnessButtonVisible = false
    private var volumeButtonVisible = false
    private var castButtonVisible = true
    private var trackButtonVisible = true
    private var nextButtonVisible = false

    /**
     * Single source of truth for the seek bar. Every writer uses update with copy, so changing one
     * field keeps the others, and the Compose content reads the whole snapshot on each emission.
     */
    private val playbackState = MutableStateFlow(PlaybackState())

    val contentView: View
    internal val skipButton: TornadoButton
    private val infoLayer: Layer
    private val infoTextView: TextView
    private val infoImageView: ImageView
    val contentAdvisoryView: ContentAdvisoryView
    private val titleTextView: TextView
    private val subtitleTextView: TextView
    private val button0: ImageButton
    private val button1: ImageButton
    private val button2: ImageButton
    private val button3: ImageButton
    val rightSideButton: ImageButton
    private val castContainer: FrameLayout
    val playPauseButton: PlayPauseButton
    private val nextButton: ImageButton
    private val brightnessButton: ImageView
    private val brightnessSlider: SliderView
    private val volumeButton: ImageView
    private val volumeSlider: SliderView
    private val iconView0: ImageView
    private val iconView1: ImageView
    private val iconView2: ImageView
    private val iconView3: ImageView
    private val iconView4: ImageView
    val upButton: ImageView
    private val trackButton: ImageView
    override val trackChooserView: MobileTrackChooserView
    private val topRightLayout: LinearLayout
    private val bottomLayout: ConstraintLayout

    /**
     * Both sets are filled at the end of every constructor; besides fields, they hold the gradient
     * and seek bar views, which exist only as constructor locals and have no field of their own.
     */
    private val defaultVisibleViews: Set<View>
    private val allControlViews: Set<View>

    /**
     * Every val view field must be definitely assigned in each constructor, which is why this body
     * is repeated in the two constructors below; a change here has to be copied into both to keep
     * the three paths identical.
     */
    constructor(context: Context) : super(context) {
        // attachToRoot is true, so the layout's root becomes a child of this FrameLayout and every
        // findViewById below searches that subtree.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_control_player_playing, this, true)
        contentView = findViewById(R.id.constraintLayout_playingControl_content)

        val gradientView = findViewById<View>(R.id.container_playingControl_gradient)
        with(gradientView) {
            // Fades from the theme's edge colour at the top and bottom towards the middle colour
            val gradientStart = getThemeGradientStart(context.theme)
            val gradientEnd = getThemeGradientEnd(context.theme)
            // The four colours are spread evenly top to bottom: with start S and end E, the colour
            // is S at the top, E at one third, E at two thirds and S at the bottom, leaving a flat
            // E band across the middle third.
            background = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    gradientStart,
                    gradientEnd,
                    gradientEnd,
                    gradientStart
                )
            )
        }

        skipButton = findViewById(R.id.tornadoButton_playingControl_skip)
        infoLayer = findViewById(R.id.container_playingControl_info)
        infoTextView = findViewById(R.id.textView_playingControl_info)
        infoImageView = findViewById(R.id.imageView_playingControl_info)
        contentAdvisoryView = findViewById(R.id.contentAdvisory_playingControl)
        titleTextView = findViewById(R.id.textView_playingControl_title)
        subtitleTextView = findViewById(R.id.textView_playingControl_subtitle)
        button0 = findViewById(R.id.imageButton_playingControl_0)
        button1 = findViewById(R.id.imageButton_playingControl_1)
        button2 = findViewById(R.id.imageButton_playingControl_2)
        button3 = findViewById(R.id.imageButton_playingControl_3)
        rightSideButton = findViewById(R.id.imageButton_rightSide)
        castContainer = findViewById(R.id.container_playingControl_cast)
        // The seek bar is Compose content hosted inside the View tree; it subscribes to
        // playbackState, so any setter that updates the flow triggers recomposition without
        // touching this view.
        val seekBarView = findViewById<ComposeView>(R.id.playerSeekBarView_playingControl).apply {
            // Disposes the composition, and with it the flow collection, when the view detaches
            // from its window or is released from a pooling container.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            setContent {
                // collectAsState starts from the flow's current value, so state set before
                // attachment appears on the first frame.
                val state by playbackState.collectAsState()
                // Long values become Float here, and Float is exact only up to 2^24, so a position
                // of 16,777,217 is passed as 16,777,216.
                PlaybackControl(
                    20.dp,
                    state.duration.toFloat(),
                    state.position.toFloat(),
                    enabled = state.isSeekAllowed,
                    onSeek = { position ->
                        for (listener in seekListeners) {
                            // The Float seek position is truncated toward zero by toLong, so
                            // 1500.9 reaches listeners as 1500.
                            listener.onSeekTo(position.toLong())
                        }
                    },
                    leftText = AnnotatedString(state.leftText.orEmpty()),
                    rightText = AnnotatedString(state.rightText.orEmpty())
                )
            }
        }
        playPauseButton =
            findViewById(R.id.playPauseButton_playingControl)
        findViewById<ProgressBar>(R.id.progressBar_playingControl)
        nextButton = findViewById(R.id.imageButton_playingControl_next)
        brightnessButton =
            findViewById(R.id.imageButton_playingControl_brightness)
        brightnessSlider =
            findViewById(R.id.sliderView_playingControl_brightnessSlider)
        // Each slider gets its start icon from a drawable resource, loaded once per construction
        // through ContextCompat.
        brightnessSlider.setStartIcon(
            ContextCompat.getDrawable(
                getContext(),
                R.drawable.levellist_brightness
            )
        )
        volumeButton = findViewById(R.id.imageButton_playingControl_volume)
        volumeSlider = findViewById(R.id.sliderView_playingControl_volumeSlider)
        volumeSlider.setStartIcon(
            ContextCompat.getDrawable(
                getContext(),
                R.drawable.levellist_volume
            )
        )
        iconView0 = findViewById(R.id.imageView_playingControl_icon0)
        iconView1 = findViewById(R.id.imageView_playingControl_icon1)
        iconView2 = findViewById(R.id.imageView_playingControl_icon2)
        iconView3 = findViewById(R.id.imageView_playingControl_icon3)
        iconView4 = findViewById(R.id.imageView_playingControl_icon4)
        upButton = findViewById(R.id.imageButton_playingControl_up)
        trackButton = findViewById(R.id.imageButton_playingControl_tracks)
        trackChooserView = findViewById(R.id.trackChooserView_playingControl)
        topRightLayout = findViewById(R.id.linearLayout_playingControl_topRight)
        bottomLayout = findViewById(R.id.constraintLayout_playingControl_bottom)

        defaultVisibleViews = setOf(
            titleTextView,
            subtitleTextView,
            iconView4,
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
            seekBarView,
            bottomLayout,
            gradientView
        )

        allControlViews = setOf(
            titleTextView,
            subtitleTextView,
            iconView4,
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
            seekBarView,
            nextButton,
            gradientView
        )
    }

    /**
     * Same sequence as the single-argument constructor; attrs are only forwarded to FrameLayout
     * and not read in this body.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_control_player_playing, this, true)
        contentView = findViewById(R.id.constraintLayout_playingControl_content)

        val gradientView = findViewById<View>(R.id.container_playingControl_gradient)
        with(gradientView) {
            // Fades from the theme's edge colour at the top and bottom towards the middle colour
            val gradientStart = getThemeGradientStart(context.theme)
            val gradientEnd = getThemeGradientEnd(context.theme)
            background = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    gradientStart,
                    gradientEnd,
                    gradientEnd,
                    gradientStart
                )
            )
        }

        skipButton = findViewById(R.id.tornadoButton_playingControl_skip)
        infoLayer = findViewById(R.id.container_playingControl_info)
        infoTextView = findViewById(R.id.textView_playingControl_info)
        infoImageView = findViewById(R.id.imageView_playingControl_info)
        contentAdvisoryView = findViewById(R.id.contentAdvisory_playingControl)
        titleTextView = findViewById(R.id.textView_playingControl_title)
        subtitleTextView = findViewById(R.id.textView_playingControl_subtitle)
        button0 = findViewById(R.id.imageButton_playingControl_0)
        button1 = findViewById(R.id.imageButton_playingControl_1)
        button2 = findViewById(R.id.imageButton_playingControl_2)
        button3 = findViewById(R.id.imageButton_playingControl_3)
        rightSideButton = findViewById(R.id.imageButton_rightSide)
        castContainer = findViewById(R.id.container_playingControl_cast)
        val seekBarView = findViewById<ComposeView>(R.id.playerSeekBarView_playingControl).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            setContent {
                val state by playbackState.collectAsState()
                PlaybackControl(
                    20.dp,
                    state.duration.toFloat(),
                    state.position.toFloat(),
                    enabled = state.isSeekAllowed,
                    onSeek = { position ->
                        for (listener in seekListeners) {
                            listener.onSeekTo(position.toLong())
                        }
                    },
                    leftText = AnnotatedString(state.leftText.orEmpty()),
                    rightText = AnnotatedString(state.rightText.orEmpty())
                )
            }
        }
        playPauseButton = findViewById(R.id.playPauseButton_playingControl)
        findViewById<ProgressBar>(R.id.progressBar_playingControl)
        nextButton = findViewById(R.id.imageButton_playingControl_next)
        brightnessButton =
            findViewById(R.id.imageButton_playingControl_brightness)
        brightnessSlider =
            findViewById(R.id.sliderView_playingControl_brightnessSlider)
        brightnessSlider.setStartIcon(
            ContextCompat.getDrawable(
                getContext(),
                R.drawable.levellist_brightness
            )
        )
        volumeButton = findViewById(R.id.imageButton_playingControl_volume)
        volumeSlider = findViewById(R.id.sliderView_playingControl_volumeSlider)
        volumeSlider.setStartIcon(
            ContextCompat.getDrawable(
                getContext(),
                R.drawable.levellist_volume
            )
        )
        iconView0 = findViewById(R.id.imageView_playingControl_icon0)
        iconView1 = findViewById(R.id.imageView_playingControl_icon1)
        iconView2 = findViewById(R.id.imageView_playingControl_icon2)
        iconView3 = findViewById(R.id.imageView_playingControl_icon3)
        iconView4 = findViewById(R.id.imageView_playingControl_icon4)
        upButton = findViewById(R.id.imageButton_playingControl_up)
        trackButton = findViewById(R.id.imageButton_playingControl_tracks)
        trackChooserView = findViewById(R.id.trackChooserView_playingControl)
        topRightLayout = findViewById(R.id.linearLayout_playingControl_topRight)
        bottomLayout = findViewById(R.id.constraintLayout_playingControl_bottom)

        defaultVisibleViews = setOf(
            titleTextView,
            subtitleTextView,
            iconView4,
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
            seekBarView,
            bottomLayout,
            gradientView
        )

        allControlViews = setOf(
            titleTextView,
            subtitleTextView,
            iconView4,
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
            seekBarView,
            nextButton,
            gradientView
        )
    }

    /**
     * Same body again, with attrs and defStyleAttr handed only to the FrameLayout constructor.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_control_player_playing, this, true)
        contentView = findViewById(R.id.constraintLayout_playingControl_content)

        val gradientView = findViewById<View>(R.id.container_playingControl_gradient)
        with(gradientView) {
            // Fades from the theme's edge colour at the top and bottom towards the middle colour
            val gradientStart = getThemeGradientStart(context.theme)
            val gradientEnd = getThemeGradientEnd(context.theme)
            background = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    gradientStart,
                    gradientEnd,
                    gradientEnd,
                    gradientStart
                )
            )
        }

        skipButton = findViewById(R.id.tornadoButton_playingControl_skip)
        infoLayer = findViewById(R.id.container_playingControl_info)
        infoTextView = findViewById(R.id.textView_playingControl_info)
        infoImageView = findViewById(R.id.imageView_playingControl_info)
        contentAdvisoryView = findViewById(R.id.contentAdvisory_playingControl)
        titleTextView = findViewById(R.id.textView_playingControl_title)
        subtitleTextView = findViewById(R.id.textView_playingControl_subtitle)
        button0 = findViewById(R.id.imageButton_playingControl_0)
        button1 = findViewById(R.id.imageButton_playingControl_1)
        button2 = findViewById(R.id.imageButton_playingControl_2)
        button3 = findViewById(R.id.imageButton_playingControl_3)
        rightSideButton = findViewById(R.id.imageButton_rightSide)
        castContainer = findViewById(R.id.container_playingControl_cast)
        val seekBarView = findViewById<ComposeView>(R.id.playerSeekBarView_playingControl).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            setContent {
                val state by playbackState.collectAsState()
                PlaybackControl(
                    20.dp,
                    state.duration.toFloat(),
                    state.position.toFloat(),
                    enabled = state.isSeekAllowed,
                    onSeek = { position ->
                        for (listener in seekListeners) {
                            listener.onSeekTo(position.toLong())
                        }
                    },
                    leftText = AnnotatedString(state.leftText.orEmpty()),
                    rightText = AnnotatedString(state.rightText.orEmpty())
                )
            }
        }
        playPauseButton = findViewById(R.id.playPauseButton_playingControl)
        findViewById<ProgressBar>(R.id.progressBar_playingControl)
        nextButton = findViewById(R.id.imageButton_playingControl_next)
        brightnessButton =
            findViewById(R.id.imageButton_playingControl_brightness)
        brightnessSlider =
            findViewById(R.id.sliderView_playingControl_brightnessSlider)
        brightnessSlider.setStartIcon(
            ContextCompat.getDrawable(
                getContext(),
                R.drawable.levellist_brightness
            )
        )
        volumeButton = findViewById(R.id.imageButton_playingControl_volume)
        volumeSlider = findViewById(R.id.sliderView_playingControl_volumeSlider)
        volumeSlider.setStartIcon(
            ContextCompat.getDrawable(
                getContext(),
                R.drawable.levellist_volume
            )
        )
        iconView0 = findViewById(R.id.imageView_playingControl_icon0)
        iconView1 = findViewById(R.id.imageView_playingControl_icon1)
        iconView2 = findViewById(R.id.imageView_playingControl_icon2)
        iconView3 = findViewById(R.id.imageView_playingControl_icon3)
        iconView4 = findViewById(R.id.imageView_playingControl_icon4)
        upButton = findViewById(R.id.imageButton_playingControl_up)
        trackButton = findViewById(R.id.imageButton_playingControl_tracks)
        trackChooserView = findViewById(R.id.trackChooserView_playingControl)
        topRightLayout = findViewById(R.id.linearLayout_playingControl_topRight)
        bottomLayout = findViewById(R.id.constraintLayout_playingControl_bottom)

        defaultVisibleViews = setOf(
            titleTextView,
            subtitleTextView,
            iconView4,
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
            seekBarView,
            bottomLayout,
            gradientView
        )

        allControlViews = setOf(
            titleTextView,
            subtitleTextView,
            iconView4,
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
            seekBarView,
            nextButton,
            gradientView
        )
    }

    /**
     * A button is shown only when all four conditions hold: it has a drawable, the caller allowed
     * it, controls are available and interaction is not locked. For example,
     * setButton2Visibility(true) before button2 has a drawable leaves it hidden. It stays hidden
     * until a visibility setter or setControlsAvailable runs again after the drawable is set.
     */
    private val isButton0Available: Boolean
        get() = button0.drawable != null && button0Allowed && controlsVisible && !isInteractionLocked
    private val isButton1Available: Boolean
        get() = button1.drawable != null && button1Allowed && controlsVisible && !isInteractionLocked
    private val isButton2Available: Boolean
        get() = button2.drawable != null && button2Allowed && controlsVisible && !isInteractionLocked
    private val isButton3Available: Boolean
        get() = button3.drawable != null && button3Allowed && controlsVisible && !isInteractionLocked

    fun setProgressValues(position: Long, duration: Long) {
        // update retries its lambda until compare-and-set succeeds, so concurrent writers do not
        // lose each other's fields; position and duration change in one emission, so the bar never
        // pairs a new position with an old duration.
        playbackState.update {
            it.copy(position = position, duration = duration)
        }
    }

    fun setRightSideButtonIcon(icon: Drawable?, description: String?) {
        // setButtonIcon runs first, so the drawable check below sees its result; a missing
        // drawable or a false rightSideButtonVisible flag hides the button with GONE.
        rightSideButton.setButtonIcon(icon, description)
        rightSideButton.visibility =
            if (rightSideButton.drawable != null && rightSideButtonVisible) View.VISIBLE else View.GONE
    }

    /**
     * Forces these corner and edge views visible in one call without consulting controlsVisible or
     * any per-control flag; iconView4 is not in this group.
     */
    fun setCornerIconsVisible() {
        setViewsVisible(
            visible = true,
            views = setOf(
                upButton,
                topRightLayout,
                rightSideButton,
                bottomLayout,
                iconView0,
                iconView1,
                iconView2,
                iconView3
            )
        )
    }

    override fun setButton0ClickListener(listener: ActionListener?) {
        // setOnClickListener always receives a ClickAdapter, even when listener is null, and a
        // non-null click listener makes the view clickable; each button passes its own integer as
        // the first argument.
        button0.setOnClickListener(ClickAdapter(7, listener))
    }

    override fun setButton0Enabled(enabled: Boolean) {
        // Enabled state is independent of visibility, so a disabled button can still be shown.
        button0.isEnabled = enabled
    }

    override fun setButton0Visibility(visible: Boolean) {
        // Stores the request first, then recomputes through isButton0Available, so the result also
        // depends on the drawable, controlsVisible and the lock; buttons 1 to 3 follow the same
        // pattern below.
        button0Allowed = visible
        button0.isVisible = isButton0Available
    }

    override fun setButton1ClickListener(listener: ActionListener?) {
        button1.setOnClickListener(ClickAdapter(10, listener))
    }

    override fun setButton1Enabled(enabled: Boolean) {
        button1.isEnabled = enabled
    }

    override fun setButton1Visibility(visible: Boolean) {
        button1Allowed = visible
        button1.isVisible = isButton1Available
    }

    override fun setButton2ClickListener(listener: ActionListener?) {
        button2.setOnClickListener(ClickAdapter(13, listener))
    }

    override fun setButton2Enabled(enabled: Boolean) {
        button2.isEnabled = enabled
    }

    override fun setButton2Visibility(visible: Boolean) {
        button2Allowed = visible
        button2.isVisible = isButton2Available
    }

    override fun setButton3ClickListener(listener: ActionListener?) {
        button3.setOnClickListener(ClickAdapter(11, listener))
    }

    override fun setButton3Enabled(enabled: Boolean) {
        button3.isEnabled = enabled
    }

    override fun setButton3Visibility(visible: Boolean) {
        button3Allowed = visible
        button3.isVisible = isButton3Available
    }

    override fun setCastButton(view: View) {
        castContainer.apply {
            // removeAllViews before addView keeps at most one cast view in the container; addView
            // throws IllegalStateException if the given view already has another parent.
            removeAllViews()
            addView(view)
        }
    }

    override fun setCastButtonVisibility(visible: Boolean) {
        castButtonVisible = visible
        // Unlike buttons 0 to 3, the result depends only on the stored flag and controlsVisible,
        // not on a drawable or the interaction lock.
        castContainer.isVisible = visible && controlsVisible
    }

    override fun setNextButtonClickListener(listener: ActionListener?) {
        nextButton.setOnClickListener(ClickAdapter(8, listener))
    }

    override fun setNextButtonVisibility(visible: Boolean) {
        nextButtonVisible = visible
        nextButton.isVisible = visible && controlsVisible
    }

    override fun setRightSideButtonClickListener(listener: ActionListener?) {
        rightSideButton.setOnClickListener(ClickAdapter(6, listener))
    }

    override fun setRightSideButtonVisibility(visible: Boolean) {
        // Only records the flag; the view changes on the next setRightSideButtonIcon call, and
        // setControlsAvailable leaves the right side button untouched.
        rightSideButtonVisible = visible
    }

    override fun setSeekAllowed(isSeekAllowed: Boolean) {
        // Reaches the seek bar as its enabled parameter through the flow, not through a direct
        // view call.
        playbackState.update {
            it.copy(isSeekAllowed = isSeekAllowed)
        }
    }

    // Controls only show while available; re-applies every control's own visibility flag
    fun setControlsAvailable(controlsAvailable: Boolean) {
        // Setting the shared flag first means every getter and expression below sees the new
        // value. For example, going from false to true shows nextButton only if nextButtonVisible
        // was set true earlier.
        controlsVisible = controlsAvailable

        // Buttons 0 to 3 also require a drawable and no interaction lock through their getters;
        // the other controls only combine their flag with controlsVisible.
        button0.visibility = if (isButton0Available) VISIBLE else GONE
        button1.visibility = if (isButton1Available) VISIBLE else GONE
        button2.visibility = if (isButton2Available) VISIBLE else GONE
        button3.visibility = if (isButton3Available) VISIBLE else GONE
        brightnessButton.visibility =
            if (brightnessButtonVisible && controlsVisible) VISIBLE else GONE
        volumeButton.visibility = if (volumeButtonVisible && controlsVisible) VISIBLE else GONE
        castContainer.visibility = if (castButtonVisible && controlsVisible) VISIBLE else GONE
        trackButton.visibility = if (trackButtonVisible && controlsVisible) VISIBLE else GONE
        nextButton.visibility = if (nextButtonVisible && controlsVisible) VISIBLE else GONE
    }

    override fun setPlayPauseVisibility(visible: Boolean) {
        // INVISIBLE rather than GONE keeps the button's space reserved in the layout, so views
        // positioned relative to it keep their place.
        playPauseButton.visibility = if (visible) VISIBLE else INVISIBLE
    }

    override fun setProgressLeftText(text: String?) {
        // Null is stored as is and becomes an empty label only when the seek bar renders.
        playbackState.update {
            it.copy(leftText = text)
        }
    }

    override fun setProgressRightText(text: String?) {
        playbackState.update {
            it.copy(rightText = text)
        }
    }

    override fun setBrightnessButtonClickListener(listener: ActionListener?) {
        brightnessButton.setOnClickListener(ClickAdapter(12, listener))
    }

    override fun setBrightnessButtonSelected(selected: Boolean) {
        // Selection changes only the selected state and leaves visibility untouched; the volume
        // and track buttons behave the same way.
        brightnessButton.isSelected = selected
    }

    override fun setBrightnessButtonVisibility(visible: Boolean) {
        brightnessButtonVisible = visible
        // Records the flag so that setControlsAvailable can later restore the button.
        brightnessButton.visibility = if (visible && controlsVisible) VISIBLE else GONE
    }

    override fun setBrightnessSliderVisibility(visible: Boolean) {
        // Slider visibility is not gated by controlsVisible, and setControlsAvailable does not
        // touch sliders, so a visible slider stays visible when controls become unavailable.
        brightnessSlider.visibility = if (visible) VISIBLE else GONE
    }

    override fun setBrightnessSliderMaxValue(maxValue: Int) {
        brightnessSlider.max = maxValue
    }

    override fun setBrightnessSliderValue(progress: Int) {
        brightnessSlider.progress = progress
    }

    override fun setSkipButtonClickListener(listener: ActionListener?) {
        skipButton.setOnClickListener(ClickAdapter(9, listener))
    }

    override fun setSkipButtonText(text: String?) {
        skipButton.text = text
    }

    override fun setTrackButtonClickListener(listener: ActionListener?) {
        trackButton.setOnClickListener(ClickAdapter(14, listener))
    }

    override fun setTrackButtonSelected(selected: Boolean) {
        trackButton.isSelected = selected
    }

    override fun setTrackButtonVisibility(visible: Boolean) {
        trackButtonVisible = visible
        // Shown only while controls are available; the stored flag lets setControlsAvailable bring
        // it back later.
        trackButton.visibility = if (visible && controlsVisible) VISIBLE else GONE
    }

    override fun setTitleText(text: String?) = setTextOrGone(titleTextView, text)

    override fun setSubtitleText(text: String?) = setTextOrGone(subtitleTextView, text)

    override fun setTrackChooserViewVisibility(visible: Boolean) {
        // Not gated by controlsVisible or trackButtonVisible; setControlsAvailable leaves this
        // view unchanged.
        trackChooserView.visibility = if (visible) VISIBLE else GONE
    }

    override fun setVolumeButtonClickListener(listener: ActionListener?) {
        volumeButton.setOnClickListener(ClickAdapter(5, listener))
    }

    override fun setVolumeButtonSelected(selected: Boolean) {
        volumeButton.isSelected = selected
    }

    override fun setVolumeButtonVisibility(visible: Boolean) {
        volumeButtonVisible = visible
        volumeButton.visibility = if (visible && controlsVisible) VISIBLE else GONE
    }

    override fun setVolumeSliderVisibility(visible: Boolean) {
        // As with the brightness slider, not gated by controlsVisible.
        volumeSlider.visibility = if (visible) VISIBLE else GONE
    }

    override fun setVolumeSliderMaxValue(maxValue: Int) {
        volumeSlider.max = maxValue
    }

    override fun setVolumeSliderValue(progress: Int) {
        volumeSlider.progress = progress
    }
}
