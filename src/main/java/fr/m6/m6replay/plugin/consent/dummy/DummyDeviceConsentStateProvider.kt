/*
 * Consent source that reads the consent held in the storage and wraps it unchanged in a consent
 * state.
 */
package fr.m6.m6replay.plugin.consent.dummy

import app.consent3.ConsentState
import app.consent3.DeviceConsentSource
import fr.m6.m6replay.feature.gdpr.model.DeviceConsent as ConsentData
import javax.inject.Inject
import io.reactivex.rxjava3.core.Single as AsyncValue

class DummyDeviceConsentStateProvider @Inject constructor(
    val deviceConsentStorage: DummyDeviceConsentStorage
) : DeviceConsentSource<ConsentData>() {

    /**
     * Single.just reads the storage when this method runs, not at subscription, so a later
     * subscriber sees the value from call time.
     */
    override fun getConsentSource(): AsyncValue<ConsentData> =
        AsyncValue.just(deviceConsentStorage.consent)

    override fun toSolutionConsent(solutionConsent: ConsentData) = solutionConsent

    /**
     * fromCallable builds the state only when the Single is subscribed to.
     */
    override fun mapToDeviceConsentState(deviceConsent: ConsentData): AsyncValue<ConsentState> =
        AsyncValue.fromCallable {
            ConsentState(deviceConsent)
        }
}
