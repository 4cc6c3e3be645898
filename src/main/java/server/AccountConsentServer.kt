package server

import fr.m6.m6replay.feature.consent.common.model.ConsentDetails
import fr.m6.m6replay.feature.gdpr.model.DeviceConsent
import identity.ConsentDeviceId
import io.reactivex.Single

/**
 * The consent server as the device consent use cases see it: sends the device's consents, with
 * the vendor consent string given along with them, and answers the consent it now holds.
 */
interface AccountConsentServer {
    fun updateConsents(deviceId: ConsentDeviceId, consents: List<ConsentDetails>, optin: String): Single<DeviceConsent>
}
