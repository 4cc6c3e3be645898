package fr.m6.m6replay.feature.consent.presentation.viewmodel

import fr.m6.m6replay.feature.gdpr.model.ConsentDetails

/**
 * Texts of the account consent screen, and of each consent on it.
 */
interface AccountConsentResourceManager {
    val consentInfoTitle: String
    val consentInfoText: String
    val updateConsentErrorMessage: String

    fun getSylaRex(consentDetails: ConsentDetails): String

    fun getConsentMessage(consentDetails: ConsentDetails): String
}
