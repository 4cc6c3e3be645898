/*
 * Sends a full page-view audience event through the Gemius SDK, copying every entry of the given
 * map onto the event as an extra parameter before it is sent.
 */
package fr.m6.m6replay.plugin.gemius.sdk

import android.content.Context
import com.gemius.sdk.audience.AudienceEvent
import com.gemius.sdk.audience.BaseEvent
import fr.m6.m6replay.plugin.gemius.sdk.api.GemiusAudienceApi

class GemiusAudienceApiImpl : GemiusAudienceApi {

    override fun sendScreen(context: Context, params: Map<String, String>) {
        AudienceEvent(context).apply {
            setEventType(BaseEvent.EventType.FULL_PAGEVIEW)
            params.entries.forEach {
                addExtraParameter(it.key, it.value)
            }
        }.sendEvent()
    }
}
