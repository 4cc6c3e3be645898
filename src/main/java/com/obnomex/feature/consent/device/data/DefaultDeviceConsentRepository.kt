package com.obnomex.feature.consent.device.data

import a60.a_2
import a60.t_2
import com.obnomex.feature.consent.device.data.api.DeviceConsentServer
import com.obnomex.feature.consent.device.domain.model.DeviceConsentPartiallyUnsetException
import com.obnomex.feature.consent.device.domain.usecase.FilterDeviceConsentUseCase
import javax.inject.Inject
import model.ConsentData
import com.obnomex.feature.consent.device.domain.DeviceConsentRepository

class DefaultDeviceConsentRepository @Inject constructor(
    private val server: DeviceConsentServer,
    private val filterDeviceConsentUseCase: FilterDeviceConsentUseCase,
) : DeviceConsentRepository {

    /**
     * Every emission from the server passes through filterConsent before callers see it.
     */
    override fun observeDeviceConsent(deviceId: String): t_2<ConsentData> {
        return server
            .fetchConsents(deviceId)
            .u(filterDeviceConsentUseCase::filterConsent)
    }

    override fun setDeviceConsent(deviceId: String, deviceConsent: ConsentData): a_2 {
        // Partially set consent is never sent to the server. In that case,
        // DeviceConsentPartiallyUnsetException is passed to a_2.q instead.
        return if (deviceConsent.isFullySet()) {
            server.updateConsents(deviceId, deviceConsent.consents, deviceConsent.source.value)
        } else {
            a_2.q(DeviceConsentPartiallyUnsetException())
        }
    }
}
