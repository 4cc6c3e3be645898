package com.obnomex.feature.player.domain.track.preferences.local.repository

import audiopreference.AudioTrackPreference
import subtitlepreference.SubtitleTrackPreference

/**
 * The track choices kept on the device (LocalTrackPreferencesRepositoryImpl); null means none
 * saved, and for subtitles, subtitles off.
 */
interface LocalTrackPreferencesRepository {
    var audioTrackPreference: AudioTrackPreference?
    var subtitleTrackPreference: SubtitleTrackPreference?
}
