package fr.m6.m6replay.media.reporter

import android.content.Context
import fr.m6.m6replay.feature.gdpr.model.ConsentDetails
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.replay.MediaUnit

/**
 * Builds a replay reporter, or null; the consents it needs decide whether the creator uses it.
 */
interface ReplayReporterFactory : ConsentRequirement {
    fun create(context: Context, mediaUnit: MediaUnit, service: Service, autoPlay: Boolean): Reporter?

    override fun getConsentRequirement(): List<ConsentDetails.Type>
}
