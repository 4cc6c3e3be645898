/*
 * Holds one consent choice, by default MULTIDEVICE_MATCHING, refused, with form "not set", with
 * value equality and hashing over all three fields.
 */
package fr.m6.m6replay.feature.gdpr.model

import fr.m6.m6replay.feature.gdpr.model.ConsentDetails.Type

class MultiDeviceMatchingConsentDetails(
    val type: Type = Type.MULTIDEVICE_MATCHING,
    val consent: Boolean = false,
    val form: String = "not set"
) {

    override fun equals(other: Any?): Boolean =
        when {
            this === other -> true
            other !is MultiDeviceMatchingConsentDetails -> false
            type != other.type -> false
            consent != other.consent -> false
            form != other.form -> false
            else -> true
        }

    override fun hashCode(): Int {
        // If two objects have the same type and form and differ only in consent, their hash codes
        // differ by exactly 31, because consent is multiplied by 31 once more after it is added.
        var result = type.hashCode()
        result = 31 * result + (if (consent) 1 else 0)
        result = 31 * result + form.hashCode()
        return result
    }

    override fun toString(): String = "MultiDeviceMatchingConsentDetails(type=$type, consent=$consent, form=$form)"
}
