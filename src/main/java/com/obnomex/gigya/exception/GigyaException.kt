/*
 * Serializable base exception for Gigya failures; each subclass must supply a numeric error code
 * and a GigyaErrorInfo.
 */
package com.obnomex.gigya.exception

import errors.GigyaErrorInfo

import java.io.Serializable

abstract class GigyaException @JvmOverloads constructor(
    message: String? = null,
    cause: Throwable? = null
) : Exception(message, cause), Serializable {

    private val lazyErrorInfo = lazy {
        errorInfo
    }

    abstract val errorCode: Int

    abstract val errorInfo: GigyaErrorInfo
}
