/*
 * Holds a Base64Decoder and a DeviceConsentTaggingPlan, both given by constructor injection.
 */
package com.obnomex.plugin.consent.tcf.utils.domain.usecase

import analytics.DeviceConsentTaggingPlan
import decoding.Base64Decoder
import javax.inject.Inject

class DecodeTcStringUseCase @Inject constructor(
    private val decoder: Base64Decoder,
    private val taggingPlan: DeviceConsentTaggingPlan,
)
