package com.obnomex.feature.pairing.domain.mobile.model

/**
 * Unlike the other pairing exceptions, message is also passed to the PairingException constructor.
 */
data class PairingGenericException(
    override val errorCode: Int? = null,
    override val message: String? = null
) : PairingException(message)
