/*
 * Declares a use case that holds an injected consent filter and the GDPR update use case, and
 * defines no methods.
 */
package fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.domain.usecase

import com.obnomex.feature.consent.device.domain.usecase.FilterDeviceConsentUseCase
import javax.inject.Inject

class AcceptAllDeviceConsentUseCase @Inject constructor(
    private val filterConsent: FilterDeviceConsentUseCase,
    private val updateConsent: GdprUpdateDeviceConsentUseCase
)
