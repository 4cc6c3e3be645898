/*
 * Builds a HeartbeatReporter for one asset and session manager, passing the same injected
 * PlayerConfig to every reporter it creates; the last constructor argument is always null here.
 */
package com.obnomex.feature.player.domain.heartbeat.reporter

import player.content.AssetContent
import com.obnomex.feature.player.domain.config.PlayerConfig
import javax.inject.Inject
import heartbeat.reporter.HeartbeatReporter
import sessionmanager.HeartbeatSessionManager

class `HeartbeatReporter$Factory` @Inject constructor(
    private val playerConfig: PlayerConfig
) {
    fun createReporter(assetContent: AssetContent, heartbeatSessionManager: HeartbeatSessionManager): HeartbeatReporter {
        return HeartbeatReporter(
            playerConfig,
            assetContent,
            heartbeatSessionManager,
            null
        )
    }
}
