package audio

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Tracks
import fr.m6.m6replay.media.player.plugin.audio.AudioRole
import fr.m6.m6replay.media.player.plugin.audio.AudioTrack
import fr.m6.m6replay.media.player.plugin.audio.DefaultAudioTrack
import tracks.AbstractTrackSelection

/**
 * The audio tracks of an ExoPlayer: lists them and passes the preferred language and role to the
 * player's track selection (the audio counterpart of subtitles.SubtitlePresenter).
 */
class AudioPreferences(
    private val player: ExoPlayer
) : AbstractTrackSelection<AudioTrack>(player, C.TRACK_TYPE_AUDIO), AudioTrackProvider {

    /**
     * AUDIO_DESCRIPTION maps to role flag 2, the bit the app's audio track plugins use for it and
     * the same bit createTrack checks.
     */
    override fun setPreferredRole(role: AudioRole) {
        val flags = when (role) {
            AudioRole.AUDIO_DESCRIPTION -> AUDIO_DESCRIPTION_ROLE_FLAG
            AudioRole.NONE -> 0
        }
        player.trackSelectionParameters =
            player.trackSelectionParameters.buildUpon().setPreferredAudioRoleFlags(flags).build()
    }

    override fun selectLanguage(language: String) {
        player.trackSelectionParameters =
            player.trackSelectionParameters.buildUpon().setPreferredAudioLanguage(language).build()
    }

    override fun createTrack(trackGroup: Tracks.Group, index: Int): AudioTrack {
        // Only the first format of the group describes the track.
        val format: Format = trackGroup.getTrackFormat(0)
        val audioRole = if (format.roleFlags and AUDIO_DESCRIPTION_ROLE_FLAG != 0) {
            AudioRole.AUDIO_DESCRIPTION
        } else {
            AudioRole.NONE
        }
        return DefaultAudioTrack(index, format.id, format.language, audioRole)
    }

    companion object {
        private const val AUDIO_DESCRIPTION_ROLE_FLAG = 2
    }
}
