package device

import fr.m6.m6replay.feature.gdpr.manager.DeviceConsentManagerProducer
import fr.m6.m6replay.feature.gdpr.model.DeviceConsent
import fr.m6.m6replay.feature.gdpr.model.VendorConsentDetails
import io.reactivex.Completable
import javax.inject.Inject
import request.DeviceConsentRequest
import fr.m6.m6replay.feature.gdpr.model.ConsentDetails as DeviceConsentDetails

/**
 * Makes a device consent request the device's current consent, so every observer of the device
 * consent gets it. Consent types the device consent does not know are left out.
 */
class DeviceConsentProducer @Inject constructor(
    private val deviceConsentManagerProducer: DeviceConsentManagerProducer
) {
    fun produceDeviceConsent(request: DeviceConsentRequest): Completable = Completable.fromAction {
        val consentDetails = request.consents.mapNotNull { consent ->
            val type = DeviceConsentDetails.Type.values().firstOrNull { it.value == consent.type.value }
            val form = DeviceConsentDetails.Form.values().first { it.value == consent.form.value }
            type?.let { DeviceConsentDetails(it, consent.consent, form) }
        }
        deviceConsentManagerProducer.deviceConsent = DeviceConsent(consentDetails, VendorConsentDetails(request.optin))
    }
}
