/*
 * Sends Gemius full-page-view audience events, but only while analytics consent is granted. The
 * constructor subscribes to the device consent observable and copies each emitted value into
 * consentGranted, which sendScreen reads at call time.
 */
package fr.m6.m6replay.plugin.gemius.sdk

import android.content.Context
import com.obnomex.feature.consent.device.manager.DeviceConsentSupplier
import com.gemius.sdk.audience.AudienceEvent
import com.gemius.sdk.audience.BaseEvent
import fr.m6.m6replay.plugin.gemius.sdk.api.GemiusAudienceApi
import javax.inject.Inject

class HuGemiusAudienceApiImpl @Inject constructor(deviceConsentSupplier: DeviceConsentSupplier) : GemiusAudienceApi {

    /**
     * Starts false, so screens sent before the first consent emission are dropped.
     */
    private var consentGranted = false

    init {
        // Audience events are only sent while the device's analytics consent is granted.
        deviceConsentSupplier.analyticsConsentObservable.subscribe { consentDetails ->
            consentGranted = consentDetails.consent
        }
    }

    override fun sendScreen(context: Context, params: Map<String, String>) {
        if (consentGranted) {
            val event = AudienceEvent(context)
            event.eventType = BaseEvent.EventType.FULL_PAGEVIEW
            // An empty map still sends the event, just with no extra parameters.
            for ((key, value) in params) {
                event.addExtraParameter(key, value)
            }
            event.sendEvent()
        }
    }
}
