/*
 * Implements VideoSettingsConfig over an injected Config and declares no members of its own.
 */
package com.obnomex.feature.player.data.track.preferences.remote.config

import config.Config
import com.obnomex.feature.player.domain.track.preferences.remote.config.VideoSettingsConfig
import javax.inject.Inject

class VideoSettingsConfigImpl @Inject constructor(
    private val config: Config,
) : VideoSettingsConfig {

}
