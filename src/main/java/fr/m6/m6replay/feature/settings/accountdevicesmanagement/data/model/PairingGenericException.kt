/*
 * Pairing failure for unmapped status codes, carrying the server's error body text.
 */
package fr.m6.m6replay.feature.settings.accountdevicesmanagement.data.model

class PairingGenericException(override val code: Int? = null, override val message: String?) :
    PairingException(message)
