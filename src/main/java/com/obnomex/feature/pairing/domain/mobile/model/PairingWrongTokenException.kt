/*
 * Pairing exception carrying an optional error code and message, both null unless supplied.
 */
package com.obnomex.feature.pairing.domain.mobile.model

import fr.m6.m6replay.feature.settings.accountdevicesmanagement.data.model.PairingException

data class PairingWrongTokenException(
    override val errorCode: Int? = null,
    override val message: String? = null
    ) : PairingException()
