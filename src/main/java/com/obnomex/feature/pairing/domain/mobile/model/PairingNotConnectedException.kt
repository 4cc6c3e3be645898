/*
 * Pairing exception with an optional error code and message; both default to null, so it can be
 * thrown without arguments.
 */
package com.obnomex.feature.pairing.domain.mobile.model

import fr.m6.m6replay.feature.settings.accountdevicesmanagement.data.model.PairingException

data class PairingNotConnectedException(
    override val errorCode: Int? = null,
    override val message: String? = null
    ) : PairingException()
