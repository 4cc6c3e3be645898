package app.player4

import com.obnomex.feature.consent.common.model.ConsentDetails
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.replay.PlayableLiveUnit

/**
 * Builds a reporter for a live unit of a service.
 */
interface LegacyLiveReporterFactory {
    fun createReporter(service: Service, liveUnit: PlayableLiveUnit): PlayerAttachable

    fun getConsentDetails(): List<ConsentDetails.ConsentType>
}
