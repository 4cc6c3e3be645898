/*
 * Builds a GemiusReporter for video playback, tied to analytics consent.
 */
package com.obnomex.plugin.gemius.reporter

import android.net.Uri
import com.obnomex.component.layout.domain.core.model.VideoItem
import com.obnomex.feature.consent.common.model.ConsentDetails
import fr.m6.m6replay.plugin.gemius.sdk.api.player.GemiusEventTrackerFactory
import gemius.GemiusReporter
import javax.inject.Inject
import app.player4.PlayerAttachable as Reporter
import app.player4.ReporterFactory

class HuGemiusReporterFactory @Inject constructor(
    private val eventTrackerFactory: GemiusEventTrackerFactory
) : ReporterFactory {

    /**
     * Reporters from this factory are tied to the ANALYTICS consent type.
     */
    override fun getConsentTypes() = listOf(ConsentDetails.Type.ANALYTICS)

    /**
     * entityType, entityId and url are not used; each call returns a new reporter built only from
     * the tracker factory and the video item.
     */
    override fun createReporter(
        entityType: String,
        entityId: String,
        videoItem: VideoItem,
        url: Uri?
    ): Reporter {
        return GemiusReporter(
            eventTrackerFactory,
            videoItem
        )
    }
}
