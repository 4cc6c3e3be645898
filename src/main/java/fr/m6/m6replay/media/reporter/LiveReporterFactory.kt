package fr.m6.m6replay.media.reporter

import fr.m6.m6replay.feature.gdpr.model.ConsentDetails
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.replay.PlayableLiveUnit

/**
 * Builds a live reporter, or null; the consents it needs decide whether the creator uses it.
 */
interface LiveReporterFactory : ConsentRequirement {
    fun create(service: Service, liveUnit: PlayableLiveUnit): Reporter?

    override fun getConsentRequirement(): List<ConsentDetails.Type>
}
