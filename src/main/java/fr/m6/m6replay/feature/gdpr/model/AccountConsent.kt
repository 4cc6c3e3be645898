/*
 * Holds the consent choices tied to an account, limited to the three account types. A missing type
 * reads as granted.
 */
package fr.m6.m6replay.feature.gdpr.model

class AccountConsent(
        consentDetails: List<ConsentDetails>
) {
    val consentDetails: List<ConsentDetails>

    init {
        // Entries whose type is outside validTypes are dropped here, so an ANALYTICS entry passed
        // in is silently lost.
        this.consentDetails = consentDetails.filter { it.type in validTypes }
    }

    /**
     * Builds one entry per valid type, all with the same flag and form. With no arguments, all
     * three are granted with form NOT_SET.
     */
    constructor(
            value: Boolean = true,
            form: ConsentDetails.Form = ConsentDetails.Form.NOT_SET
    ) : this(validTypes.map {
        ConsentDetails(it, value, form)
    })

    fun getConsentByTypeOrDefault(type: ConsentDetails.Type): ConsentDetails {
        // Asking for a type outside validTypes, such as ANALYTICS, throws IllegalArgumentException
        // rather than returning a default.
        require(type in validTypes) { "$type is not a valid account consent type" }
        // A valid type missing from the list defaults to granted (true), unlike DeviceConsent,
        // which defaults to refused.
        return consentDetails.firstOrNull { it.type == type } ?: ConsentDetails(type, true, ConsentDetails.Form.NOT_SET)
    }

    val adConsentInfoDetails: AdConsentDetails
        get() = getConsentByTypeOrDefault(ConsentDetails.Type.AD_TARGETING).let { AdConsentDetails(it.type, it.consent, it.form.value) }

    val personalizeConsentInfoDetails: PersonalizeConsentDetails
        get() = getConsentByTypeOrDefault(ConsentDetails.Type.PERSONALIZATION).let { PersonalizeConsentDetails(it.type, it.consent, it.form.value) }

    companion object {
        val validTypes = listOf(ConsentDetails.Type.AD_TARGETING, ConsentDetails.Type.PERSONALIZATION, ConsentDetails.Type.PERSONALIZED_COMMUNICATION)
    }
}
