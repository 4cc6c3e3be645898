/*
 * Pairing failure that carries only an optional code and no message.
 */
package fr.m6.m6replay.feature.settings.accountdevicesmanagement.data.model

class PairingNotConnectedException(override val code: Int? = null) :
    PairingException()
