/*
 * Builds the control overlay shown while an ad plays. Construction inflates a layout into this
 * ConstraintLayout, paints a vertical gradient background and looks up the text views and buttons
 * it keeps. Callers then fill the three optional text lines and drive the play/pause state through
 * the setters. The PlayPauseButton and the center ImageButton act as one control: visibility and
 * click listener always go to both, while the status only reaches the PlayPauseButton.
 */
package com.obnomex.feature.player.mobile.presentation.control.ad

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.obnomex.tornado.player.widget.PlayPauseButton
import com.obnomex.tornado.player.widget.PlayPauseViewState

import fr.m6.tornado.atoms.tornadoColorTertiary
import fr.m6.tornado.atoms.tornadoColorTertiary60

import app.resources4.ViewIds
import app.resources4.LayoutResources as LayoutIds

import qv.TextViewHelper

import adcontrol.AdPlayingControl

class TouchAdPlayingControlView : ConstraintLayout, AdPlayingControl {

    /**
     * This is the only view reference that is a mutable, nullable var; the other views are vals
     * assigned once in init.
     */
    var upButton: ImageButton? = null
    val titleView: TextView
    val infoTitleView: TextView
    val infoSubtitleView: TextView

    val playPauseButton: PlayPauseButton
    val playPauseCenterButton: ImageButton

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        // The inflated children are attached to this view, so the findViewById lookups below work
        // only because they run after this line.
        LayoutInflater.from(context).inflate(LayoutIds.layout_control_player_playing_ad, this, true)
        // Gradient from the theme colors at the edges to transparent in the middle
        val edgeColor = context.theme.tornadoColorTertiary()
        val innerColor = context.theme.tornadoColorTertiary60()
        // The six colors get evenly spaced stops at 0, 0.2, 0.4, 0.6, 0.8 and 1.0 of the height,
        // so the fully transparent band runs from 40% to 60%.
        background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(edgeColor, innerColor, Color.TRANSPARENT, Color.TRANSPARENT, innerColor, edgeColor))

        titleView = findViewById<TextView>(ViewIds.textView_adPlayingControl_title)
        infoTitleView = findViewById<TextView>(ViewIds.textView_adPlayingControl_info_title)
        infoSubtitleView = findViewById<TextView>(ViewIds.textView_adPlayingControl_info_subtitle)
        upButton = findViewById<ImageButton>(ViewIds.imageButton_adPlayingControl_up)

        playPauseButton = findViewById<PlayPauseButton>(ViewIds.imageButton_adPlayingControl_playPause)
        playPauseCenterButton = findViewById<ImageButton>(ViewIds.imageButton_adPlayingControl_playPause_center)
    }

    fun setTitleText(text: String?) {
        TextViewHelper.setOptionalText(titleView, text)
    }

    fun setInfoTitleText(text: String?) {
        TextViewHelper.setOptionalText(infoTitleView, text)
    }

    fun setInfoSubtitleText(text: String?) {
        TextViewHelper.setOptionalText(infoSubtitleView, text)
    }

    fun setPlayPauseButtonStatus(status: PlayPauseViewState?) {
        // Only the PlayPauseButton receives the state, which may be null; the center ImageButton
        // is not updated here.
        playPauseButton.status = status
    }

    override fun setPlayPauseButtonVisibility(visibility: Int) {
        playPauseButton.visibility = visibility
        playPauseCenterButton.visibility = visibility
    }

    override fun setPlayPauseOnClickListener(onClickListener: View.OnClickListener) {
        playPauseButton.setOnClickListener(onClickListener)
        playPauseCenterButton.setOnClickListener(onClickListener)
    }

}
