package fr.m6.m6replay.media.reporter.analytics

import com.obnomex.feature.consent.common.model.ConsentDetails

import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.replay.PlayableLiveUnit

import javax.inject.Inject

import fr.m6.m6replay.analytics.feature.LegacyPlayerLiveTaggingPlan

import app.player4.LegacyLiveReporterFactory

import player.tagging.LiveTaggingSession

class LegacyLiveAnalyticsReporterFactory @Inject constructor(
    private val legacyLiveTaggingPlan: LegacyPlayerLiveTaggingPlan,
) : LegacyLiveReporterFactory {

    /**
     * Only liveUnit.tvProgram reaches the session. No other field of the live unit is read here.
     */
    override fun createReporter(service: Service, liveUnit: PlayableLiveUnit) =
        LiveTaggingSession(
            taggingPlan = legacyLiveTaggingPlan,
            service = service,
            tvProgram = liveUnit.tvProgram,
        )

    /**
     * No consent types are declared for this reporter.
     */
    override fun getConsentDetails(): List<ConsentDetails.ConsentType> {
        return emptyList()
    }
}
