/*
 * Holds the PlayerConfig given by constructor injection as the public playerConfig property.
 */
package com.obnomex.feature.player.domain.heartbeatv2.reporter

import javax.inject.Inject
import com.obnomex.feature.player.domain.config.PlayerConfig

class SessionReporterFactory @Inject constructor(val playerConfig: PlayerConfig) {

}
