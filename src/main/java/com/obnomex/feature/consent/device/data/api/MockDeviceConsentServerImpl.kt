/*
 * Stands in for the consent server with fixed results and no network. fetchConsents reports the
 * device as consented with an explicit form, and updateConsents ignores its arguments and
 * completes at once.
 */
package com.obnomex.feature.consent.device.data.api

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import com.obnomex.feature.consent.common.model.ConsentDetails
import consent.ConsentDataSource
import fr.m6.m6replay.feature.gdpr.model.DeviceConsent as ConsentData
import fr.m6.m6replay.feature.gdpr.model.ConsentDetails.Form
import fr.m6.m6replay.feature.tcf.model.ConsentString as ConsentRequest
import com.obnomex.feature.consent.device.manager.DeviceConsentUpdater as DeviceConsentConsumer
import javax.inject.Inject

class MockDeviceConsentServerImpl @Inject constructor(deviceConsentConsumer: DeviceConsentConsumer) : ConsentDataSource {

    private val consumer: DeviceConsentConsumer = deviceConsentConsumer
    override fun fetchConsents(deviceId: String): Single<ConsentData> {
        val data = ConsentData(true, Form.EXPLICIT)
        // The updater is fed when fetchConsents is called, not when the Single is subscribed, so
        // it runs even if nobody subscribes.
        consumer.updateConsent(data)
        return Single.just(data)
    }

    override fun updateConsents(deviceId: String, consentList: List<ConsentDetails>, consentString: ConsentRequest
    ): Completable = Completable.complete()
}
