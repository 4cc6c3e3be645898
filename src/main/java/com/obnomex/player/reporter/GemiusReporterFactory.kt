/*
 * Creates Gemius player reporters. Each createReporter call builds a new GemiusPlayerReporter from
 * the injected tracker factory and the video item, ignoring entityType, entityId and playerUri.
 * getConsentDetails returns an empty list, so this factory lists no consent types.
 */
package com.obnomex.player.reporter

import android.net.Uri
import app.player4.PlayerAttachable
import app.player4.ReporterFactory
import com.obnomex.component.layout.model.VideoItem
import com.obnomex.feature.consent.common.model.ConsentDetails
import fr.m6.m6replay.plugin.gemius.sdk.api.player.GemiusEventTrackerFactory
import javax.inject.Inject

class GemiusReporterFactory @Inject constructor(
    private val eventTrackerFactory: GemiusEventTrackerFactory,
) : ReporterFactory {

    override fun createReporter(entityType: String, entityId: String, videoItem: VideoItem, playerUri: Uri?): PlayerAttachable {
        return GemiusPlayerReporter(eventTrackerFactory, videoItem)
    }

    override fun getConsentDetails(): List<ConsentDetails.ConsentType> {
        return emptyList()
    }
}
