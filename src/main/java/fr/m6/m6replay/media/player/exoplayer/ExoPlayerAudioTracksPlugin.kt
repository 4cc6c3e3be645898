/*
 * Exposes audio track groups as tracks and sets ExoPlayer's preferred audio language, leaving
 * listing, selection and notification to the shared track plugin; audio starts enabled.
 */
package fr.m6.m6replay.media.player.exoplayer

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector

import fr.m6.m6replay.media.player.plugin.audio.AudioTracksPlugin
import fr.m6.m6replay.media.player.plugin.audio.DefaultAudioTrack
import tracks.Track

internal class ExoPlayerAudioTracksPlugin(
    player: SimpleExoPlayer,
    trackSelector: DefaultTrackSelector
) : ExoPlayerTrackPlugin<Track>(player, trackSelector, C.TRACK_TYPE_AUDIO, true), AudioTracksPlugin {

    /**
     * Only the first format of each group supplies id and language, and the group's position in
     * the renderer's group array becomes the track index.
     */
    override fun toTrack(trackGroup: TrackGroup, index: Int): Track = trackGroup.getFormat(0).run { DefaultAudioTrack(index, id, language) }

    override fun setPreferredLanguage(preferredLanguage: String?) {
        trackSelector.buildUponParameters().apply {
            setPreferredAudioLanguage(preferredLanguage)
        }.build().let(trackSelector::setParameters)
    }
}
