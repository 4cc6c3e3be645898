/*
 * Unmapped pairing failure carrying its status code; it also passes message to the superclass.
 */
package com.obnomex.feature.pairing.data.mobile.model

data class PairingGenericExceptionEntity(
    val errorCode: Int? = null,
    override val message: String? = null,
) : PairingExceptionEntity(message)
