/*
 * Holds one consent choice, by default AD_TARGETING, refused, with form "not set", and compares by
 * value across type, consent and form.
 */
package fr.m6.m6replay.feature.gdpr.model

import fr.m6.m6replay.feature.gdpr.model.ConsentDetails.Type

class AdConsentDetails(
    val type: Type = Type.AD_TARGETING,
    val consent: Boolean = false,
    val form: String = "not set"
) {

    override fun equals(other: Any?): Boolean =
        when {
            this === other -> true
            other !is AdConsentDetails -> false
            type != other.type -> false
            consent != other.consent -> false
            form != other.form -> false
            else -> true
        }

    override fun hashCode(): Int {
        var result = type.hashCode()
        // Each step multiplies by 31 before adding the next field, so field order counts, and
        // objects that are equal by equals always hash alike.
        result = 31 * result + (if (consent) 1 else 0)
        result = 31 * result + form.hashCode()
        return result
    }

    override fun toString(): String = "AdConsentDetails(type=$type, consent=$consent, form=$form)"
}
