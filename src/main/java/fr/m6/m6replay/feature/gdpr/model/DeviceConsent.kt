/*
 * Holds the device's consent choices for four types together with vendor consent details. Absent
 * or omitted choices read as refused. Equality is by instance, because equals is not overridden.
 */
package fr.m6.m6replay.feature.gdpr.model

import fr.m6.m6replay.feature.tcf.model.ConsentString

class DeviceConsent(
        consentDetails: List<ConsentDetails>,
        val vendorConsentDetails: VendorConsentDetails
) {
    val consentDetails: List<ConsentDetails>

    init {
        // Entries with PERSONALIZED_COMMUNICATION, which is not a device type, are discarded here.
        this.consentDetails = consentDetails.filter { it.type in validTypes }
    }

    /**
     * With no arguments this gives all four types refused, form NOT_SET, and the default vendor
     * details holding NoConsentString.
     */
    constructor(
            value: Boolean = false,
            form: ConsentDetails.Form = ConsentDetails.Form.NOT_SET,
            vendorConsentDetails: VendorConsentDetails = DEFAULT_VENDOR_CONSENT_DETAILS
    ) : this(validTypes.map {
        ConsentDetails(it, value, form)
    }, vendorConsentDetails)

    fun getConsentByTypeOrDefault(type: ConsentDetails.Type): ConsentDetails {
        // PERSONALIZED_COMMUNICATION fails this check and throws IllegalArgumentException.
        require(type in validTypes) { "$type is not a valid device consent type" }
        // A valid type missing from the list defaults to refused (false). For example,
        // DeviceConsent(emptyList(), details).analyticsConsentInfoDetails reports consent false
        // with form value "not set".
        return consentDetails.firstOrNull { it.type == type } ?: ConsentDetails(type, false, ConsentDetails.Form.NOT_SET)
    }

    val adConsentInfoDetails: AdConsentDetails
        get() = getConsentByTypeOrDefault(ConsentDetails.Type.AD_TARGETING).let { AdConsentDetails(it.type, it.consent, it.form.value) }

    val analyticsConsentInfoDetails: AnalyticsConsentDetails
        get() = getConsentByTypeOrDefault(ConsentDetails.Type.ANALYTICS).let { AnalyticsConsentDetails(it.type, it.consent, it.form.value) }

    val personalizeConsentInfoDetails: PersonalizeConsentDetails
        get() = getConsentByTypeOrDefault(ConsentDetails.Type.PERSONALIZATION).let { PersonalizeConsentDetails(it.type, it.consent, it.form.value) }

    val multiDeviceMatchingConsentInfoDetails: MultiDeviceMatchingConsentDetails
        get() = getConsentByTypeOrDefault(ConsentDetails.Type.MULTIDEVICE_MATCHING).let { MultiDeviceMatchingConsentDetails(it.type, it.consent, it.form.value) }

    companion object {
        val DEFAULT_VENDOR_CONSENT_DETAILS = VendorConsentDetails(ConsentString.NoConsentString)
        val validTypes = listOf(ConsentDetails.Type.AD_TARGETING, ConsentDetails.Type.PERSONALIZATION, ConsentDetails.Type.ANALYTICS, ConsentDetails.Type.MULTIDEVICE_MATCHING)
    }
}
