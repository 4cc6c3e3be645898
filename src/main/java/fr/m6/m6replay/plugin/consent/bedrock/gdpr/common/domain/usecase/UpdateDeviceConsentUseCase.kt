/*
 * Sends the device's consent choices to the account consent server, keyed by the advertising id.
 * When the server replies, the reply is stored through DeviceConsentManager, and then the device
 * consent is produced from the original request. If any consent still has form NOT_SET, nothing is
 * sent and a Completable that completes at once is returned.
 */
package fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.domain.usecase

import fr.m6.m6replay.manager.AppManager
import io.reactivex.Completable
import fr.m6.m6replay.feature.gdpr.manager.DeviceConsentManager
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
    private val deviceConsentManager: DeviceConsentManager,
    private val deviceConsentProducer: DeviceConsentProducer,
) : DeviceConsentUseCase {

    override fun updateDeviceConsent(param: DeviceConsentRequest): Completable {
        // The request is sent only when no consent has form NOT_SET; an empty consents list also
        // passes this check.
        return if (param.consents.none { it.form == ConsentDetails.Form.NOT_SET }) {
            // The advertising id is read when updateDeviceConsent is called, not when the
            // Completable is subscribed.
            val deviceId = ConsentDeviceId(advertisingId = appManager.advertisingId)
            server.updateConsents(
                deviceId = deviceId,
                consents = param.consents,
                optin = param.optin.value
            ).flatMapCompletable { localConsent ->
                deviceConsentManager.set(localConsent)
                // This runs after the local store is updated, and it receives the request, not the
                // server reply.
                deviceConsentProducer.produceDeviceConsent(param)
            }
        } else {
            // Completes at once without calling the server or changing local state.
            CompletableEmpty.INSTANCE
        }
    }

}
