/*
 * Hands out a VideoItemViewTagger for each entity and video item, all built on the same injected
 * PlayerErrorListener. It matches the live factory except for the type of reporter it returns.
 */
package fr.m6.m6replay.media.reporter.analytics

import android.net.Uri

import com.obnomex.component.layout.model.VideoItem
import com.obnomex.feature.consent.common.model.ConsentDetails

import javax.inject.Inject

import app.tracking2.PlayerErrorListener

import app.player4.ReporterFactory

import player.tagging.VideoItemViewTagger

class ReplayAnalyticsReporterFactory @Inject constructor(
    private val playerTaggingPlan: PlayerErrorListener,
) : ReporterFactory {

    /**
     * The URI is ignored, and a new tagger is built on each call.
     */
    override fun createReporter(
        entityType: String,
        entityId: String,
        videoItem: VideoItem,
        videoUri: Uri?,
    ) =
        VideoItemViewTagger(
            playerTaggingPlan = playerTaggingPlan,
            entityType = entityType,
            entityId = entityId,
            videoItem = videoItem
        )

    /**
     * Asks for no consent types.
     */
    override fun getConsentDetails(): List<ConsentDetails.ConsentType> {
        return emptyList()
    }

}
