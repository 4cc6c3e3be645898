/*
 * Read-only label strings and track names for audio and subtitle tracks.
 */
package app.player.track

interface TrackLabelSource {
    val audioTracksLabel: String
    val subtitleTracksLabel: String
    val forcedSubtitleTracksLabel: String
    val defaultAudioTrackName: String
    val communityAudioTrackNames: Array<String>
    val communitySubtitleTrackName: String
}
