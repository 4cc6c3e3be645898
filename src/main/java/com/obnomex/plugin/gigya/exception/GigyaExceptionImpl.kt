/*
 * Wraps a Gigya SDK error as a GigyaException, exposing its error code and converting it to an
 * ErrorModel; the secondary constructor first builds the GigyaError from an API response.
 */
package com.obnomex.plugin.gigya.exception

import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError

import errors.ErrorModel

/**
 * [GigyaException] implementation for Gigya [GigyaError].
 */
public class GigyaExceptionImpl(
    private val gigyaError: GigyaError,
    message: String? = gigyaError.localizedMessage,
    cause: Throwable? = null
) : GigyaException(message, cause) {
    public constructor(
        apiResponse: GigyaApiResponse,
        message: String? = errorMessageOf(apiResponse),
        cause: Throwable? = null,
    ) : this(GigyaError.fromResponse(apiResponse), message, cause)

    override val errorCode: Int
        get() = gigyaError.errorCode

    override fun toErrorDetails(): ErrorModel = ErrorModel(gigyaError)

    private companion object {
        // Reading errorDetails may throw on a broken response, and the fallback message keeps the
        // exception from failing during construction.
        private fun errorMessageOf(apiResponse: GigyaApiResponse): String? = try {
            apiResponse.errorDetails
        } catch (e: Exception) {
            "Malformed response body"
        }
    }
}
