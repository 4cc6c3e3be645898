/*
 * Builds live analytics reporters by combining the injected tagging plan with the entity type,
 * entity id and video item passed to each createReporter call.
 */
package com.obnomex.feature.player.domain.reporter.live

import android.net.Uri
import com.obnomex.component.layout.domain.core.model.VideoItem
import app.player4.PlayerAttachable as Reporter
import app.player4.ReporterFactory
import livereporter.LiveAnalyticsReporter
import javax.inject.Inject
import fr.m6.m6replay.analytics.feature.PlayerTaggingPlan

class LiveAnalyticsReporterFactory @Inject constructor(
    private val playerTaggingPlan: PlayerTaggingPlan,
) : ReporterFactory {

    // No pages for live content
    override val pages: List<Nothing>
        get() = emptyList()

    /**
     * Returns a new reporter on every call, since no instance is cached here.
     */
    override fun createReporter(
        entityType: String,
        entityId: String,
        videoItem: VideoItem,
        uri: Uri?,
    ): Reporter {
        return LiveAnalyticsReporter(
            playerTaggingPlan,
            entityType,
            entityId,
            videoItem,
        )
    }
}
