package fr.m6.m6replay.plugin.gemius.sdk

import android.content.Context

import com.gemius.sdk.audience.AudienceEvent
import com.gemius.sdk.audience.BaseEvent

import fr.m6.m6replay.plugin.gemius.sdk.api.GemiusAudienceApi

class HuHrGemiusAudienceApi : GemiusAudienceApi {
    override fun sendScreen(context: Context, parameters: Map<String, String>) {
        AudienceEvent(context).apply {
            eventType = BaseEvent.EventType.FULL_PAGEVIEW
            // Every map entry becomes an extra parameter; an empty map sends
            // a bare full page view.
            parameters.entries.forEach { (key, value) -> addExtraParameter(key, value) }
        }.sendEvent()
    }
}
