/*
 * Wraps a Gigya SDK error as a GigyaException. It is built either from a GigyaError or from an API
 * response that is first converted with GigyaError.fromResponse.
 */
package com.obnomex.gigya.exception

import errors.GigyaErrorInfo

import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError

class GigyaExceptionImpl(
    private val gigyaError: GigyaError,
    message: String? = gigyaError.localizedMessage,
    cause: Throwable? = null
) : GigyaException(message, cause) {

    /**
     * The message defaults to the response's error details, or to the fixed fallback text if
     * reading those details throws.
     */
    constructor(
        apiResponse: GigyaApiResponse,
        message: String? = readErrorDetails(apiResponse),
        cause: Throwable? = null
    ) : this(GigyaError.fromResponse(apiResponse), message, cause)

    override val errorCode: Int
        get() = gigyaError.errorCode

    /**
     * Builds a new GigyaErrorInfo from the wrapped error on every read.
     */
    override val errorInfo: GigyaErrorInfo
        get() = GigyaErrorInfo(gigyaError)

    companion object {
        // Falls back to a fixed text when the response body cannot be parsed
        fun readErrorDetails(apiResponse: GigyaApiResponse): String? = try {
            apiResponse.errorDetails
        } catch (e: Exception) {
            "Malformed response body"
        }
    }
}
