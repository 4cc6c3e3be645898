/*
 * Builds the ad-pause overlay by inflating its layout and configuring the embedded
 * AdPlayingControlView. That control gets a gradient background, fixed title and subtitle strings,
 * a hidden center play-pause button, and a play-pause button set to PLAY. The container field and
 * the three button getters let callers reach the inner views without knowing the layout.
 */
package fr.m6.tornado.player.control

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton

import fr.m6.tornado.player.widget.PlayPauseButton

import fr.m6.tornado.player.widget.PlayPauseViewState

import hu.welnovik.android.rtlmost.R

import util.resolveGradientBottomColor
import util.resolveGradientTopColor

class AdPauseControlView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {

    val container: FrameLayout

    private val playingControlView: AdPlayingControlView

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_control_player_ad_pause, this, true)

        container = findViewById(R.id.frameLayout_adPause_container)

        playingControlView = findViewById(R.id.playingControl_adPause_view)

        playingControlView.run {
            val theme = context.theme
            val bottomColor = theme.resolveGradientBottomColor()
            val topColor = theme.resolveGradientTopColor()
            // GradientDrawable spaces its colors evenly, so the six stops sit at 0, 20, 40, 60, 80
            // and 100 percent of the height. The top 60 percent stays transparent, then the
            // gradient reaches topColor at 80 percent and bottomColor at the bottom edge.
            background = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    Color.TRANSPARENT,
                    Color.TRANSPARENT,
                    Color.TRANSPARENT,
                    Color.TRANSPARENT,
                    topColor,
                    bottomColor
                )
            )

            infoTitleText = context.getString(R.string.tornadoPlayer_adPause_title)
            infoSubtitleText = context.getString(R.string.tornadoPlayer_adPause_subtitle)

            playPauseCenterButton.visibility = View.GONE
            playPauseButton.status = PlayPauseViewState.PLAY
        }
    }

    /**
     * These getters return the inner control's own views, so listeners set on them are set on the
     * embedded control.
     */
    fun getFullScreenButton(): ImageButton = playingControlView.fullScreenButton

    fun getPlayPauseButton(): PlayPauseButton = playingControlView.playPauseButton

    fun getUpButton(): ImageButton = playingControlView.upButton
}
