package consent

import fr.m6.m6replay.feature.consent.common.model.ConsentDetails

/**
 * Texts of the account privacy screen, and of each consent on it.
 */
interface AccountConsentResourceManager {
    val privacyTermsTitle: String
    val privacyTermsMessage: String
    val infoEditErrorMessage: String

    fun getTitle(consentDetails: ConsentDetails): String

    fun getMessage(consentDetails: ConsentDetails): String
}
