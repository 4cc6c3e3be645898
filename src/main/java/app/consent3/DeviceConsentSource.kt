/*
 * Builds a ConsentState from any consent type T in two steps that subclasses supply. The first
 * step is a synchronous conversion to DeviceConsent, and the second is an asynchronous mapping to
 * the final state.
 */
package app.consent3

import fr.m6.m6replay.feature.gdpr.model.DeviceConsent
import io.reactivex.rxjava3.core.Single

abstract class DeviceConsentSource<T : Any> : ConsentStateSource {

    abstract val consentSource: Single<T>

    abstract fun mapToDeviceConsent(consent: T): DeviceConsent
    abstract fun mapToDeviceConsentState(deviceConsent: DeviceConsent): Single<ConsentState>

    /**
     * The consentSource getter is read on each call. An error from the source, or an exception
     * thrown by either mapper, ends the Single with that error and no state.
     */
    override fun observeConsentState(): Single<ConsentState> {
        return consentSource
            .map(::mapToDeviceConsent)
            .flatMap(::mapToDeviceConsentState)
    }
}
