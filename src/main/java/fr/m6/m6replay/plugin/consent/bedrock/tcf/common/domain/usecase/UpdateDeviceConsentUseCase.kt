package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase

import app.AppManager
import cv.a_2
import device.DeviceConsentProducer
import fr.m6.m6replay.feature.consent.common.model.ConsentDetails
import identity.ConsentDeviceId
import lv.f_2
import request.DeviceConsentRequest
import server.AccountConsentServer
import usecase.DeviceConsentUseCase

class UpdateDeviceConsentUseCase(
    private val server: AccountConsentServer,
    private val appManager: AppManager,
    private val deviceConsentManager: DeviceConsentProducer,
) : DeviceConsentUseCase {

    override fun updateDeviceConsent(param: DeviceConsentRequest): a_2 {
        // Nothing is sent unless every consent has a form other than NOT_SET. Otherwise f_2.l is
        // returned.
        return if (param.consents.none { it.form == ConsentDetails.Form.NOT_SET }) {
            val deviceId = ConsentDeviceId(advertisingId = appManager.advertisingId)
            server.updateConsents(
                deviceId = deviceId,
                consents = param.consents,
                optin = param.optin.value
            ).j {
                deviceConsentManager.produceDeviceConsent(param)
            }
        } else {
            f_2.l
        }
    }

}
