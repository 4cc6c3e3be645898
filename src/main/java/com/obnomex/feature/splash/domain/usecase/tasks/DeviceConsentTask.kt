package com.obnomex.feature.splash.domain.usecase.tasks

import io.reactivex.rxjava3.core.Single
import com.obnomex.feature.consent.device.DeviceConsentStateProvider
import com.obnomex.feature.consent.device.domain.usecase.GetDefaultDeviceConsentUseCase
import com.obnomex.feature.consent.device.manager.DeviceConsentUpdater
import splash.SplashTask
import splash.SplashTaskResult
import javax.inject.Inject

/**
 * Consent is read, defaulted, then passed to the consumer. The consent value never changes the
 * outcome.
 */
class DeviceConsentTask @Inject constructor(val deviceConsentStateProvider: DeviceConsentStateProvider<*>,
                                            val deviceConsentConsumer: DeviceConsentUpdater,
                                            val defaultDeviceConsentUseCase: GetDefaultDeviceConsentUseCase) : SplashTask {

    override fun execute(): Single<SplashTaskResult> {
        val consentState = deviceConsentStateProvider.getConsentState()
        // Falls back to the default consent when the stored state cannot be read
        val consentOrDefault = consentState.onErrorReturn { defaultDeviceConsentUseCase.invoke() }
        val consumedConsent = consentOrDefault.doOnSuccess { deviceConsentConsumer.updateConsent(it) }
        // Both this mapping and the fallback below give SplashTaskResult(true, true), so this task
        // never keeps its children from running.
        val result = consumedConsent.map { SplashTaskResult(true, true) }
        return result.onErrorReturn { SplashTaskResult(true, true) }
    }
}
