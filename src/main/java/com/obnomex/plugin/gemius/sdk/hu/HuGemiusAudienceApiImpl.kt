/*
 * Keeps a private flag in step with the shared device-consent stream. The subscription starts when
 * the object is built, and each emission the stream sends overwrites the flag.
 */
package com.obnomex.plugin.gemius.sdk.hu

import com.obnomex.feature.consent.device.manager.DeviceConsentManager
import com.obnomex.feature.consent.device.manager.DeviceConsentSupplier
import fr.m6.m6replay.plugin.gemius.sdk.api.GemiusAudienceApi
import javax.inject.Inject
import io.reactivex.rxjava3.internal.functions.Functions

class HuGemiusAudienceApiImpl @Inject constructor(
    deviceConsentSupplier: DeviceConsentSupplier
) : GemiusAudienceApi {

    /**
     * Starts false, so consent counts as not granted until the stream emits its first value.
     */
    private var consentGranted = false

    init {
        // Errors go to RxJava's default handler for missing error callbacks, and completion does
        // nothing, so the flag keeps its last value.
        DeviceConsentManager.deviceConsentUpdates.subscribe(
            { isConsentGiven ->
                consentGranted = isConsentGiven
            },
            Functions.ON_ERROR_MISSING,
            Functions.EMPTY_ACTION
        )
    }
}
