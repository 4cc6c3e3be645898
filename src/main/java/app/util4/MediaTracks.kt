/*
 * Maps a Cast MediaTrack to the app's audio role, subtitle role and subtitle selection type by
 * looking for fixed strings in the track's roles. A null track gives NONE or DEFAULT. Each
 * function checks its own strings separately.
 */
@file:JvmName("MediaTracks")

package app.util4

import com.google.android.gms.cast.MediaTrack
import com.obnomex.feature.player.domain.track.subtitle.SubtitleRole
import com.obnomex.feature.player.domain.track.subtitle.SubtitleSelectionType
import fr.m6.m6replay.media.player.plugin.audio.AudioRole

fun getAudioRole(track: MediaTrack?): AudioRole {
    if (track == null) {
        return AudioRole.NONE
    }

    val roles = track.roles
    // Only the "alternate" role marks audio description; other roles give NONE.
    return if (!roles.isNullOrEmpty() && roles.contains("alternate")) {
        AudioRole.AUDIO_DESCRIPTION
    } else {
        AudioRole.NONE
    }
}

fun getSubtitleRole(track: MediaTrack?): SubtitleRole {
    if (track == null) {
        return SubtitleRole.NONE
    }

    // The roles list may be null, and isNullOrEmpty handles both the null and the empty case
    // before contains runs.
    val roles = track.roles
    return if (!roles.isNullOrEmpty()) {
        // Non-empty roles decide alone; the subtype is consulted only when roles are null
        // or empty.
        if (roles.contains("caption")) SubtitleRole.CAPTION else SubtitleRole.NONE
    } else {
        val subtype: Int? = track.subtype
        // A null subtype, or any subtype other than 2, gives NONE. For example, a track with no
        // roles and subtype 2 gives CAPTION.
        if (subtype != null && subtype == 2) SubtitleRole.CAPTION else SubtitleRole.NONE
    }
}

fun getSubtitleSelectionType(track: MediaTrack?): SubtitleSelectionType {
    if (track == null) {
        return SubtitleSelectionType.DEFAULT
    }

    val roles = track.roles
    // The three checks are separate, so a track with both caption and forced_subtitle roles is
    // FORCED here and CAPTION in getSubtitleRole.
    return if (!roles.isNullOrEmpty() && roles.contains("forced_subtitle")) {
        SubtitleSelectionType.FORCED
    } else {
        SubtitleSelectionType.DEFAULT
    }
}
