/*
 * Holds one consent choice, by default PERSONALIZATION, refused, with form "not set", and compares
 * by value over type, consent and form.
 */
package fr.m6.m6replay.feature.gdpr.model

import fr.m6.m6replay.feature.gdpr.model.ConsentDetails.Type

class PersonalizeConsentDetails(
    val type: Type = Type.PERSONALIZATION,
    val consent: Boolean = false,
    val form: String = "not set"
) {

    override fun equals(other: Any?): Boolean =
        when {
            // An object compared with itself returns true at once, without comparing any fields.
            this === other -> true
            other !is PersonalizeConsentDetails -> false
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

    override fun toString(): String = "PersonalizeConsentDetails(type=$type, consent=$consent, form=$form)"
}
