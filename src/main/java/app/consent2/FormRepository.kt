package app.consent2

import form.Form

interface FormRepository {

    fun loadForm(consentUri: String): Form

    /**
     * Returns a Form, so callers can use the result without loading again.
     */
    fun saveForm(
        value: String,
        consentUri: String
    ): Form
}
