package com.obnomex.feature.consent.device.domain.usecase

import hu.welnovik.android.rtlmost.R
import com.obnomex.feature.consent.common.model.ConsentDetails
import model.ConsentData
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
  fun filterConsent(param: ConsentData): ConsentData {
    return with(param) {
      val existingConsent = consents.associateBy { it.type }
      val defaultConsent = ConsentData().consents.associateBy { it.type }
      val supportedConsent = getSupportedDeviceConsentUseCase.context.resources
          .getStringArray(R.array.device_consent).map { ConsentDetails.ConsentType.fromValue(it) }
      val resolvedConsents = supportedConsent.mapNotNull { existingConsent[it] ?: defaultConsent[it] }
      // The request is kept unchanged, and only the consent list is rebuilt.
      ConsentData(resolvedConsents, request)
    }
  }
}
