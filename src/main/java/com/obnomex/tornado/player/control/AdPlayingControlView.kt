/*
 * Ad control layer that inflates a layout of title texts, an up button and two play/pause buttons,
 * and gives the whole view a gradient background. The three constructors repeat the same steps.
 * The inflate call must come first because every findViewById after it depends on the inflated
 * children. Text is set through setTextOrHide on each of the three text views. The buttons are
 * public fields so that callers such as AdPauseControlView can wire them up, and the push
 * animation view is not stored but looked up on each read.
 */
package com.obnomex.tornado.player.control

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
import app.tracks.PlayerState2 as PlayerState
import fr.m6.tornado.atoms.tornadoColorTertiary60
import fr.m6.tornado.atoms.tornadoColorTertiary
import hu.welnovik.android.rtlmost.R
import app.ui2.setTextOrHide

/**
 * The fields are vals with no primary constructor, so each constructor must assign all six.
 */
class AdPlayingControlView : ConstraintLayout {
    private val titleView: TextView
    private val infoTitleView: TextView
    private val infoSubtitleView: TextView
    val upButton: ImageButton
    val playPauseButton: PlayPauseButton
    val playPauseCenterButton: PlayPauseButton

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.layout_control_player_playing_ad, this, true)

        // Stops fall at 0, 20, 40, 60, 80 and 100 percent: the outer color sits at both edges, the
        // inner color at 20 and 80 percent, and full transparency between 40 and 60 percent, which
        // leaves the middle band clear.
        val outerColor = context.theme.tornadoColorTertiary()
        val innerColor = context.theme.tornadoColorTertiary60()
        val drawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                outerColor,
                innerColor,
                Color.TRANSPARENT,
                Color.TRANSPARENT,
                innerColor,
                outerColor
            )
        )
        // AdPauseControlView overwrites this after inflation with its own gradient that darkens
        // only toward the bottom.
        background = drawable

        titleView = findViewById(R.id.textView_adPlayingControl_title)
        infoTitleView = findViewById(R.id.textView_adPlayingControl_info_title)
        infoSubtitleView = findViewById(R.id.textView_adPlayingControl_info_subtitle)
        upButton = findViewById(R.id.imageButton_adPlayingControl_up)
        playPauseButton = findViewById(R.id.imageButton_adPlayingControl_playPause)
        playPauseCenterButton = findViewById(R.id.imageButton_adPlayingControl_playPause_center)

        // Only the centered button gets an initial status here; the corner playPauseButton keeps
        // whatever default it has.
        playPauseCenterButton.status = PlayerState.PLAY
    }

    /**
     * Same setup as the context-only constructor; keep the three constructors in step.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_control_player_playing_ad, this, true)

        val outerColor = context.theme.tornadoColorTertiary()
        val innerColor = context.theme.tornadoColorTertiary60()
        val drawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                outerColor,
                innerColor,
                Color.TRANSPARENT,
                Color.TRANSPARENT,
                innerColor,
                outerColor
            )
        )
        background = drawable

        titleView = findViewById(R.id.textView_adPlayingControl_title)
        infoTitleView = findViewById(R.id.textView_adPlayingControl_info_title)
        infoSubtitleView = findViewById(R.id.textView_adPlayingControl_info_subtitle)
        upButton = findViewById(R.id.imageButton_adPlayingControl_up)
        playPauseButton = findViewById(R.id.imageButton_adPlayingControl_playPause)
        playPauseCenterButton = findViewById(R.id.imageButton_adPlayingControl_playPause_center)

        playPauseCenterButton.status = PlayerState.PLAY
    }

    /**
     * defStyleAttr reaches ConstraintLayout only, not the inflated children.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.layout_control_player_playing_ad, this, true)

        val outerColor = context.theme.tornadoColorTertiary()
        val innerColor = context.theme.tornadoColorTertiary60()
        val drawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                outerColor,
                innerColor,
                Color.TRANSPARENT,
                Color.TRANSPARENT,
                innerColor,
                outerColor
            )
        )
        background = drawable

        titleView = findViewById(R.id.textView_adPlayingControl_title)
        infoTitleView = findViewById(R.id.textView_adPlayingControl_info_title)
        infoSubtitleView = findViewById(R.id.textView_adPlayingControl_info_subtitle)
        upButton = findViewById(R.id.imageButton_adPlayingControl_up)
        playPauseButton = findViewById(R.id.imageButton_adPlayingControl_playPause)
        playPauseCenterButton = findViewById(R.id.imageButton_adPlayingControl_playPause_center)

        playPauseCenterButton.status = PlayerState.PLAY
    }

    /** Shown while the ad is paused, as an invitation to play it on. */
    val playPushAnimation: View get() = findViewById(R.id.view_adPlayingControl_playPushAnimation)

    /**
     * Each setter calls setTextOrHide on its own view and returns its result; AdPauseControlView
     * uses the two info setters and leaves the title alone.
     */
    fun setTitleText(text: String?) = titleView.setTextOrHide(text)

    fun setInfoTitleText(text: String?) = infoTitleView.setTextOrHide(text)

    fun setInfoSubtitleText(text: String?) = infoSubtitleView.setTextOrHide(text)
}
