package fr.m6.m6replay.feature.gdpr.manager

import fr.m6.m6replay.feature.gdpr.model.AccountConsent
import fr.m6.m6replay.feature.gdpr.model.DeviceConsent

/**
 * Write access to consent, kept apart from the read-only ConsentManager.
 */
@Suppress("UNUSED")
interface ConsentManagerProducer {
    /**
     * Account consent; setting it forwards it to every observer.
     */
    var accountConsent: AccountConsent

    /**
     * Device consent; setting it forwards it to every observer.
     */
    var deviceConsent: DeviceConsent
}
