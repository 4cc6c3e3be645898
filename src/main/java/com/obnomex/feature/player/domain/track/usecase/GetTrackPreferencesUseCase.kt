package com.obnomex.feature.player.domain.track.usecase

import playerconfig.PlayerConfig

import javax.inject.Inject

class GetTrackPreferencesUseCase @Inject constructor(
    private val playerConfig: PlayerConfig,
    private val getLocalTrackPreferencesUseCase: GetLocalTrackPreferencesUseCase
)
