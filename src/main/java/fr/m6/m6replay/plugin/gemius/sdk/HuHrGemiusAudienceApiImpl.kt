/*
 * Sends Gemius full page view events only while user consent is given. The constructor subscribes
 * to consent changes, and each change overwrites the enabled flag that sendPageView checks. Until
 * the first change arrives, enabled stays false and page views are dropped.
 */
package fr.m6.m6replay.plugin.gemius.sdk

import android.content.Context

import com.gemius.sdk.audience.AudienceEvent
import com.gemius.sdk.audience.BaseEvent

import fr.m6.m6replay.feature.gdpr.manager.ConsentManager

import fr.m6.m6replay.plugin.gemius.sdk.api.GemiusAudienceApi

class HuHrGemiusAudienceApiImpl(
    consentManager: ConsentManager
) : GemiusAudienceApi {
    private var enabled = false

    init {
        consentManager
            .consentChanges()
            .subscribe(::onConsentChange)
    }

    override fun sendPageView(context: Context, data: Map<String, String>) {
        if (enabled) {
            val event = AudienceEvent(context)
            event.eventType = BaseEvent.EventType.FULL_PAGEVIEW
            // Each map entry becomes one extra parameter; an empty map sends the event with none.
            data.forEach { (key, value) -> event.addExtraParameter(key, value) }
            event.sendEvent()
        }
    }

    private fun onConsentChange(consentGiven: Boolean) {
        enabled = consentGiven
    }
}
