/*
 * Singleton holder for the current device consent, written by the activity and read by the state
 * provider.
 */
package fr.m6.m6replay.plugin.consent.dummy

import fr.m6.m6replay.feature.gdpr.model.DeviceConsent as ConsentData
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DummyDeviceConsentStorage @Inject constructor() {

    var consent: ConsentData = ConsentData()
}
