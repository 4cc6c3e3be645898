package com.obnomex.feature.splash.domain.usecase.tasks

import io.reactivex.rxjava3.core.Single
import com.obnomex.feature.consent.device.DeviceConsentStateProvider
import com.obnomex.feature.consent.device.domain.usecase.GetDefaultDeviceConsentUseCase
import com.obnomex.feature.consent.device.manager.DeviceConsentUpdater
import fr.m6.m6replay.feature.gdpr.model.ConsentDetails
import splash.SplashPayload
import splash.SplashTask
import splash.SplashTaskResult
import javax.inject.Inject

/**
 * Consent is read, defaulted, then passed to the consumer. A consent the user never set stops the
 * splash, whose consent screen asks for it (the payload tells whether it is set).
 */
class DeviceConsentTask @Inject constructor(val deviceConsentStateProvider: DeviceConsentStateProvider<*>,
                                            val deviceConsentConsumer: DeviceConsentUpdater,
                                            val defaultDeviceConsentUseCase: GetDefaultDeviceConsentUseCase) : SplashTask {

    override fun execute(): Single<SplashTaskResult> {
        val consentState = deviceConsentStateProvider.getConsentState()
        // Falls back to the default consent when the stored state cannot be read
        val consentOrDefault = consentState.onErrorReturn { defaultDeviceConsentUseCase.invoke() }
        val consumedConsent = consentOrDefault.doOnSuccess { deviceConsentConsumer.updateConsent(it) }
        val result = consumedConsent.map { consent ->
            val isSet = consent.consentDetails.any { it.form != ConsentDetails.Form.NOT_SET }
            SplashTaskResult(isSet, isSet, SplashPayload.FlagPayload(isSet))
        }
        return result.onErrorReturn { SplashTaskResult(true, true) }
    }
}
