// Stand-in for Tealium's Kotlin SDK (com.tealium:kotlin-core, Tealium), which no registry here
// serves: instances kept by name; tracked events are logged once consent allows, nothing is sent.
package com.tealium.core

import android.util.Log
import com.tealium.core.consent.ConsentManager
import com.tealium.core.consent.ConsentStatus
import com.tealium.core.consent.consentManagerPolicy
import com.tealium.dispatcher.Dispatch

class Tealium private constructor(val key: String, val config: TealiumConfig) {
    private val queue = mutableListOf<Dispatch>()

    val consentManager = ConsentManager { status -> onConsentChanged(status) }

    /** Without a consent policy events pass at once; under one they wait for the user's consent. */
    fun track(dispatch: Dispatch) {
        synchronized(queue) {
            if (config.consentManagerPolicy == null) log(dispatch)
            else when (consentManager.userConsentStatus) {
                ConsentStatus.CONSENTED -> log(dispatch)
                ConsentStatus.UNKNOWN -> queue.add(dispatch)
                ConsentStatus.NOT_CONSENTED -> Unit
            }
        }
    }

    private fun onConsentChanged(status: ConsentStatus) {
        synchronized(queue) {
            if (status == ConsentStatus.CONSENTED) queue.forEach(::log)
            if (status != ConsentStatus.UNKNOWN) queue.clear()
        }
    }

    private fun log(dispatch: Dispatch) {
        Log.d("Tealium", "$key: ${dispatch.payload()}")
    }

    companion object {
        private val instances = mutableMapOf<String, Tealium>()

        fun create(name: String, config: TealiumConfig): Tealium =
            Tealium(name, config).also { synchronized(instances) { instances[name] = it } }

        operator fun get(name: String): Tealium? = synchronized(instances) { instances[name] }
    }
}
