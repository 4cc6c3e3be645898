package com.obnomex.feature.consent.device.domain.usecase

import hu.welnovik.android.rtlmost.R
import com.obnomex.feature.consent.common.model.ConsentDetails
import fr.m6.m6replay.feature.gdpr.model.DeviceConsent
import javax.inject.Inject

/**
 * Filters out device consent types not listed in the device_consent array resource
 */
class FilterDeviceConsentUseCase @Inject constructor(
  private val getSupportedDeviceConsentUseCase: GetSupportedDeviceConsentUseCase,
) {

  /**
   * Output order and contents follow R.array.device_consent. Each listed type takes the existing
   * consent, else the default one, else is dropped. An entry that fromValue does not recognise
   * throws here uncaught.
   */
  fun filterConsent(param: DeviceConsent): DeviceConsent {
    return with(param) {
      val existingConsent = consentDetails.associateBy { it.type }
      val defaultConsent = DeviceConsent().consentDetails.associateBy { it.type }
      val supportedConsent = getSupportedDeviceConsentUseCase.context.resources
          .getStringArray(R.array.device_consent).map { fr.m6.m6replay.feature.gdpr.model.ConsentDetails.Type.valueOf(ConsentDetails.ConsentType.fromValue(it).name) }
      val resolvedConsents = supportedConsent.mapNotNull { existingConsent[it] ?: defaultConsent[it] }
      // The vendor consent is kept unchanged, and only the consent list is rebuilt.
      DeviceConsent(resolvedConsents, vendorConsentDetails)
    }
  }
}
