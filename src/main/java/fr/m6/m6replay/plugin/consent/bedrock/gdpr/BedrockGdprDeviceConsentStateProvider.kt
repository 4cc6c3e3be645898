/*
 * Supplies device consent through the DeviceConsentStateProvider contract. getState loads the
 * consent through the use case, keyed by the device id read at call time. The other two methods
 * hand back the consent they are given, wrapped in a Single.
 */
package fr.m6.m6replay.plugin.consent.bedrock.gdpr

import io.reactivex.rxjava3.core.Single
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase.GetDeviceConsentUseCase
import javax.inject.Inject
import fr.m6.m6replay.feature.gdpr.model.DeviceConsent
import fr.m6.m6replay.feature.platform.DeviceIdProvider
import com.obnomex.feature.consent.device.DeviceConsentStateProvider

class BedrockGdprDeviceConsentStateProvider @Inject constructor(
        private val consentUseCase: GetDeviceConsentUseCase,
        private val deviceIdProvider: DeviceIdProvider
) : DeviceConsentStateProvider<DeviceConsent>() {

    /**
     * Every call starts a new load with the current device id.
     */
    override fun getState(): Single<DeviceConsent> =
            Single.fromPublisher(consentUseCase.syncDeviceConsent(deviceIdProvider.getDeviceId()).toFlowable())

    /**
     * Emits the argument unchanged, and no lookup is made.
     */
    override fun getSolutionState(solutionConsent: DeviceConsent): Single<DeviceConsent> = Single.just(solutionConsent)

    /**
     * Unlike Single.just above, the argument is captured in a callable and only emitted when
     * subscribed.
     */
    override fun fromDeviceConsent(deviceConsent: DeviceConsent): Single<DeviceConsent> =
            Single.fromCallable { deviceConsent }
}
