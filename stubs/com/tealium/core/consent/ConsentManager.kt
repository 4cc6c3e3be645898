// Stand-in for Tealium's consent manager (com.tealium:kotlin-core, com.tealium.core.consent),
// which no registry here serves: the policy kept in the config's options, the user's status in
// memory (UNKNOWN at start).
package com.tealium.core.consent

import com.tealium.core.TealiumConfig

enum class ConsentPolicy { GDPR, CCPA }

enum class ConsentStatus { UNKNOWN, CONSENTED, NOT_CONSENTED }

var TealiumConfig.consentManagerPolicy: ConsentPolicy?
    get() = options["consent_manager_policy"] as? ConsentPolicy
    set(value) {
        if (value == null) options.remove("consent_manager_policy") else options["consent_manager_policy"] = value
    }

class ConsentManager(private val onStatusChanged: (ConsentStatus) -> Unit) {
    @Volatile
    var userConsentStatus: ConsentStatus = ConsentStatus.UNKNOWN
        set(value) {
            field = value
            onStatusChanged(value)
        }
}
