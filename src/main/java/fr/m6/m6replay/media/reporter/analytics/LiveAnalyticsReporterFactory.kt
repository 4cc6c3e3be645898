/*
 * Builds a VideoItemTaggingSession for each entity and video item, and every session shares the
 * injected PlayerErrorListener.
 */
package fr.m6.m6replay.media.reporter.analytics

import android.net.Uri

import com.obnomex.component.layout.model.VideoItem
import com.obnomex.feature.consent.common.model.ConsentDetails

import javax.inject.Inject

import app.tracking2.PlayerErrorListener

import app.player4.ReporterFactory

import player.tagging.VideoItemTaggingSession

class LiveAnalyticsReporterFactory @Inject constructor(
    private val playerTaggingPlan: PlayerErrorListener,
) : ReporterFactory {

    /**
     * The video URI is accepted but not used. The entity type, id and item pass straight through,
     * and each call yields a new session.
     */
    override fun createReporter(
        entityType: String,
        entityId: String,
        videoItem: VideoItem,
        videoUri: Uri?,
    ) =
        VideoItemTaggingSession(
            playerTaggingPlan = playerTaggingPlan,
            entityType = entityType,
            entityId = entityId,
            videoItem = videoItem
        )

    /**
     * No consent types are required by this factory.
     */
    override fun getConsentDetails(): List<ConsentDetails.ConsentType> {
        return emptyList()
    }

}
