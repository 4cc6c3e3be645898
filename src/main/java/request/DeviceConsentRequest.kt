package request

import fr.m6.m6replay.feature.consent.common.model.ConsentDetails
import fr.m6.m6replay.feature.tcf.model.ConsentString

/**
 * The device consents to send to the server, with the vendor consent string the user opted in
 * with.
 */
data class DeviceConsentRequest(
    val consents: List<ConsentDetails>,
    val optin: ConsentString.ValidConsentString
)
