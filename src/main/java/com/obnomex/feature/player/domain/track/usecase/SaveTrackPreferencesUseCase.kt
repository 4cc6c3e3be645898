/*
 * Saves the chosen audio and subtitle track preferences to the local repository on every call,
 * then may also send them to the video settings repository. The local writes come first, so they
 * are already done if the remote save suspends or throws.
 */
package com.obnomex.feature.player.domain.track.usecase

import audiopreference.AudioTrackPreference

import com.obnomex.feature.player.domain.track.preferences.local.repository.LocalTrackPreferencesRepository

import videosettings.VideoSettingsRepository

import subtitlepreference.SubtitleTrackPreference

import javax.inject.Inject

import com.obnomex.feature.player.domain.config.PlayerConfig

class SaveTrackPreferencesUseCase @Inject constructor(
    private val playerConfig: PlayerConfig,
    private val videoSettingsRepository: VideoSettingsRepository,
    private val localTrackPreferencesRepository: LocalTrackPreferencesRepository,
) {

    /**
     * Audio is required but subtitle may be null, and a null subtitle is stored locally and passed
     * remotely as is.
     */
    suspend fun savePreferences(userId: String?, audioTrackPreference: AudioTrackPreference, subtitleTrackPreference: SubtitleTrackPreference?) {
        localTrackPreferencesRepository.audioTrackPreference = audioTrackPreference
        localTrackPreferencesRepository.subtitleTrackPreference = subtitleTrackPreference

        // Remote sync only for a known user and when cross-device preferences are enabled
        if (userId != null && playerConfig.isCrossDeviceTrackPreferencesEnabled) {
            videoSettingsRepository.saveTrackPreferences(audioTrackPreference, subtitleTrackPreference, userId)
        }
    }

}
