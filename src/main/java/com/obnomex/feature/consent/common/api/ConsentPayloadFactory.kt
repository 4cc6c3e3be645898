/*
 * Builds the request payload for consents as a map from each consent type's lowercase value to its
 * flag and form value, plus an optional "vendor" entry holding the consent string.
 */
package com.obnomex.feature.consent.common.api

import com.obnomex.feature.consent.common.model.ConsentDetails
import java.util.TreeMap
import javax.inject.Inject

/**
 * Creates payload containing consents.
 */
class ConsentPayloadFactory @Inject constructor() {
    fun buildPayload(consentDetails: List<ConsentDetails>, consentString: String?): Map<String, Map<String, Any>> {
        // The TreeMap keeps keys sorted, so "vendor" comes after every consent type key, and a
        // repeated type keeps only its last entry.
        return TreeMap<String, Map<String, Any>>().apply {
            consentString?.let { put("vendor", mapOf("consentString" to it)) }
            consentDetails.forEach { consent ->
                put(
                    consent.type.value,
                    mapOf(
                        "consent" to consent.consent,
                        "form" to consent.form.value,
                    ),
                )
            }
        }
    }
}
