package newsletter

/**
 * Texts of the newsletter consent and the profile paths its value is stored under
 * (DefaultNewsletterResourceProvider reads them from resources).
 */
interface NewsletterResourceProvider {
    val accountConsentTitle: String
    val mainSubtitle: String
    val denyText: String
    val editErrorMessage: String
    val valuePath: String
    val createValuePath: String
    val updateValuePath: String
}
