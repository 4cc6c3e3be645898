/*
 * Shows the controls displayed while an ad plays: a title, an info title, an info subtitle, a
 * small play/pause button, a centred play/pause button and an optional up button. Each constructor
 * inflates the layout, sets a vertical gradient background and looks up the child views. Callers
 * then push text through the setters, wire one click listener to both play/pause buttons, and
 * switch status, which also decides whether the centred button is shown. clear resets the texts
 * and makes both buttons visible again.
 */
package com.obnomex.tornado.player.control

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obnomex.tornado.player.widget.PlayPauseButton
import fr.m6.tornado.atoms.tornadoColorTertiary
import fr.m6.tornado.atoms.tornadoColorTertiary60
import app.ui2.setTextOrHide
import adcontrol.AdPlayingControl
import app.tracks.PlayerState2 as PlayPauseStatus
import app.resources4.ViewIds as Id
import app.resources4.LayoutResources as LayoutRes
import app.view.applyWindowInsetsMargins

/**
 * The three constructors repeat the same inflation, background and lookups, so every non-null val
 * is assigned on each construction path.
 */
class TouchAdPlayingControlView : ConstraintLayout, AdPlayingControl {

    private val titleView: TextView
    private val infoTitleView: TextView
    private val infoSubtitleView: TextView
    private val playPauseButton: PlayPauseButton
    private val playPauseCenterButton: ImageButton
    /**
     * Nullable and public, so callers may replace or clear it after construction; showAdInfo skips
     * it when it is null.
     */
    var upButton: ImageButton? = null

    // Overriden functions

    override fun setPlayPauseOnClickListener(onClickListener: OnClickListener) {
        // Both buttons share one listener, so a tap on either runs the same handler.
        playPauseButton.setOnClickListener(onClickListener)
        playPauseCenterButton.setOnClickListener(onClickListener)
    }

    // Custom functions

    fun setTitleText(text: String?) {
        titleView.setTextOrHide(text)
    }

    fun setSubtitleText(text: String?) {
        // no-op
    }

    fun setInfoTitleText(text: String?) {
        infoTitleView.setTextOrHide(text)
    }

    fun setInfoSubtitleText(text: String?) {
        infoSubtitleView.setTextOrHide(text)
    }

    override fun setPlayPauseButtonVisibility(visibility: Int) {
        // One value goes to both buttons; a later setStatusPause hides the centred button again
        // regardless of this value.
        playPauseButton.visibility = visibility
        playPauseCenterButton.visibility = visibility
    }

    internal fun setPlayPauseButtonStatus(status: PlayPauseStatus?) {
        // Changes only the small button's status and leaves the centred button's visibility alone,
        // unlike setStatusPlay and setStatusPause.
        playPauseButton.status = status
    }

    /**
     * A null upButton is left out of the set.
     */
    fun showAdInfo(title: String?, infoTitle: String?, infoSubtitle: String?) {
        setTitleText(title)
        setInfoTitleText(infoTitle)
        setSubtitleText(null)
        setInfoSubtitleText(infoSubtitle)

        // Keeps the controls clear of the display cutout
        applyWindowInsetsMargins(
            this,
            setOfNotNull<View>(playPauseButton, upButton),
            true
        )
    }

    fun setStatusPlay() {
        // PLAY pairs with a visible centred button and PAUSE with a hidden one, so the large
        // button shows only while the status is PLAY.
        playPauseButton.status = PlayPauseStatus.PLAY
        playPauseCenterButton.visibility = View.VISIBLE
    }

    fun setStatusPause() {
        playPauseButton.status = PlayPauseStatus.PAUSE
        playPauseCenterButton.visibility = View.GONE
    }

    fun clear() {
        // Clears every text through null and makes both buttons visible, but leaves the play/pause
        // status unchanged.
        setTitleText(null)
        setInfoTitleText(null)
        setSubtitleText(null)
        setInfoSubtitleText(null)
        setPlayPauseButtonVisibility(View.VISIBLE)
    }
    // Constructors

    constructor(context: Context) : super(context) {
        // Inflation must come before the findViewById calls below, because the child views exist
        // only once the layout is attached to this view.
        LayoutInflater.from(context).inflate(
            LayoutRes.layout_control_player_playing_ad,
            this,
            true
        )
        val edgeColor = context.theme.tornadoColorTertiary()
        val middleColor = context.theme.tornadoColorTertiary60()
        // Six colours are spread evenly from top to bottom: edge at 0%, middle at 20%, transparent
        // from 40% to 60%, middle at 80% and edge at 100%. The view is therefore shaded at the top
        // and bottom and clear in the centre.
        background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                edgeColor,
                middleColor,
                android.graphics.Color.TRANSPARENT,
                android.graphics.Color.TRANSPARENT,
                middleColor,
                edgeColor
            )
        )

        // Get the views
        titleView = findViewById(Id.textView_adPlayingControl_title)
        infoTitleView = findViewById(Id.textView_adPlayingControl_info_title)
        infoSubtitleView = findViewById(Id.textView_adPlayingControl_info_subtitle)
        upButton = findViewById(Id.imageButton_adPlayingControl_up)
        playPauseButton = findViewById(Id.imageButton_adPlayingControl_playPause)
        playPauseCenterButton = findViewById(Id.imageButton_adPlayingControl_playPause_center)
    }

    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs) {
        // Same steps as the single-argument constructor, with the attributes also passed to the
        // superclass.
        LayoutInflater.from(context).inflate(
            LayoutRes.layout_control_player_playing_ad,
            this,
            true
        )
        val edgeColor = context.theme.tornadoColorTertiary()
        val middleColor = context.theme.tornadoColorTertiary60()
        background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                edgeColor,
                middleColor,
                android.graphics.Color.TRANSPARENT,
                android.graphics.Color.TRANSPARENT,
                middleColor,
                edgeColor
            )
        )

        // Get the views
        titleView = findViewById(Id.textView_adPlayingControl_title)
        infoTitleView = findViewById(Id.textView_adPlayingControl_info_title)
        infoSubtitleView = findViewById(Id.textView_adPlayingControl_info_subtitle)
        upButton = findViewById(Id.imageButton_adPlayingControl_up)
        playPauseButton = findViewById(Id.imageButton_adPlayingControl_playPause)
        playPauseCenterButton = findViewById(Id.imageButton_adPlayingControl_playPause_center)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // Same steps again, with the default style attribute also passed to the superclass.
        LayoutInflater.from(context).inflate(
            LayoutRes.layout_control_player_playing_ad,
            this,
            true
        )
        val edgeColor = context.theme.tornadoColorTertiary()
        val middleColor = context.theme.tornadoColorTertiary60()
        background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                edgeColor,
                middleColor,
                android.graphics.Color.TRANSPARENT,
                android.graphics.Color.TRANSPARENT,
                middleColor,
                edgeColor
            )
        )

        // Get the views
        titleView = findViewById(Id.textView_adPlayingControl_title)
        infoTitleView = findViewById(Id.textView_adPlayingControl_info_title)
        infoSubtitleView = findViewById(Id.textView_adPlayingControl_info_subtitle)
        upButton = findViewById(Id.imageButton_adPlayingControl_up)
        playPauseButton = findViewById(Id.imageButton_adPlayingControl_playPause)
        playPauseCenterButton = findViewById(Id.imageButton_adPlayingControl_playPause_center)
    }
}
