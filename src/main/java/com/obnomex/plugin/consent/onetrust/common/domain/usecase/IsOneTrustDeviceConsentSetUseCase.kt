package com.obnomex.plugin.consent.onetrust.common.domain.usecase

import com.obnomex.feature.consent.device.analytics.LocalDeviceConsentState

import javax.inject.Inject

import analytics.DeviceConsentTaggingPlan

import onetrust.OneTrustSdk

class IsOneTrustDeviceConsentSetUseCase @Inject constructor(
  private val oneTrustSdk: OneTrustSdk,
  private val taggingPlan: DeviceConsentTaggingPlan
) {

  suspend operator fun invoke(): Boolean {
    // No banner to show counts as consent already set. The state is reported on every call.
    val isConsentSet = !oneTrustSdk.shouldShowBanner()
    val localDeviceConsentState = if (isConsentSet) LocalDeviceConsentState.SET else LocalDeviceConsentState.NOT_SET
    taggingPlan.reportLocalConsentState(localDeviceConsentState)
    return isConsentSet
  }
}
