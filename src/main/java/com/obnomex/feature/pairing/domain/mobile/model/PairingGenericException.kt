/*
 * Generic pairing failure with an optional error code and message; the message also goes to the
 * base constructor.
 */
package com.obnomex.feature.pairing.domain.mobile.model

import fr.m6.m6replay.feature.settings.accountdevicesmanagement.data.model.PairingException

data class PairingGenericException(
    override val errorCode: Int? = null,
    override val message: String? = null
) : PairingException(message)
