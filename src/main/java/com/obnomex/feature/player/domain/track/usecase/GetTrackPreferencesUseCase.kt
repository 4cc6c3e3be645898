/*
 * Declares an injectable class holding a PlayerConfig and the local track preferences use case,
 * with no methods.
 */
package com.obnomex.feature.player.domain.track.usecase

import com.obnomex.feature.player.domain.config.PlayerConfig

import javax.inject.Inject

class GetTrackPreferencesUseCase @Inject constructor(
    private val playerConfig: PlayerConfig,
    private val getLocalTrackPreferencesUseCase: GetLocalTrackPreferencesUseCase
)
