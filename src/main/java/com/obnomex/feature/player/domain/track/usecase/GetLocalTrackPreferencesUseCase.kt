/*
 * Reads the audio and subtitle track preferences held in the local repository and returns them
 * together.
 */
package com.obnomex.feature.player.domain.track.usecase

import audiopreference.AudioTrackPreference

import com.obnomex.feature.player.domain.track.preferences.local.repository.LocalTrackPreferencesRepository

import subtitlepreference.SubtitleTrackPreference

import javax.inject.Inject

class GetLocalTrackPreferencesUseCase @Inject constructor(
    private val localTrackPreferencesRepository: LocalTrackPreferencesRepository
) {
    /**
     * Returns the pair as (audio, subtitle) from two separate property reads, and either element
     * can be null, as the return type allows.
     */
    fun loadPreferences(): Pair<AudioTrackPreference?, SubtitleTrackPreference?> {
        val audioTrackPreference = localTrackPreferencesRepository.audioTrackPreference

        val subtitleTrackPreference = localTrackPreferencesRepository.subtitleTrackPreference

        return Pair(audioTrackPreference, subtitleTrackPreference)
    }
}
