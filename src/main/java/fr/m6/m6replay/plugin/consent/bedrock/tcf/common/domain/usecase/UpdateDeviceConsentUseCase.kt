/*
 * Sends the device's consent choices to the account consent server, keyed by the advertising id.
 * Once the server replies, the device consent is produced from the original request, and the
 * returned Completable finishes with that step. Nothing is stored locally from the server reply.
 */
package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase

import fr.m6.m6replay.manager.AppManager
import io.reactivex.Completable
import device.DeviceConsentProducer
import fr.m6.m6replay.feature.consent.common.model.ConsentDetails
import identity.ConsentDeviceId
import io.reactivex.internal.operators.completable.CompletableEmpty
import request.DeviceConsentRequest
import server.AccountConsentServer
import usecase.DeviceConsentUseCase

class UpdateDeviceConsentUseCase(
    private val server: AccountConsentServer,
    private val appManager: AppManager,
    private val deviceConsentManager: DeviceConsentProducer,
) : DeviceConsentUseCase {

    override fun updateDeviceConsent(param: DeviceConsentRequest): Completable {
        // Nothing is sent unless every consent has a form other than NOT_SET. Otherwise CompletableEmpty.INSTANCE is
        // returned.
        return if (param.consents.none { it.form == ConsentDetails.Form.NOT_SET }) {
            // The advertising id is read when updateDeviceConsent is called, not when the
            // Completable is subscribed.
            val deviceId = ConsentDeviceId(advertisingId = appManager.advertisingId)
            server.updateConsents(
                deviceId = deviceId,
                consents = param.consents,
                optin = param.optin.value
            ).flatMapCompletable {
                // The server reply is ignored; deviceConsentManager is the DeviceConsentProducer
                // passed in, and it receives the request.
                deviceConsentManager.produceDeviceConsent(param)
            }
        } else {
            CompletableEmpty.INSTANCE
        }
    }

}
