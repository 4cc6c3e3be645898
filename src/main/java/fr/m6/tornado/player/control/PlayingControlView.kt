/*
 * Inflates the playing-state player controls into this FrameLayout and exposes setters that the
 * player calls for title, progress, buttons, tracks, skip, cast, info and an extra content panel.
 * User drags on the seek bar are reported to seekListener as a 0..1 fraction of the bar. From the
 * start to the end of a touch, isSeeking is true, so setProgress and setRightText drop player
 * updates and the content views stay hidden. Each of the four numbered buttons is shown only when
 * it has a drawable, its own flag is set and isOffCenteredVisible is true; its setters recompute
 * that state. clear() returns every view to an empty state, and setSeekDescription places the
 * progress bubble over the thumb, clamped inside the bar.
 */
package fr.m6.tornado.player.control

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
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.helper.widget.Layer
import androidx.core.graphics.drawable.DrawableCompat

import fr.m6.tornado.atoms.setProgress
import fr.m6.tornado.atoms.tornadoColorPrimary
import fr.m6.tornado.atoms.tornadoColorTertiary
import fr.m6.tornado.atoms.tornadoColorTertiary30
import fr.m6.tornado.atoms.tornadoColorTertiary60
import fr.m6.m6replay.widget.ProgressBubble
import com.obnomex.tornado.player.widget.MobileTrackChooserView
import fr.m6.tornado.player.widget.PlayPauseButton
import fr.m6.tornado.player.widget.PlayerSeekBar
import fr.m6.tornado.view.setDrawable
import fr.m6.tornado.view.setDrawableOrGone

import hu.welnovik.android.rtlmost.R
import app.player.listeners.SkipButtonView
import app.tracks.TrackChooserHost
import app.tracks.PlaybackControls
import com.obnomex.tornado.player.control.SkipView

class PlayingControlView : FrameLayout, PlayingControlViewDelegate, SkipButtonView, TrackChooserHost, PlaybackControls {

    /**
     * The thumb offset is 7dp converted to pixels and truncated to an Int; at a density of 3.0 it
     * gives 21 px. The constructor applies it to the seek bar.
     */
    @JvmField val defaultThumbOffset = run{
        val metrics = resources.displayMetrics
        TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                7f,
                metrics
        ).toInt()
    }

    // Internal views
    @JvmField val seekBar: PlayerSeekBar
    /**
     * The constructor attaches this bubble to the seek bar, and setSeekDescription moves it
     * horizontally.
     */
    @JvmField val progressBubble: ProgressBubble
    val playPauseButton: PlayPauseButton
    val progressBar: ProgressBar
    /**
     * Set by the seek bar listener around a drag and reset by clear(). While it is true, progress
     * and right-text updates from the player are ignored, so the bar does not jump under the
     * finger.
     */
    @JvmField var isSeeking: Boolean = false
    // Internal views end

    // Views
    val contentView: View
    /**
     * Its visibility is driven by showExtraPlayingControl and hideExtraPlayingControl, and clear()
     * sets it to GONE.
     */
    @JvmField val extraContentView: ExtraPlayingControlView
    @JvmField val leftText: TextView
    @JvmField val rightText: TextView
    @JvmField val button0: ImageButton
    @JvmField val button1: ImageButton
    @JvmField val button2: ImageButton
    @JvmField val button3: ImageButton
    val castContainer: FrameLayout
    /**
     * setInfo sets this container's visibility from whether the info text is empty.
     */
    @JvmField val infoContainer: Layer
    @JvmField val infoText: TextView
    @JvmField val infoImage: ImageView
    @JvmField val rightSideButton: ImageButton
    val upButton: ImageView
    val tracksButton: ImageView
    override val trackChooserView: MobileTrackChooserView
    val fullscreenButton: ImageView
    val titleText: TextView
    val subtitleText: TextView
    val messageText: TextView
    val messageView: View
    // Views end

    @set:SuppressLint("ClickableViewAccessibility")
    var seekAllowed: Boolean = false
        set(allowed) {
            field = allowed
            // Removing the touch listener lets the seek bar take touches again. Clearing the tint
            // list returns the thumb to the drawable's own colours.
            if (allowed) {
                seekBar.setOnTouchListener(null)
                seekBar.isFocusable = true
                // The drawable is mutated after wrapping so the tint change applies to this thumb
                // only and not to other drawables loaded from the same resource.
                val drawable = DrawableCompat.wrap(seekBar.delegate.seekBar.thumb).mutate()
                DrawableCompat.setTintList(drawable, null)
            } else {
                // Disable touch
                seekBar.setOnTouchListener { _, _ -> true }
                // The listener above consumes every touch event, and losing focusability also
                // stops key navigation from moving the bar.
                seekBar.isFocusable = false
                // The disabled thumb colour is the theme primary with its alpha kept, hue shifted
                // by one degree, saturation unchanged and value times 0.6. HSV (200, 0.8, 1.0)
                // becomes (201, 0.8, 0.6), a darker shade.
                seekBar.setThumbColor(
                        // Disabled color
                        context.theme.tornadoColorPrimary().run {
                            val out = FloatArray(3)

                            // The alpha is the top byte of the ARGB int, and HSVToColor below uses
                            // it again unchanged.
                            val a = ((this shr 24 and 0xFF) * 1F).toInt().coerceIn(0, 0xFF)

                            // Color filter
                            Color.colorToHSV(this, out)
                            // The modulo wraps the hue back into range; 359.5 + 1 gives 0.5.
                            out[0] = (out[0] + 1F) % 360F
                            if (out[0] < 0) {
                                out[0] += 360F
                            }
                            out[1] = (out[1] * 1F).coerceIn(0F, 1F)
                            out[2] = (out[2] * 0.6F).coerceIn(0F, 1F)

                            Color.HSVToColor(a, out)
                        }
                )
            }
        }
    var seekBarVisible: Boolean = true
        set(visible) {
            field = visible
            // INVISIBLE rather than GONE, so the bar keeps its space in the layout.
            seekBar.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }

    // Listeners
    var seekListener: SeekListener? = null
    // Listeners end

    @JvmField var isButton0Visible = true
    @JvmField var isButton1Visible = true
    @JvmField var isButton2Visible = true
    @JvmField var isButton3Visible = true
    /**
     * This gives the effective visibility of a button, combining three conditions. For example,
     * with the flag true but no drawable the button resolves to GONE.
     */
    fun isButton0Visible(): Boolean =
        button0.drawable != null && isButton0Visible && isOffCenteredVisible
    fun isButton1Visible(): Boolean =
        button1.drawable != null && isButton1Visible && isOffCenteredVisible
    fun isButton2Visible(): Boolean =
        button2.drawable != null && isButton2Visible && isOffCenteredVisible
    fun isButton3Visible(): Boolean =
        button3.drawable != null && isButton3Visible && isOffCenteredVisible

    /**
     * setRightSideButton and the end of a seek read this flag. setRightSideButtonVisibility only
     * stores it.
     */
    @JvmField var isRightSideButtonVisible = true
    /**
     * One shared gate for all four numbered buttons. Changing it does not refresh them; it takes
     * effect on the next visibility or drawable setter or at the end of a seek. clear() resets it
     * to true.
     */
    @JvmField var isOffCenteredVisible = true

    /**
     * This is the progress as a fraction of max. With the max of 10000 set in the constructor, a
     * progress of 2500 gives 0.25.
     */
    private val seekBarProgress get() = seekBar.progress.toFloat() / seekBar.max.toFloat()

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        // attachToRoot is true, so the inflated views become children of this view and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_control_player_playing, this, true)

        seekBar =  findViewById(R.id.seekBar_playingControl)
        progressBubble =  findViewById(R.id.progressBubble_playingControl)
        playPauseButton =  findViewById(R.id.playPauseButton_playingControl)
        progressBar =  findViewById(R.id.progressBar_playingControl)
        seekBar.setProgressBubble(progressBubble)
        // A max of 10000 gives seek fractions a resolution of 0.0001.
        seekBar.setMax(10000)
        seekBar.setThumb(AppCompatResources.getDrawable(context, hu.welnovik.android.rtlmost.R.drawable.ic_thumb))
        seekBar.setThumbOffset(defaultThumbOffset)

        // A mirrored six-stop vertical gradient: tertiary at both the top and bottom edges, then
        // tertiary60, then tertiary30 across the middle.
        contentView = findViewById<View>(R.id.constraintLayout_playingControl_content).also {
            // Setup tertiary background gradient
            val colorTertiary = it.context.theme.tornadoColorTertiary()
            val colorTertiary60 = it.context.theme.tornadoColorTertiary60()
            val colorTertiary30 = it.context.theme.tornadoColorTertiary30()
            it.background = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(
                            colorTertiary,
                            colorTertiary60,
                            colorTertiary30,
                            colorTertiary30,
                            colorTertiary60,
                            colorTertiary
                    )
            )
        }
        extraContentView = findViewById(R.id.extraPlayingControlView_playingControl_extraContent)
        leftText = findViewById(R.id.textView_playingControl_progress)
        rightText = findViewById(R.id.textView_playingControl_duration)
        button0 = findViewById(R.id.imageButton_playingControl_0)
        button1 = findViewById(R.id.imageButton_playingControl_1)
        button2 = findViewById(R.id.imageButton_playingControl_2)
        button3 = findViewById(R.id.imageButton_playingControl_3)
        castContainer = findViewById(R.id.container_playingControl_cast)
        infoContainer = findViewById(R.id.container_playingControl_info)
        infoText = findViewById(R.id.textView_playingControl_info)
        infoImage = findViewById(R.id.imageView_playingControl_info)
        rightSideButton = findViewById(R.id.imageButton_rightSide)
        upButton = findViewById(R.id.imageButton_playingControl_up)
        tracksButton = findViewById(R.id.imageButton_playingControl_tracks)
        trackChooserView = findViewById(R.id.trackChooserView_playingControl)
        fullscreenButton = findViewById(R.id.imageButton_playingControl_fullscreen)
        titleText = findViewById(R.id.textView_playingControl_title)
        subtitleText = findViewById(R.id.textView_playingControl_subtitle)
        messageText = findViewById(R.id.textView_playingControl_message)
        messageView = findViewById(R.id.view_playingControl_message)

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user changes are forwarded. Progress set by the player through setProgress
                // does not echo back as a seek.
                if (fromUser) {
                    seekListener?.onSeekChange(seekBarProgress)
                }
            }

            // Reports the starting position first, then hides the content with INVISIBLE so the
            // layout does not shift during the drag.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                seekListener?.onSeekChange(seekBarProgress)

                // Hide content display while seeking
                isSeeking = true
                titleText.visibility = View.INVISIBLE
                subtitleText.visibility = View.INVISIBLE
                playPauseButton.visibility = View.INVISIBLE
                button0.visibility = View.INVISIBLE
                button1.visibility = View.INVISIBLE
                button2.visibility = View.INVISIBLE
                button3.visibility = View.INVISIBLE
                rightSideButton.visibility = View.INVISIBLE
            }

            // After reporting the final position, each button's visibility is recomputed rather
            // than simply shown, so a button without a drawable or with its flag off goes back to
            // GONE.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                seekListener?.onSeekEnd(seekBarProgress)

                //We show back content display
                isSeeking = false
                titleText.visibility = View.VISIBLE
                subtitleText.visibility = View.VISIBLE
                playPauseButton.visibility = View.VISIBLE
                button0.visibility = if (isButton0Visible()) View.VISIBLE else View.GONE
                button1.visibility = if (isButton1Visible()) View.VISIBLE else View.GONE
                button2.visibility = if (isButton2Visible()) View.VISIBLE else View.GONE
                button3.visibility = if (isButton3Visible()) View.VISIBLE else View.GONE
                rightSideButton.visibility = if (rightSideButton.drawable != null && isRightSideButtonVisible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        })
    }

    /**
     * Resets text, progress, buttons, listeners, bubble, extra panel, info, message, cast
     * container and right-side button to an empty state.
     */
    fun clear() {
        setTitleText(null)
        setSubtitleText(null)
        setLeftText("00:00")
        setRightText("00:00")
        setProgress(0, 0, 100)
        playPauseButton.status = null
        setButton0Drawable(null, null)
        setButton0ClickListener(null)
        // Buttons 1 and 2 have no drawable setter here, so clear() removes their drawables
        // directly and recomputes their visibility itself.
        button1.setDrawable(null, null)
        button1.visibility = if (isButton1Visible()) View.VISIBLE else View.GONE
        setButton1ClickListener(null)
        button2.setDrawable(null, null)
        button2.visibility = if (isButton2Visible()) View.VISIBLE else View.GONE
        setButton2ClickListener(null)
        setButton3Drawable(null, null)
        setButton3ClickListener(null)
        isOffCenteredVisible = true
        progressBubble.setProgressText("")
        progressBubble.visibility = View.INVISIBLE
        titleText.visibility = View.VISIBLE
        subtitleText.visibility = View.VISIBLE
        isSeeking = false
        extraContentView.apply {
            setButtonClickListener(null)
            setButtonText(null)
            visibility = View.GONE
        }
        // Null text makes setInfo hide the whole info container.
        setInfo(
            null,
            null
        )
        messageText.visibility = View.GONE
        messageView.visibility = View.GONE
        castContainer.visibility = View.GONE
        setRightSideButton(null, null)
        setRightSideButtonClickListener(null)
    }

    override fun setTitleText(text: String?) {
        titleText.text = text
    }

    override fun setSubtitleText(text: String?) {
        subtitleText.text = text
    }

    override fun setLeftText(text: String?) {
        leftText.text = text
    }

    override fun setRightText(text: String?) {
        // Skipped during a drag, like setProgress.
        if (!isSeeking) {
            rightText.text = text
        }
    }

    fun setPlayPauseVisibility(visible: Boolean) {
        playPauseButton.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    // Button 0
    fun setButton0ClickListener(listener: (() -> Unit)?) {
        // A wrapper is installed even for a null listener, so the button stays clickable but does
        // nothing when tapped.
        button0.setOnClickListener {
            listener?.invoke()
        }
    }

    fun setButton0Drawable(drawable: Drawable?, text: String?) {
        button0.setDrawable(drawable, text)
        // Visibility is recomputed because removing or adding the drawable changes the effective
        // state.
        button0.visibility = if (isButton0Visible()) View.VISIBLE else View.GONE
    }

    fun setButton0Enabled(enabled: Boolean) {
        button0.isEnabled = enabled
    }

    fun setButton0Visibility(visible: Boolean) {
        // Stores the requested flag, then applies the combined result.
        isButton0Visible = visible
        button0.visibility = if (isButton0Visible()) View.VISIBLE else View.GONE
    }
    // Button 0 end

    // Button 1
    fun setButton1ClickListener(listener: (() -> Unit)?) {
        button1.setOnClickListener {
            listener?.invoke()
        }
    }
    fun setButton1Enabled(enabled: Boolean) {
        button1.isEnabled = enabled
    }
    fun setButton1Visibility(visible: Boolean) {
        isButton1Visible = visible
        button1.visibility = if (isButton1Visible()) View.VISIBLE else View.GONE
    }
    // Button 1 end

    // Button 2
    fun setButton2ClickListener(listener: (() -> Unit)?) {
        button2.setOnClickListener {
            listener?.invoke()
        }
    }
    fun setButton2Enabled(enabled: Boolean) {
        button2.isEnabled = enabled
    }
    fun setButton2Visibility(visible: Boolean) {
        isButton2Visible = visible
        button2.visibility = if (isButton2Visible()) View.VISIBLE else View.GONE
    }
    // Button 2 end

    // Button 3
    fun setButton3ClickListener(listener: (() -> Unit)?) {
        button3.setOnClickListener {
            listener?.invoke()
        }
    }

    fun setButton3Drawable(drawable: Drawable?, text: String?) {
        button3.setDrawable(drawable, text)
        button3.visibility = if (isButton3Visible()) View.VISIBLE else View.GONE
    }

    fun setButton3Enabled(enabled: Boolean) {
        button3.isEnabled = enabled
    }

    fun setButton3Visibility(visible: Boolean) {
        isButton3Visible = visible
        button3.visibility = if (isButton3Visible()) View.VISIBLE else View.GONE
    }
    // Button 3 end

    override fun setTitleAndIcon(title: String?, iconDrawable: Drawable?) = setSeekDescription(title)

    override fun hideControls() {
        contentView.visibility = View.GONE
    }

    override fun showControls() {
        contentView.visibility = View.VISIBLE
    }

    /**
     * The position maps to progress, duration to secondaryProgress and max to contentDuration of
     * the Int setProgress below.
     */
    override fun updateProgress(position: Int, duration: Int, max: Int) = setProgress(position, duration, max)

    /**
     * The progress handler hands the bar's colours: played, live receiver and buffered.
     */
    override fun updateBuffer(position: Int, buffering: Int, max: Int) = setProgressColors(position, max, seekBar.delegate.bgColor)

    fun setCastButtonVisibility(visible: Boolean) {
        castContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setTrackButtonVisibility(visibility: Boolean) {
        tracksButton.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    override fun setTrackChooserViewVisibility(visibility: Boolean) {
        trackChooserView.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    override fun setTrackButtonSelected(isSelected: Boolean) {
        tracksButton.isSelected = isSelected
    }

    override fun setTrackButtonClickListener(listener: (() -> Unit)?) {
        tracksButton.setOnClickListener { listener?.invoke() }
    }

    /**
     * Looked up with findViewById on every access instead of being cached in a field.
     */
    private val skipView: SkipView get() = findViewById(R.id.skipView_playingControl)

    override fun setSkipButtonText(text: String) {
        skipView.setButtonText(text)
    }

    override fun setSkipButtonClickListener(listener: (() -> Unit)?) {
        // The listener is wrapped, so passing null gives a button that does nothing when tapped.
        skipView.setButtonClickListener { listener?.invoke() }
    }

    /**
     * The playing view shows no countdown nor skip progress: only its skip button.
     */
    override fun setCountdownSeconds(seconds: Long) {}

    /**
     * The Long overload does nothing here; the seek bar is driven by the Int overload.
     */
    override fun setProgress(progress: Long) {}

    /**
     * Any previous child is removed first, so the container holds at most one cast view. Its
     * visibility is set separately by setCastButtonVisibility.
     */
    fun setCastButton(view: View) {
        castContainer.run {
            removeAllViews()
            addView(view)
        }
    }

    override fun setExtraButtonClickListener(listener: (() -> Unit)?) {
        extraContentView.setButtonClickListener(listener)
    }

    fun setExtraButtonText(text: String?) {
        extraContentView.setButtonText(text)
    }

    /**
     * The text alone decides the container's visibility, so a drawable with null or empty text
     * still leaves the container GONE.
     */
    fun setInfo(text: String?, drawable: Drawable?) {
        infoText.text = text
        infoImage.setDrawableOrGone(drawable, null)
        infoContainer.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun setProgress(progress: Int, secondaryProgress: Int, contentDuration: Int) {
        // Dropped while the user drags, so the player's position does not override the finger's
        // position.
        if (!isSeeking) {
            seekBar.setProgress(progress, contentDuration)
            seekBar.secondaryProgress = secondaryProgress
        }
    }

    fun setProgressBubbleColor(color: Int) {
        seekBar.setProgressBubbleColor(color)
    }

    fun setProgressColors(
            progressColor: Int,
            secondaryProgressColor: Int,
            bgColor: Int
    ) {
        // The three colours are stored on the delegate before setProgressDrawable is called with
        // its own resource id. The bar is then invalidated so it redraws with them.
        with(seekBar.delegate) {
            this.progressColor = progressColor
            this.secondaryProgressColor = secondaryProgressColor
            this.bgColor = bgColor
            setProgressDrawable(this.progressDrawableResId)
            seekBar.invalidate()
        }
    }

    fun setRightSideButton(drawable: Drawable?, text: String?) {
        rightSideButton.setDrawable(drawable, text)
        // Shown only when the button has a drawable and the stored flag allows it.
        rightSideButton.visibility = if (rightSideButton.drawable != null && isRightSideButtonVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun setRightSideButtonClickListener(listener: (() -> Unit)?) {
        rightSideButton.setOnClickListener {
            listener?.invoke()
        }
    }

    fun setRightSideButtonVisibility(visible: Boolean) {
        // Only stores the flag. The visibility changes on the next setRightSideButton call or when
        // a seek ends.
        isRightSideButtonVisible = visible
    }

    /**
     * Centres the bubble over the thumb and clamps it to the bar. Width 1000, progress 0.5, thumb
     * 40 and text 100 give 20 + 500 − 20 − 50 = 450, which lies inside [0, 900], so the anchor is
     * 450.
     */
    override fun setSeekDescription(text: String?) {
        seekBar.delegate.run {
            // With no bubble on the delegate, nothing happens.
            progressBubble?.run {
                val thumbWidth: Int
                val trueProgress: Float
                val totalWidth: Float
                val currentPosition: Float

                with(this@PlayingControlView.seekBar) {
                    trueProgress = progress.toFloat() / max.toFloat()
                    totalWidth = width.toFloat()
                    currentPosition = totalWidth * trueProgress
                    thumbWidth = thumb?.intrinsicWidth ?: 0
                }
                // Null text keeps the previous bubble text but still moves the bubble.
                text?.run {
                    setProgressText(this)
                }
                // The thumb's centre runs from thumbWidth/2 at progress 0 to width − thumbWidth/2
                // at progress 1. This subtracts half the text width to centre the bubble on that
                // point.
                val centeredPosition = (thumbWidth / 2f) + (currentPosition - (trueProgress * thumbWidth) - (this.text.width / 2f))
                val anchorPoint = Math.max(
                        0f, // Align to left if too left
                        Math.min(
                                totalWidth - this.text.width, // Align to right if too right
                                centeredPosition
                        )
                )
                // The bubble is placed at the clamped anchor. At progress 0, with the numbers
                // above, centeredPosition is −30, so the anchor becomes 0. The arrow is then
                // offset to 50 − 30 − arrowWidth/2, which puts its centre at 20 px, the thumb's
                // centre.
                setTranslationX(anchorPoint)
                // Keep the arrow above the thumb when the bubble is clamped
                arrow.setTranslationX((this.text.width / 2f) + (centeredPosition - anchorPoint) - (arrow.width / 2f))
            }
        }
    }

    // Extra
    override fun showExtraPlayingControl(animateDuration: Long) {
        // Alpha is set to 0 and the view made visible before the fade starts. setListener(null)
        // drops an end listener left by an earlier hide on the same view animator, which would
        // otherwise set GONE after this fade-in.
        if (animateDuration > 0L) {
            extraContentView.apply {
                alpha = 0F
                visibility = View.VISIBLE
                animate()
                    .withLayer()
                    .alpha(1F)
                    .setDuration(animateDuration)
                    .setListener(null)
            }
        } else {
            extraContentView.visibility = View.VISIBLE
        }
    }

    /**
     * The fade ends by setting GONE and restoring alpha to 1, so a later show without animation is
     * fully visible.
     */
    override fun hideExtraPlayingControl(animateDuration: Long) {
        if (animateDuration > 0L) {
            extraContentView.animate()
                .withLayer()
                .alpha(0F)
                .setDuration(animateDuration)
                .setListener(
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            extraContentView.run {
                                visibility = View.GONE
                                alpha = 1F
                            }
                        }
                    }
                )
        } else {
            // With a zero or negative duration, the panel is hidden at once.
            extraContentView.visibility = View.GONE
        }
    }

    // Seek listening interface
    interface SeekListener {
        /**
         * Positions are fractions from 0 to 1 of the bar, computed as progress divided by max.
         */
        fun onSeekChange(seekPosition: Float)
        fun onSeekEnd(seekPosition: Float)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
