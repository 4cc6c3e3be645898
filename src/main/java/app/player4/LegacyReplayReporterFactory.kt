package app.player4

import com.obnomex.feature.consent.common.model.ConsentDetails
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.replay.MediaUnit

/**
 * Builds a reporter for a replay media unit.
 */
interface LegacyReplayReporterFactory {
    fun createReporter(mediaUnit: MediaUnit, service: Service?, isLive: Boolean): PlayerAttachable

    fun getConsentDetails(): List<ConsentDetails.ConsentType>
}
