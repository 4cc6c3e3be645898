package com.obnomex.feature.player.domain.queue.item

import com.obnomex.feature.player.domain.analytics.PlayerTaggingPlan
import com.obnomex.feature.player.domain.config.PlayerConfig
import com.obnomex.feature.player.domain.heartbeat.reporter.HeartbeatReporterFactory
import com.obnomex.feature.player.domain.heartbeatv2.manager.SessionManagerFactory
import com.obnomex.feature.player.domain.heartbeatv2.reporter.SessionReporterFactory

import javax.inject.Inject

/**
 * Left open so other item types can extend it.
 */
open class AudioQueueItem {

    /**
     * Bundles the config, tagging plan, and both the heartbeat and the session reporting factories
     * that an audio item needs.
     */
    class Factory @Inject constructor(
        val playerConfig: PlayerConfig,
        val sessionReporterFactory: SessionReporterFactory,
        val sessionManagerFactory: SessionManagerFactory,
        val playerTaggingPlan: PlayerTaggingPlan,
        val heartbeatReporterFactory: HeartbeatReporterFactory
    )
}
