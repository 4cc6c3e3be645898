package com.obnomex.plugin.gigya.exception

import errors.ErrorModel

import java.io.Serializable

/**
 * Exception thrown when an error occurs while interacting with the Gigya API
 */
public abstract class GigyaException @JvmOverloads constructor(message: String? = null, cause: Throwable? = null) :
    Exception(message, cause), Serializable {

    /**
     * Error code of this error.
     */
    public abstract val errorCode: Int

    /**
     * Computed on first access; once toErrorDetails succeeds, later reads reuse that result.
     */
    public val lazyDetails: ErrorModel by lazy {
        toErrorDetails()
    }

    public abstract fun toErrorDetails(): ErrorModel
}
