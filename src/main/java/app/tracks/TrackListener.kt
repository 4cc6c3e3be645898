package app.tracks

import android.graphics.drawable.Drawable

/**
 * Distinct from TrackChooser.TrackListener, which TrackSelectorView uses to report selections.
 */
interface TrackListener {
  /**
   * Called to show the track selector.
   *
   * @param selectedAudioLabel the label of the currently selected audio track
   * @param selectedSubtitleLabel the label of the currently selected subtitle track
   * @param tracks track icons paired with their labels
   */
  fun showTracks(
    selectedAudioLabel: String,
    selectedSubtitleLabel: String,
    tracks: List<Pair<Drawable, String>>
  )

  /**
   * Called when player controls are hidden/shown.
   *
   * @param enabled true, if playback controls are enabled, false otherwise
   */
  fun setControlsEnabled(enabled: Boolean)

  /**
   * Called when the track selector view should be hidden.
   */
  fun onDismiss()
}
