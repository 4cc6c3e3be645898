/*
 * Provides the overlay shown while an ad plays. It inflates its layout and gives itself a
 * top-to-bottom gradient that is dark at the edges and clear in the middle. It keeps references to
 * its three text views, up button and two play/pause buttons. The AdPlayingControl methods drive
 * both play/pause buttons together, while the status setter only touches the bar button, and the
 * text setters go through setTextOrHide. The three constructors repeat identical setup, so edits
 * must be made in each.
 */
package com.obnomex.tornado.mobile.player.control

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import fr.m6.tornado.player.widget.PlayPauseButton
import fr.m6.tornado.player.widget.PlayPauseViewState
import app.ui2.setTextOrHide
import hu.welnovik.android.rtlmost.R
import adcontrol.AdPlayingControl
import yt.primaryDark
import yt.primaryDarker

class TouchAdPlayingControlView : ConstraintLayout, AdPlayingControl {

    val titleText: TextView
    val infoTitleText: TextView
    val infoSubtitleText: TextView
    /**
     * Nullable and mutable unlike the other views, yet still set from the layout in every
     * constructor.
     */
    var upButton: ImageButton? = null
    /**
     * The play/pause button in the control bar, and the only one that carries a
     * PlayPauseViewState.
     */
    val playPauseButton: PlayPauseButton
    /**
     * Centre copy of play/pause that shares playPauseButton's listener and visibility but has no
     * status.
     */
    val playPauseCenterButton: ImageButton

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.layout_control_player_playing_ad, this, true)

        val outerColor = context.theme.primaryDark
        val innerColor = context.theme.primaryDarker
        // Stops mirror around the middle: primaryDark at the edges, primaryDarker next in, and two
        // transparent centre stops, so whatever lies behind shows through the middle band.
        background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                outerColor,
                innerColor,
                android.graphics.Color.TRANSPARENT,
                android.graphics.Color.TRANSPARENT,
                innerColor,
                outerColor
            )
        )

        // These lookups need the inflate above, because the views live in the inflated layout.
        titleText = findViewById(R.id.textView_adPlayingControl_title)
        infoTitleText = findViewById(R.id.textView_adPlayingControl_info_title)
        infoSubtitleText = findViewById(R.id.textView_adPlayingControl_info_subtitle)
        upButton = findViewById(R.id.imageButton_adPlayingControl_up)
        playPauseButton = findViewById(R.id.imageButton_adPlayingControl_playPause)
        playPauseCenterButton = findViewById(R.id.imageButton_adPlayingControl_playPause_center)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_control_player_playing_ad, this, true)

        val outerColor = context.theme.primaryDark
        val innerColor = context.theme.primaryDarker
        background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                outerColor,
                innerColor,
                android.graphics.Color.TRANSPARENT,
                android.graphics.Color.TRANSPARENT,
                innerColor,
                outerColor
            )
        )

        titleText = findViewById(R.id.textView_adPlayingControl_title)
        infoTitleText = findViewById(R.id.textView_adPlayingControl_info_title)
        infoSubtitleText = findViewById(R.id.textView_adPlayingControl_info_subtitle)
        upButton = findViewById(R.id.imageButton_adPlayingControl_up)
        playPauseButton = findViewById(R.id.imageButton_adPlayingControl_playPause)
        playPauseCenterButton = findViewById(R.id.imageButton_adPlayingControl_playPause_center)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.layout_control_player_playing_ad, this, true)

        val outerColor = context.theme.primaryDark
        val innerColor = context.theme.primaryDarker
        background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                outerColor,
                innerColor,
                android.graphics.Color.TRANSPARENT,
                android.graphics.Color.TRANSPARENT,
                innerColor,
                outerColor
            )
        )

        titleText = findViewById(R.id.textView_adPlayingControl_title)
        infoTitleText = findViewById(R.id.textView_adPlayingControl_info_title)
        infoSubtitleText = findViewById(R.id.textView_adPlayingControl_info_subtitle)
        upButton = findViewById(R.id.imageButton_adPlayingControl_up)
        playPauseButton = findViewById(R.id.imageButton_adPlayingControl_playPause)
        playPauseCenterButton = findViewById(R.id.imageButton_adPlayingControl_playPause_center)
    }

    /**
     * One listener serves both buttons, so a tap on either one has the same effect.
     */
    override fun setPlayPauseOnClickListener(onClickListener: View.OnClickListener) {
        playPauseButton.setOnClickListener(onClickListener)
        playPauseCenterButton.setOnClickListener(onClickListener)
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE and applies it to both buttons, so
     * the two never differ.
     */
    override fun setPlayPauseButtonVisibility(visibility: Int) {
        playPauseButton.visibility = visibility
        playPauseCenterButton.visibility = visibility
    }

    /**
     * Only the bar button gets the state; the centre button keeps its look.
     */
    fun setPlayPauseButtonStatus(state: PlayPauseViewState) {
        playPauseButton.status = state
    }

    /**
     * Each text setter hands its text to setTextOrHide; the non-null String parameter means
     * callers can't pass null.
     */
    fun setTitleText(text: String) {
        titleText.setTextOrHide(text)
    }

    fun setInfoTitleText(text: String) {
        infoTitleText.setTextOrHide(text)
    }

    fun setInfoSubtitleText(text: String) {
        infoSubtitleText.setTextOrHide(text)
    }
}
