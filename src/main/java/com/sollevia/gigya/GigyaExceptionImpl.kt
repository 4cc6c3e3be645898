/*
 * GigyaException backed by a GigyaError, built either from the error directly or from a
 * GigyaApiResponse. The error code and the lazily built ApiResult both come from the wrapped
 * error. The message defaults to the error's localized message, or to the response's error details
 * when built from a response.
 */
package com.sollevia.gigya

import account2.ApiResult
import account2.ApiResultImpl
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError

class GigyaExceptionImpl(
    private val gigyaError: GigyaError,
    message: String? = gigyaError.localizedMessage,
    cause: Throwable? = null
) : GigyaException(message, cause) {

    override fun errorCode() = gigyaError.errorCode

    constructor(
        apiResponse: GigyaApiResponse,
        message: String? = errorDetailsOf(apiResponse),
        cause: Throwable? = null
    ) : this(
        GigyaError.fromResponse(apiResponse),
        message,
        cause
    )

    override fun <T> createResult(): ApiResult<T> = ApiResultImpl(gigyaError)

    companion object {
        // If reading the error details throws, a fixed message is returned instead, so a malformed
        // body still leaves the exception with a message.
        fun errorDetailsOf(apiResponse: GigyaApiResponse): String {
            return try {
                apiResponse.errorDetails
            } catch (e: Exception) {
                "Malformed response body"
            }
        }
    }

}
