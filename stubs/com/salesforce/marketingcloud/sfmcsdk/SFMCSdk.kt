// Stand-in for SFMCSdk of the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud:sfmcsdk),
// which no registry here serves. configure() makes the push module (see MarketingCloudSdk, whose
// inbox comes from the configured server); listeners that asked for the SDK before are told then.
// Tracked events and the profile id stay in memory.
package com.salesforce.marketingcloud.sfmcsdk

import android.content.Context
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.sfmcsdk.components.events.Event
import com.salesforce.marketingcloud.sfmcsdk.components.identity.Identity
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener

fun interface SFMCSdkReadyListener {
    fun ready(sdk: SFMCSdk)
}

class SFMCSdk private constructor(private val push: MarketingCloudSdk) {
    val identity = Identity()
    private val trackedEvents = mutableListOf<Event>()

    fun mp(listener: PushModuleReadyListener) {
        listener.ready(push)
    }

    fun track(vararg events: Event) {
        synchronized(trackedEvents) { trackedEvents.addAll(events) }
    }

    companion object {
        private var instance: SFMCSdk? = null
        private val pending = mutableListOf<SFMCSdkReadyListener>()

        @JvmStatic
        fun configure(context: Context, config: SFMCSdkModuleConfig) {
            val ready: List<SFMCSdkReadyListener>
            val sdk: SFMCSdk
            synchronized(this) {
                sdk = SFMCSdk(MarketingCloudSdk(context.applicationContext, config.pushModuleConfig))
                instance = sdk
                ready = pending.toList()
                pending.clear()
            }
            ready.forEach { it.ready(sdk) }
        }

        /** Tells the listener now when the SDK is configured, else once it is. */
        @JvmStatic
        fun requestSdk(listener: SFMCSdkReadyListener) {
            val sdk = synchronized(this) {
                instance ?: run { pending.add(listener); null }
            }
            sdk?.let { listener.ready(it) }
        }
    }
}
