/*
 * Track control exposed as a controls plugin, selecting tracks by language string.
 */
package tracks

import fr.m6.m6replay.media.player.PlaybackControls

interface TrackSelector<T : Track> : PlaybackControls.ControlsPlugin {

    fun selectLanguage(language: String)
}
