/*
 * Callback contract that delivers three privacy-related URLs, an error message, or a completion
 * signal.
 */
package config.callbacks

interface ResultCallback {

    fun onResult(urlPrivacyPolicyOptIn: String?, urlPrivacyPolicy: String?, urlCMP: String?)

    fun onError(message: String?)

    fun onComplete()
}
