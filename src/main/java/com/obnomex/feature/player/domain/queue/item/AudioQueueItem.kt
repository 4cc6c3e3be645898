/*
 * Open queue item type with no members of its own. Its nested Factory only keeps the five injected
 * collaborators as public vals, and its PlayerTaggingPlan is an import alias for
 * app.tracking2.PlayerErrorListener.
 */
package com.obnomex.feature.player.domain.queue.item

import app.tracking2.PlayerErrorListener as PlayerTaggingPlan
import com.obnomex.feature.player.domain.config.PlayerConfig
import fr.m6.m6replay.media.reporter.heartbeat.HeartbeatReporterFactory
import fr.m6.m6replay.helper.session.SessionManagerFactory
import com.obnomex.feature.player.domain.heartbeatv2.reporter.SessionReporterFactory

import javax.inject.Inject

open class AudioQueueItem {

    class Factory @Inject constructor(
        val playerConfig: PlayerConfig,
        val sessionReporterFactory: SessionReporterFactory,
        val sessionManagerFactory: SessionManagerFactory,
        val playerTaggingPlan: PlayerTaggingPlan,
        val heartbeatReporterFactory: HeartbeatReporterFactory
    )
}
