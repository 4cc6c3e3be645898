/*
 * Makes a ReplayTaggingSession for each media unit, passing the one injected MediaListener
 * together with the unit, the optional service and the live flag unchanged.
 */
package fr.m6.m6replay.media.reporter.analytics

import com.obnomex.feature.consent.common.model.ConsentDetails

import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.replay.MediaUnit

import javax.inject.Inject

import app.tracking2.MediaListener

import app.player4.LegacyReplayReporterFactory

import player.tagging.ReplayTaggingSession

class LegacyReplayAnalyticsReporterFactory @Inject constructor(private val taggingPlan: MediaListener):
    LegacyReplayReporterFactory {
    /**
     * Lists no consent types.
     */
    override fun getConsentDetails(): List<ConsentDetails.ConsentType> {
        return emptyList()
    }

    /**
     * The service may be null and is handed through as it is. A fresh session is made on each
     * call.
     */
    override fun createReporter(mediaUnit: MediaUnit, service: Service?, isLive: Boolean) =
        ReplayTaggingSession(taggingPlan, mediaUnit, service, isLive)
}
