package consent

import onetrust.OneTrustSdk

/**
 * Told when the user has closed the consent SDK's screens, with the SDK that now holds the
 * choices made there.
 */
interface ConsentChangeListener {
    fun onConsentChanged(sdk: OneTrustSdk)
}
