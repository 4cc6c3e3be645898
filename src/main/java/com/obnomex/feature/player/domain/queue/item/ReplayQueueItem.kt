/*
 * Declares a replay queue item type. Its nested factory receives these collaborators through
 * constructor injection and keeps each as a private property: the Android context, the player
 * configuration, session and heartbeat reporter factories, a session manager factory, a layout
 * reporter registry, the tagging plan and an optional picture-in-picture controller.
 */
package com.obnomex.feature.player.domain.queue.item

import android.content.Context
import fr.m6.m6replay.media.reporter.heartbeat.HeartbeatReporterFactory
import fr.m6.m6replay.helper.session.SessionManagerFactory
import com.obnomex.feature.player.domain.heartbeatv2.reporter.SessionReporterFactory
import player.ReporterRegistry as ReplayLayoutReporterCreator
import javax.inject.Inject
import fr.m6.m6replay.analytics.feature.PlayerTaggingPlan
import com.obnomex.feature.player.domain.config.PlayerConfig
import app.pictureinpicture.ReplayController as ReplayPictureInPicture

class ReplayQueueItem {

    /**
     * The picture-in-picture handler is the only nullable dependency, so the injector may supply
     * null for it.
     */
    class Factory @Inject constructor(
            private val context: Context,
            private val playerConfig: PlayerConfig,
            private val sessionReporterFactory: SessionReporterFactory,
            private val sessionManagerFactory: SessionManagerFactory,
            private val reporterCreator: ReplayLayoutReporterCreator,
            private val playerTaggingPlan: PlayerTaggingPlan,
            private val pictureInPictureHandler: ReplayPictureInPicture?,
            private val heartbeatReporterFactory: HeartbeatReporterFactory
    ) {

    }
}
