/*
 * Gives a generic error text and one text chosen by error code.
 */
package fr.m6.m6replay.feature.freemium.presentation.viewmodel

interface PremiumSubscriptionResourceManager {

    val genericErrorMessage: String

    fun getErrorMessage(errorCode: Int): String
}
