package com.obnomex.feature.splash.domain.usecase.tasks

import com.obnomex.feature.consent.device.DeviceConsentStateProvider
import com.obnomex.feature.consent.device.domain.usecase.GetDefaultDeviceConsentUseCase
import com.obnomex.feature.consent.device.manager.DeviceConsentConsumer
import ej0.x_2
import sj0.e0_2
import sj0.n_2
import splash.SplashTask
import splash.SplashTaskResult
import javax.inject.Inject

/**
 * Consent is read, defaulted, then passed to the consumer. The consent value never changes the
 * outcome.
 */
class DeviceConsentTask @Inject constructor(val deviceConsentStateProvider: DeviceConsentStateProvider,
                                            val deviceConsentConsumer: DeviceConsentConsumer,
                                            val defaultDeviceConsentUseCase: GetDefaultDeviceConsentUseCase) : SplashTask {

    override fun execute(): x_2<SplashTaskResult> {
        val consentState = deviceConsentStateProvider.getConsentState()
        // Falls back to the default consent when the stored state cannot be read
        val consentOrDefault = e0_2(consentState, { defaultDeviceConsentUseCase.invoke() }, null)
        val consumedConsent = n_2(consentOrDefault) { deviceConsentConsumer.consume(it) }
        // Both this mapping and the fallback below give SplashTaskResult(true, true), so this task
        // never keeps its children from running.
        val result = consumedConsent.e { SplashTaskResult(true, true) }
        return e0_2(result, { SplashTaskResult(true, true) }, null)
    }
}
