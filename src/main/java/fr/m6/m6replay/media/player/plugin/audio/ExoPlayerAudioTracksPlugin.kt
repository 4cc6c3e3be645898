/*
 * Adapts ExoPlayer audio track groups into AudioTrack values and pushes audio language and role
 * preferences into the shared DefaultTrackSelector. Each setter rebuilds the selector's current
 * parameters, so a language preference survives a later role change and vice versa.
 */
package fr.m6.m6replay.media.player.plugin.audio

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import fr.m6.m6replay.media.player.plugin.track.ExoPlayerTrackPlugin
import tracks.Track

class ExoPlayerAudioTracksPlugin(
        player: SimpleExoPlayer,
        trackSelector: DefaultTrackSelector
) : ExoPlayerTrackPlugin<AudioTrack>(player, trackSelector, C.TRACK_TYPE_AUDIO, true), AudioTracksPlugin {

    override fun TrackGroup.toTrack(index: Int): Track {
        // The group's first format stands in for the whole group, so the group must hold at least
        // one format.
        val trackFormat = getFormat(0)
        return DefaultAudioTrack(
                index,
                trackFormat.id,
                trackFormat.language,
                // Role flag 2 marks the audio description track
                if (trackFormat.roleFlags and 2 != 0) {
                    AudioRole.AUDIO_DESCRIPTION
                } else {
                    AudioRole.NONE
                }
        )
    }

    override fun setPreferredAudioRole(value: AudioRole) {
        trackSelector.let { trackSelector ->
            trackSelector.buildUponParameters().apply {
                // Uses the same role flag value that toTrack reads, so preferring
                // AUDIO_DESCRIPTION targets tracks reported with that role.
                preferredAudioRoleFlags = when (value) {
                    AudioRole.NONE -> 0
                    AudioRole.AUDIO_DESCRIPTION -> 2
                }
            }.build().also {
                trackSelector.setParameters(it)
            }
        }
    }

    override fun setPreferredLanguage(value: String?) {
        trackSelector.let { trackSelector ->
            trackSelector.buildUponParameters().apply {
                // A null language clears the preferred audio language list rather than setting
                // one.
                if (value == null) {
                    setPreferredAudioLanguages()
                } else {
                    setPreferredAudioLanguages(value)
                }
            }.build().also {
                trackSelector.setParameters(it)
            }
        }
    }
}
