/*
 * Splash step that reads the device consent state and falls back to a default consent when reading
 * fails. It stores any concrete consent through ConsentConsumer and reports whether consent is
 * known. A failure anywhere earlier in the chain, including in the fallback or the save, becomes a
 * result with both flags false and a null payload.
 */
package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import com.obnomex.feature.consent.device.domain.usecase.GetDefaultDeviceConsentUseCase
import app.consent3.ConsentState
import consent.ConsentStateProvider
import consentmanager.ConsentConsumer
import io.reactivex.Single
import javax.inject.Inject
import splash.SplashPayload
import splash.SplashTask
import splash.SplashTaskResult

class DeviceConsentTask @Inject constructor(
    private val deviceConsentStateProvider: ConsentStateProvider,
    private val deviceConsentConsumer: ConsentConsumer,
    private val defaultDeviceConsentUseCase: GetDefaultDeviceConsentUseCase
) : SplashTask {

    override fun execute(): Single<SplashTaskResult> {
        return deviceConsentStateProvider
            .observeConsentState()
            // Fall back to the default device consent when the state cannot be read
            .onErrorReturn { defaultDeviceConsentUseCase() }
            .doOnSuccess { state ->
                if (state is ConsentState.ConsentStateValue) {
                    // Only a concrete value is saved; other ConsentState variants pass through
                    // without touching the consumer.
                    deviceConsentConsumer.saveDeviceConsent(state.consent)
                }
            }
            .map { state ->
                val deviceConsentKnown = state is ConsentState.ConsentStateValue
                // Both flags and the payload carry the same value. A ConsentStateValue gives
                // (true, true, payload(true)) and any other state gives (false, false,
                // payload(false)).
                SplashTaskResult(deviceConsentKnown, deviceConsentKnown, SplashPayload.DeviceConsentPayload(deviceConsentKnown))
            }
            .onErrorReturn {
                // The payload here is null rather than false, which sets a failed lookup apart
                // from a state that was read but is not a value.
                SplashTaskResult(false, false, SplashPayload.DeviceConsentPayload(null))
            }
    }

}
