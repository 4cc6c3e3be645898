package accountconsent

/**
 * Addresses of the account-consent pages: the privacy policy and the data-processing notice.
 */
interface AccountConsentUrlProvider {
    val privacyUrl: String
    val dataProcessingUrl: String
}
