package fr.m6.m6replay.feature.gdpr.manager

import fr.m6.m6replay.feature.gdpr.model.DeviceConsent

/**
 * Write access to device consent, kept apart from the read-only DeviceConsentManager.
 */
interface DeviceConsentManagerProducer {
    /**
     * Device consent; setting it forwards it to every observer.
     */
    var deviceConsent: DeviceConsent
}
