/*
 * Supplies the texts for a premium confirmation screen: a header, error messages (one picked by an
 * in-app error code), logged-out and logged-in messages, a footer, button labels and one boolean
 * flag.
 */
package fr.m6.m6replay.feature.freemium.presentation.viewmodel

internal interface PremiumConfirmationResourceManager {

    val headerTitle: String

    val isZEnabled: Boolean

    val genericErrorMessage: String

    val expiredErrorMessage: String

    val orphanRetrieveErrorMessage: String

    fun getInAppErrorMessage(errorCode: Int): String

    val loggedOutMessage: String

    val loggedInAllContentMessage: String

    val loggedInSingleContentMessage: String

    val footerText: String

    val loggedOutRegisterButtonText: String

    val loggedOutLoginButtonText: String

    val loggedInGenericButtonText: String
}
