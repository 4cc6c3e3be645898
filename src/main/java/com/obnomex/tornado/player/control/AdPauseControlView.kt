/*
 * Pause overlay for an ad, built by inflating a layout that contains an AdPlayingControlView and
 * then restyling that inner view. Each of the three constructors repeats the same steps in the
 * same order. They inflate the layout and look up the container and the inner view. They replace
 * the inner view's background with a gradient that is clear at the top and darkens toward the
 * bottom. They set fixed title and subtitle strings, hide the centered play/pause button and set
 * the corner one to PLAY. The play/pause and up buttons are not held here; they are read from the
 * inner view on each access.
 */
package com.obnomex.tornado.player.control

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import com.obnomex.tornado.player.widget.PlayPauseButton
import app.tracks.PlayerState2 as PlayerState
import fr.m6.tornado.atoms.tornadoColorTertiary60
import fr.m6.tornado.atoms.tornadoColorTertiary
import hu.welnovik.android.rtlmost.R

/**
 * The setup is repeated in each constructor because the val fields have no primary constructor
 * that could assign them once.
 */
class AdPauseControlView : FrameLayout {
    val container: FrameLayout
    private val playingControlView: AdPlayingControlView
    /**
     * Reads through to the inner view, so any status or listener set here lands on that view's
     * button.
     */
    val playPauseButton: PlayPauseButton
        get() = playingControlView.playPauseButton
    val upButton: ImageButton
        get() = playingControlView.upButton

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.layout_control_player_ad_pause, this, true)

        container = findViewById(R.id.frameLayout_adPause_container)
        playingControlView = findViewById(R.id.playingControl_adPause_view)

        // Six colors spread evenly put the stops at 0, 20, 40, 60, 80 and 100 percent of the
        // height: the top 60 percent is transparent, then it blends to the inner color at 80
        // percent and the outer color at the bottom.
        val outerColor = context.theme.tornadoColorTertiary()
        val innerColor = context.theme.tornadoColorTertiary60()
        val drawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                Color.TRANSPARENT,
                Color.TRANSPARENT,
                Color.TRANSPARENT,
                Color.TRANSPARENT,
                innerColor,
                outerColor
            )
        )
        // This runs after the inner view's own constructor, so it replaces the gradient that view
        // set for itself, which is opaque at both the top and the bottom.
        playingControlView.background = drawable
        playingControlView.setInfoTitleText(context.getString(R.string.tornadoPlayer_adPause_title))
        playingControlView.setInfoSubtitleText(context.getString(R.string.tornadoPlayer_adPause_subtitle))
        // Only the corner button stays visible, and it is set to PLAY below.
        playingControlView.playPauseCenterButton.visibility = View.GONE

        playPauseButton.status = PlayerState.PLAY
    }

    /**
     * Same setup as the context-only constructor; a change to one must be copied to the other two.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_control_player_ad_pause, this, true)

        container = findViewById(R.id.frameLayout_adPause_container)
        playingControlView = findViewById(R.id.playingControl_adPause_view)

        val outerColor = context.theme.tornadoColorTertiary()
        val innerColor = context.theme.tornadoColorTertiary60()
        val drawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                Color.TRANSPARENT,
                Color.TRANSPARENT,
                Color.TRANSPARENT,
                Color.TRANSPARENT,
                innerColor,
                outerColor
            )
        )
        playingControlView.background = drawable
        playingControlView.setInfoTitleText(context.getString(R.string.tornadoPlayer_adPause_title))
        playingControlView.setInfoSubtitleText(context.getString(R.string.tornadoPlayer_adPause_subtitle))
        playingControlView.playPauseCenterButton.visibility = View.GONE

        playPauseButton.status = PlayerState.PLAY
    }

    /**
     * Third copy of the setup; defStyleAttr is passed to FrameLayout only and does not reach the
     * inflated children.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.layout_control_player_ad_pause, this, true)

        container = findViewById(R.id.frameLayout_adPause_container)
        playingControlView = findViewById(R.id.playingControl_adPause_view)

        val outerColor = context.theme.tornadoColorTertiary()
        val innerColor = context.theme.tornadoColorTertiary60()
        val drawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                Color.TRANSPARENT,
                Color.TRANSPARENT,
                Color.TRANSPARENT,
                Color.TRANSPARENT,
                innerColor,
                outerColor
            )
        )
        playingControlView.background = drawable
        playingControlView.setInfoTitleText(context.getString(R.string.tornadoPlayer_adPause_title))
        playingControlView.setInfoSubtitleText(context.getString(R.string.tornadoPlayer_adPause_subtitle))
        playingControlView.playPauseCenterButton.visibility = View.GONE

        playPauseButton.status = PlayerState.PLAY
    }
}
