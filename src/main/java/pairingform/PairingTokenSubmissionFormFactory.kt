/*
 * Builds the pairing token form from a hint and an enabled flag.
 */
package pairingform

import form.Form

/**
 * Implemented by DefaultPairingTokenSubmissionFormFactory.
 */
interface PairingTokenSubmissionFormFactory {
    fun createForm(hint: String?, enabled: Boolean): Form
}
