/*
 * Creates Gemius player reporters the same way GemiusReporterFactory does: a new
 * GemiusPlayerReporter for each createReporter call, built from the tracker factory and the video
 * item, with the other arguments unused. The one difference is that getConsentDetails reports the
 * ANALYTICS consent type.
 */
package com.obnomex.player.reporter

import android.net.Uri
import app.player4.PlayerAttachable
import app.player4.ReporterFactory
import com.obnomex.component.layout.model.VideoItem
import com.obnomex.feature.consent.common.model.ConsentDetails
import fr.m6.m6replay.plugin.gemius.sdk.api.player.GemiusEventTrackerFactory
import javax.inject.Inject

class HuGemiusReporterFactory @Inject constructor(
    private val eventTrackerFactory: GemiusEventTrackerFactory,
) : ReporterFactory {

    override fun createReporter(entityType: String, entityId: String, videoItem: VideoItem, playerUri: Uri?): PlayerAttachable {
        return GemiusPlayerReporter(eventTrackerFactory, videoItem)
    }

    override fun getConsentDetails(): List<ConsentDetails.ConsentType> =
        listOf(ConsentDetails.ConsentType.ANALYTICS)
}
