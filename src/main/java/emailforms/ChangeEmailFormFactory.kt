package emailforms

import form.Form

/**
 * Implemented by DefaultChangeEmailFormFactory; ChangeEmailFormRepository loads the form through it.
 */
interface ChangeEmailFormFactory {
    fun loadForm(userEmail: String?): Form
}
