/*
 * Turns consent entries into a key-sorted map: one inner map per consent type, plus a "vendor"
 * entry with the IAB consent string when one is given.
 */
package fr.m6.m6replay.feature.gdpr.api

import fr.m6.m6replay.feature.consent.common.model.ConsentDetails
import java.util.TreeMap

class ConsentPayloadFactory {
    fun createPayload(
        consentDetails: List<ConsentDetails>,
        iabVendorConsent: String?
    ): Map<String, Map<String, Any>> {
        val payload = TreeMap<String, Map<String, Any>>()

        iabVendorConsent?.let {
            payload["vendor"] =
                    mapOf(
                            "consentString" to iabVendorConsent
                    )
        }

        // Later writes win: a repeated type keeps its last entry, and a type valued "vendor"
        // replaces the vendor entry.
        consentDetails.forEach { consent ->
            payload[consent.type.value] = mapOf(
                    "consent" to consent.consent,
                    "form" to consent.form.value
            )
        }

        return payload
    }
}
