/*
 * Holds the injected player configuration and this package's WidevineDrmTodayMediaDrmCallback, and
 * declares no other members.
 */
package com.obnomex.plugin.exoplayer.drm

import javax.inject.Inject

import com.obnomex.feature.player.domain.config.PlayerConfig

class OnlineDrmSessionManagerFactory @Inject constructor(
    private val playerConfig: PlayerConfig,
    private val mediaDrmCallback: WidevineDrmTodayMediaDrmCallback
)
