/*
 * Pairing failure that linkBox raises when the server answers with 404.
 */
package fr.m6.m6replay.feature.settings.accountdevicesmanagement.data.model

class PairingWrongTokenException(override val code: Int? = null) :
    PairingException()
