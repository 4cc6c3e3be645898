/*
 * Holds an injected device consent filter and a GDPR device consent updater as private state, with
 * no methods of its own.
 */
package fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.domain.usecase

import com.obnomex.feature.consent.device.domain.usecase.FilterDeviceConsentUseCase
import javax.inject.Inject

class RejectAllDeviceConsentUseCase @Inject constructor(
    private val filterDeviceConsentUseCase: FilterDeviceConsentUseCase,
    private val updateDeviceConsentUseCase: GdprUpdateDeviceConsentUseCase
) {
}
