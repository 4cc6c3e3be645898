/*
 * Contract for acting on a consent request from a host activity, given a handling mode and a
 * requirement for the main screen.
 */
package app.consent3

import androidx.appcompat.app.AppCompatActivity

interface ConsentHandler {

    fun handleConsentRequest(
        context: AppCompatActivity,
        consentHandling: ConsentHandling,
        consentRequirement: ConsentRequirement
    )
}
