/*
 * Thrown by PairingServer for status 400, with only errorCode set.
 */
package com.obnomex.feature.pairing.data.mobile.model

data class PairingTokenAlreadyUsedExceptionEntity(
    val errorCode: Int? = null,
    override val message: String? = null,
) : PairingExceptionEntity()
