package com.obnomex.feature.pairing.data.mobile.model

/**
 * An error the pairing server answered with (generic, max devices, not connected, token already
 * used, wrong token). Only the generic one hands its message to this constructor.
 */
sealed class PairingExceptionEntity(message: String? = null) : Exception(message)
