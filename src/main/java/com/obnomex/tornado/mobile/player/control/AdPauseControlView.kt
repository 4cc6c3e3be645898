/*
 * Builds the paused-ad control overlay by inflating a layout into this FrameLayout and keeping
 * references to its container and its TouchAdPlayingControlView child. Each of the three
 * constructors repeats the same steps in the same order: inflate, look up both children, give the
 * control view a theme-coloured gradient background, then set its play/pause button to PLAY.
 */
package com.obnomex.tornado.mobile.player.control

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageButton
import com.obnomex.tornado.player.widget.PlayPauseViewState
import app.resources4.ViewIds as Ids
import app.resources4.LayoutResources as Layouts
import fr.m6.tornado.atoms.tornadoColorTertiary
import fr.m6.tornado.atoms.tornadoColorTertiary60

class AdPauseControlView : FrameLayout {
    val container: FrameLayout
    val adPlayingControlView: TouchAdPlayingControlView
    /**
     * Read through adPlayingControlView on every access, so it always returns that child's current
     * button.
     */
    val upButton: ImageButton get() = adPlayingControlView.upButton

    constructor(context: Context) : super(context) {
        // With attachToRoot set to true, the layout's views become children of this view.
        // Inflation must come first so the findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(Layouts.layout_control_player_ad_pause, this, true)
        container = findViewById(Ids.frameLayout_adPause_container)
        adPlayingControlView = findViewById(Ids.playingControl_adPause_view)
        val endGradientColor = getContext().theme.tornadoColorTertiary()
        val midGradientColor = getContext().theme.tornadoColorTertiary60()
        // GradientDrawable spaces the six colours evenly at 0, 0.2, 0.4, 0.6, 0.8 and 1.0 of the
        // height. The top 60% therefore stays transparent, the mid colour is reached at 80%, and
        // the end colour at the bottom edge.
        adPlayingControlView.background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                Color.TRANSPARENT,
                Color.TRANSPARENT,
                Color.TRANSPARENT,
                Color.TRANSPARENT,
                midGradientColor,
                endGradientColor
            )
        )
        adPlayingControlView.setPlayPauseButtonStatus(PlayPauseViewState.PLAY)
    }

    /**
     * Repeats the setup of the single-argument constructor exactly, so a change to one constructor
     * needs the same change in the other two.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(Layouts.layout_control_player_ad_pause, this, true)
        container = findViewById(Ids.frameLayout_adPause_container)
        adPlayingControlView = findViewById(Ids.playingControl_adPause_view)
        val endGradientColor = getContext().theme.tornadoColorTertiary()
        val midGradientColor = getContext().theme.tornadoColorTertiary60()
        adPlayingControlView.background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                Color.TRANSPARENT,
                Color.TRANSPARENT,
                Color.TRANSPARENT,
                Color.TRANSPARENT,
                midGradientColor,
                endGradientColor
            )
        )
        adPlayingControlView.setPlayPauseButtonStatus(PlayPauseViewState.PLAY)
    }

    /**
     * Same setup again; defStyleAttr is passed only to FrameLayout.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(getContext()).inflate(Layouts.layout_control_player_ad_pause, this, true)
        container = findViewById(Ids.frameLayout_adPause_container)
        adPlayingControlView = findViewById(Ids.playingControl_adPause_view)
        val endGradientColor = getContext().theme.tornadoColorTertiary()
        val midGradientColor = getContext().theme.tornadoColorTertiary60()
        adPlayingControlView.background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                Color.TRANSPARENT,
                Color.TRANSPARENT,
                Color.TRANSPARENT,
                Color.TRANSPARENT,
                midGradientColor,
                endGradientColor
            )
        )
        adPlayingControlView.setPlayPauseButtonStatus(PlayPauseViewState.PLAY)
    }
}
