/*
 * Pairing failure that linkBox raises when the server answers with 400.
 */
package fr.m6.m6replay.feature.settings.accountdevicesmanagement.data.model

class PairingTokenAlreadyUsedException(override val code: Int? = null) :
    PairingException()
