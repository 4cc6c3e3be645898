/*
 * Loads a Form synchronously from a consent URI string and returns it directly.
 */
package app.consent2

import form.Form

internal interface FormRequester {

    fun loadForm(consentUri: String): Form
}
