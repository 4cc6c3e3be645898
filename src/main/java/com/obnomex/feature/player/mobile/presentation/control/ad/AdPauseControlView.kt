/*
 * Custom FrameLayout that inflates the ad pause layout into itself and exposes its container and
 * inner TouchAdPlayingControlView. The init block runs for each of the three constructors, so the
 * views are found and styled before any caller reads them. The inner control gets a vertical
 * gradient background and starts in the PLAY button state.
 */
package com.obnomex.feature.player.mobile.presentation.control.ad

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageButton
import com.obnomex.tornado.player.widget.PlayPauseViewState
import hu.welnovik.android.rtlmost.R
import attribution.util.ThemeUtils

internal class AdPauseControlView : FrameLayout {

  val container: FrameLayout
  val adPlayingControlView: TouchAdPlayingControlView

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  init {
    LayoutInflater.from(context).inflate(R.layout.layout_control_player_ad_pause, this, true)
    container = findViewById(R.id.frameLayout_adPause_container)
    adPlayingControlView = findViewById(R.id.playingControl_adPause_view)

    // GradientDrawable spaces the six colors evenly, so the top 60% stays fully transparent and
    // the two theme colors fill the fade over the bottom 40%.
    adPlayingControlView.background = GradientDrawable(
      GradientDrawable.Orientation.TOP_BOTTOM,
      intArrayOf(
        android.graphics.Color.TRANSPARENT,
        android.graphics.Color.TRANSPARENT,
        android.graphics.Color.TRANSPARENT,
        android.graphics.Color.TRANSPARENT,
        ThemeUtils.getTertiary60Color(context.theme),
        ThemeUtils.getColorTertiary(context.theme)
      )
    )
    adPlayingControlView.setPlayPauseButtonStatus(PlayPauseViewState.PLAY)
  }

  /**
   * Forwards to the inner control view and may be null.
   */
  val upButton: ImageButton?
    get() = adPlayingControlView.upButton
}
