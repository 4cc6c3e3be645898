/*
 * Result of reading consent: either a wrapped DeviceConsent or the single shared empty object.
 */
package app.consent3

import fr.m6.m6replay.feature.gdpr.model.DeviceConsent

sealed class ConsentState {
    class ConsentStateValue(val consent: DeviceConsent) : ConsentState()
    object ConsentStateEmpty : ConsentState()
}
