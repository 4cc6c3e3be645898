/*
 * Pairing failure that linkBox raises when the server answers with 423.
 */
package fr.m6.m6replay.feature.settings.accountdevicesmanagement.data.model

class PairingMaxDeviceException(override val code: Int? = null) :
    PairingException()
