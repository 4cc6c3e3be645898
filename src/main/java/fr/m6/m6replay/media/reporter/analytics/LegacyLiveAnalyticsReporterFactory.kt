/*
 * Creates a live tagging session for each service and live unit, and every session shares the one
 * injected ServiceListener.
 */
package fr.m6.m6replay.media.reporter.analytics

import com.obnomex.feature.consent.common.model.ConsentDetails

import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.replay.PlayableLiveUnit

import javax.inject.Inject

import app.tracking2.ServiceListener

import app.player4.LegacyLiveReporterFactory

import player.tagging.LiveTaggingSession

class LegacyLiveAnalyticsReporterFactory @Inject constructor(
    private val legacyLiveTaggingPlan: ServiceListener,
) : LegacyLiveReporterFactory {

    /**
     * Only the live unit's tvProgram is passed on; nothing else in the PlayableLiveUnit is read
     * here. A new session is built on every call.
     */
    override fun createReporter(service: Service, liveUnit: PlayableLiveUnit) =
        LiveTaggingSession(
            legacyLiveTaggingPlan = legacyLiveTaggingPlan,
            service = service,
            program = liveUnit.tvProgram,
        )

    /**
     * No consent types are asked for here.
     */
    override fun getConsentDetails(): List<ConsentDetails.ConsentType> {
        return emptyList()
    }
}
