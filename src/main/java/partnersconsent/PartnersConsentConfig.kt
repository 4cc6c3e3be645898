package partnersconsent

/**
 * Whether the partners' consent screen is switched on in the app configuration.
 */
interface PartnersConsentConfig {
    val partnersConsentEnabled: Boolean
}
