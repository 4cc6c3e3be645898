package app.consent3

import androidx.appcompat.app.i_2

interface ConsentHandler {

    /**
     * Acts on one consent request in the given context, using both flags.
     */
    fun handleConsentRequest(
        context: i_2,
        consentHandling: ConsentHandling,
        consentRequirement: ConsentRequirement
    )
}
