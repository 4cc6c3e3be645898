/*
 * Only holds the Context that FilterDeviceConsentUseCase reads the device_consent array from.
 */
package com.obnomex.feature.consent.device.domain.usecase

import android.content.Context
import javax.inject.Inject

class GetSupportedDeviceConsentUseCase @Inject constructor(
  val context: Context
)
