package fr.m6.m6replay.media.reporter

import fr.m6.m6replay.feature.gdpr.model.ConsentDetails

/**
 * The device consents a reporter factory needs before a creator lets it build a reporter.
 */
interface ConsentRequirement {
    fun getConsentRequirement(): List<ConsentDetails.Type>
}
