package request

import fr.m6.m6replay.feature.consent.common.model.ConsentDetails

/**
 * The device consents to send to the server, with the form of the opt-in they were given in.
 */
data class DeviceConsentRequest(
    val consents: List<ConsentDetails>,
    val optin: ConsentDetails.Form
)
