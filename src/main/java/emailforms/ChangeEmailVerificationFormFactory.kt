/*
 * Builds the verification Form for an e-mail, and a saving Form that also carries an error
 * message.
 */
package emailforms

import form.Form

/**
 * Implemented by DefaultChangeEmailVerificationFormFactory.
 */
interface ChangeEmailVerificationFormFactory {
    fun loadForm(email: String?): Form

    fun saveForm(email: String?, errorMessage: String): Form
}
