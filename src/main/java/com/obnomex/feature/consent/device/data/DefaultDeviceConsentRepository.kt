/*
 * Reads and writes a device's consents through a remote ConsentDataSource. A fetched result runs
 * through the filter use case before it is returned, and an update converts the GDPR model
 * consents to the common ConsentDetails model before it is sent together with the vendor consent
 * string.
 */
package com.obnomex.feature.consent.device.data

import com.obnomex.feature.consent.common.model.ConsentDetails
import consent.ConsentDataSource
import com.obnomex.feature.consent.device.domain.model.DeviceConsentPartiallyUnsetException
import com.obnomex.feature.consent.device.domain.usecase.FilterDeviceConsentUseCase
import javax.inject.Inject
import fr.m6.m6replay.feature.gdpr.model.DeviceConsent
import io.reactivex.Completable
import io.reactivex.Single
import com.obnomex.feature.consent.device.domain.DeviceConsentRepository

class DefaultDeviceConsentRepository @Inject constructor(
    private val server: ConsentDataSource,
    private val filterDeviceConsentUseCase: FilterDeviceConsentUseCase,
) : DeviceConsentRepository {

    /**
     * Single.fromPublisher needs exactly one emitted item, so it fails if the fetch completes
     * empty or emits more than once.
     */
    override fun getDeviceConsent(deviceId: String): Single<DeviceConsent> {
        return Single.fromPublisher(server
            .fetchConsents(deviceId)
            .map(filterDeviceConsentUseCase::filterConsent)
            .toFlowable())
    }

    override fun updateDeviceConsent(deviceId: String, deviceConsent: DeviceConsent): Completable {
        // Partially set consent is never sent to the server. In that case, the Completable fails
        // with DeviceConsentPartiallyUnsetException instead.
        return if (deviceConsent.isFullySet()) {
            // Types and forms are matched by enum constant name, and valueOf throws
            // IllegalArgumentException if a name has no matching constant in the common model.
            val consents = deviceConsent.consentDetails.map {
                ConsentDetails(ConsentDetails.ConsentType.valueOf(it.type.name), it.consent, ConsentDetails.ConsentForm.valueOf(it.form.name))
            }
            // The untyped Flowable is only waited on for completion or error, and any item it
            // emits is ignored.
            Completable.fromPublisher(server.updateConsents(deviceId, consents, deviceConsent.vendorConsentDetails.consentString).toFlowable<Any>())
        } else {
            Completable.error(DeviceConsentPartiallyUnsetException())
        }
    }

    // Fully set: no consent is left with the NOT_SET form.
    private fun DeviceConsent.isFullySet(): Boolean =
        consentDetails.none { it.form == fr.m6.m6replay.feature.gdpr.model.ConsentDetails.Form.NOT_SET }
}
