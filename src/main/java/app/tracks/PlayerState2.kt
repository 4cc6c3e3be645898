package app.tracks

import androidx.annotation.StringRes
import hu.welnovik.android.rtlmost.R

/**
 * Represents possible values for the play/pause button.
 */
internal enum class PlayerState2(
  private val state: IntArray,
  @StringRes val contentDescriptionRes: Int
) {
  /**
   * getStateIds returns this same array, so callers must not modify it.
   */
  PLAY(intArrayOf(R.attr.state_play), R.string.tornadoPlayer_play_cd),
  PAUSE(intArrayOf(R.attr.state_pause), R.string.tornadoPlayer_pause_cd);

  /**
   * Obtains the state attribute IDs of this value.
   */
  fun getStateIds() = state
}
