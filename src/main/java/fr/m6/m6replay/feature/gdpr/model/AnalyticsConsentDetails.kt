/*
 * Holds one consent choice, by default ANALYTICS, refused, with form "not set", and compares by
 * value over its three fields.
 */
package fr.m6.m6replay.feature.gdpr.model

import fr.m6.m6replay.feature.gdpr.model.ConsentDetails.Type

class AnalyticsConsentDetails(
    val type: Type = Type.ANALYTICS,
    val consent: Boolean = false,
    val form: String = "not set"
) {

    override fun equals(other: Any?): Boolean =
        when {
            this === other -> true
            // Only another AnalyticsConsentDetails can be equal, so an AdConsentDetails holding
            // the same three values is never equal to this one.
            other !is AnalyticsConsentDetails -> false
            type != other.type -> false
            consent != other.consent -> false
            form != other.form -> false
            else -> true
        }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + (if (consent) 1 else 0)
        result = 31 * result + form.hashCode()
        return result
    }

    override fun toString(): String = "AnalyticsConsentDetails(type=$type, consent=$consent, form=$form)"
}
