package sdkconsent

import fr.m6.m6replay.feature.consent.device.domain.model.ConsentedSdk

/**
 * The SDKs the user consented to, as stored; null when nothing is stored.
 */
internal interface ConsentPreferences {
    fun getConsentedSdks(): List<ConsentedSdk>?
}
