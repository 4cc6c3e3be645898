/*
 * Contract for asking for consent through a callback and querying the current consent.
 */
package app.policy

interface ConsentRequester {

    fun requestConsent(updateResult: (Boolean) -> Unit)

    fun hasConsent(): Boolean
}
