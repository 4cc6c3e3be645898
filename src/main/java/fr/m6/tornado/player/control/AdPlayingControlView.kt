/*
 * Shows the controls used while an ad plays: it inflates the ad layout into this ConstraintLayout,
 * paints a vertical gradient behind it and keeps references to the ad text views and the control
 * buttons. The buttons are public so that callers can attach their own listeners. The three text
 * setters pass their text through setTextAndGoneIfNullOrEmpty, so callers can hand over null or
 * empty strings. The centre play/pause button starts in PLAY status.
 */
package fr.m6.tornado.player.control

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import fr.m6.tornado.atoms.tornadoColorTertiary30
import fr.m6.tornado.atoms.tornadoColorTertiary60
import fr.m6.tornado.view.setTextAndGoneIfNullOrEmpty
import fr.m6.tornado.player.widget.PlayPauseButton
import fr.m6.tornado.player.widget.PlayPauseViewState
import hu.welnovik.android.rtlmost.R

internal class AdPlayingControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    /**
     * Ad title text view.
     */
    private val titleText: TextView

    /**
     * Ad info title text view.
     */
    private val infoTitleText: TextView

    /**
     * Ad info subtitle text view.
     */
    private val infoSubtitleText: TextView

    /**
     * Top up button.
     */
    val upButton: ImageButton

    /**
     * Fullscreen button.
     */
    val fullScreenButton: ImageButton

    /**
     * Play pause button.
     */
    val playPauseButton: PlayPauseButton

    /**
     * Center [PlayPauseButton].
     */
    val playPauseCenterButton: PlayPauseButton

    init {
        // Inflating with attachToRoot true makes the layout's views children of this view, and it
        // must come before the findViewById calls below, which would otherwise find nothing.
        LayoutInflater.from(context).inflate(R.layout.layout_control_player_playing_ad, this, true)

        val color60 = context.theme.tornadoColorTertiary60()
        val color30 = context.theme.tornadoColorTertiary30()
        // The six colours are spread evenly from top to bottom, at 0, 0.2, 0.4, 0.6, 0.8 and 1.0
        // of the height. The top and bottom edges are darkest, and the band from 40% to 60% is
        // fully transparent, so the middle of the video shows through.
        background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                color60, color30,
                Color.TRANSPARENT, Color.TRANSPARENT,
                color30, color60
            )
        )

        titleText = findViewById(R.id.textView_adPlayingControl_title)
        infoTitleText = findViewById(R.id.textView_adPlayingControl_info_title)
        infoSubtitleText = findViewById(R.id.textView_adPlayingControl_info_subtitle)
        upButton = findViewById(R.id.imageButton_adPlayingControl_up)
        fullScreenButton = findViewById(R.id.imageButton_adPlayingControl_fullscreen)
        playPauseButton = findViewById(R.id.imageButton_adPlayingControl_playPause)

        playPauseCenterButton = findViewById(R.id.imageButton_adPlayingControl_playPause_center)
        // The centre button is given PLAY status as soon as it is found, before any caller sets
        // its state.
        playPauseCenterButton.status = PlayPauseViewState.PLAY
    }

    fun setTitleText(text: String?) {
        titleText.setTextAndGoneIfNullOrEmpty(text)
    }

    fun setInfoTitleText(text: String?) {
        infoTitleText.setTextAndGoneIfNullOrEmpty(text)
    }

    fun setInfoSubtitleText(text: String?) {
        infoSubtitleText.setTextAndGoneIfNullOrEmpty(text)
    }
}
