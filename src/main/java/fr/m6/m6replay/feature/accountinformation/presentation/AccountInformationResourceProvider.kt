package fr.m6.m6replay.feature.accountinformation.presentation

/**
 * Texts of the account information screen (DefaultAccountInformationResourceProvider).
 */
interface AccountInformationResourceProvider {
    val notAuthenticatedMessage: String
}
